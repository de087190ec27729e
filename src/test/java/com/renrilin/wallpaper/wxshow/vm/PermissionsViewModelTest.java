/*
 * Checks that PermissionsViewModel.checkPermissions reports granted only when storage read,
 * overlay and the app's own accessibility service are all enabled. Each condition is switched
 * through Robolectric, and the test reads which callback ran.
 */
package com.renrilin.wallpaper.wxshow.vm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.PermissionUtils;
import com.renrilin.wallpaper.wxshow.service.WxShowAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionsViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Storage read, overlay and the accessibility service: granted only when all three are
    @Test
    public void grantedOnlyWhenStorageOverlayAndServiceAllAre() {
        String service = new ComponentName(app, WxShowAccessibilityService.class).flattenToString();
        assertEquals("denied", check());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals("denied", check());
        // The setting is a colon-separated list; putting the service after another entry shows it
        // is still found there.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "other/.Service:" + service);
        assertEquals("granted", check());
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals("denied", check());
        ShadowSettings.setCanDrawOverlays(true);
        // With the overlay back on, losing storage read alone is enough for denied.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("denied", check());
    }

    private String check() {
        // The array lets the anonymous callback write a result; "none" stays only if neither
        // callback ran before checkPermissions returned.
        String[] result = {"none"};
        new PermissionsViewModel().checkPermissions(app, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                result[0] = "granted";
            }

            @Override
            public void onDenied() {
                result[0] = "denied";
            }
        });
        return result[0];
    }
}
