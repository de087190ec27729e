/*
 * Checks the three permission rows of LazyWxShowPermissionActivity: float window, lock screen and
 * background. Each row reflects its state through isSelected, opens a system page or a dialog when
 * tapped, and is read again on pause and resume. ShadowSettings and the PowerManager shadow set
 * what the system reports. The second test shows that back gives RESULT_OK only with both the
 * overlay and the battery exemption in place.
 */
package com.renrilin.wallpaper.wxshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.databinding.ActivityWxPermisisonBinding;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.dialog.NormalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LazyWxShowPermissionActivityTest {

    @Test
    public void rowsShowTheirStateAndReactToTaps() {
        // Resets the stored switch so the lock screen row starts unselected.
        MMVK.INSTANCE.putBoolean("", false);
        ActivityController<LazyWxShowPermissionActivity> controller =
                Robolectric.buildActivity(LazyWxShowPermissionActivity.class).setup();
        LazyWxShowPermissionActivity activity = controller.get();
        ActivityWxPermisisonBinding b = activity.binding;
        assertFalse(b.floatWindowCheckBox.isSelected());
        assertFalse(b.lockScreenCheckBox.isSelected());
        assertFalse(b.backgroundCheckBox.isSelected());

        // Float window: the system page for a result, then the guide over it
        b.floatWindowCheckBox.performClick();
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // The overlay page is started for a result with request code 30001.
        assertEquals(30001, overlay.requestCode);
        // Advances the main looper's clock by 1.5 s, so the delayed start of the guide runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionGuideDialog.class.getName(), guide.getComponent().getClassName());
        // The guide is built from the very intent recorded, to check that its confirm button
        // finishes it.
        PermissionGuideDialog guidePage = Robolectric.buildActivity(PermissionGuideDialog.class, guide).setup().get();
        guidePage.findViewById(R.id.tv_confirm).performClick();
        assertTrue(guidePage.isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        // Pause and resume make the activity read the state again; the row turns selected once
        // overlays are allowed.
        controller.pause().resume();
        assertTrue(b.floatWindowCheckBox.isSelected());

        // Lock screen toggles its stored switch
        b.lockScreenCheckBox.performClick();
        assertTrue(b.lockScreenCheckBox.isSelected());
        // Tapping stores true under the same key that was set to false at the start.
        assertTrue(MMVK.INSTANCE.getBoolean(""));

        // Background: the app's settings page, then a dialog on return
        b.backgroundCheckBox.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Coming back from the settings page brings up a NormalDialog; cancel dismisses it and
        // leaves the row unselected.
        controller.pause().resume();
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        dialog.cancelView.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(b.backgroundCheckBox.isSelected());
        // Confirm asks getSystemService("") (hidden name) for the ActivityManager: null
        b.backgroundCheckBox.performClick();
        controller.pause().resume();
        NormalDialog again = (NormalDialog) ShadowDialog.getLatestDialog();
        NullPointerException npe = assertThrows(NullPointerException.class, again.confirmView::performClick);
        // The helpful NullPointerException message names the method called on the null
        // ActivityManager.
        assertTrue(npe.getMessage().contains("ActivityManager.isBackgroundRestricted"));
    }

    @Test
    public void backReportsOkOnlyWhenAllAreGranted() {
        ShadowSettings.setCanDrawOverlays(true);
        LazyWxShowPermissionActivity first = Robolectric.buildActivity(LazyWxShowPermissionActivity.class).setup().get();
        // Overlay allowed but no battery exemption: closing gives RESULT_CANCELED.
        first.binding.closeButton.backView.performClick();
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(first).getResultCode());

        LazyWxShowPermissionActivity second = Robolectric.buildActivity(LazyWxShowPermissionActivity.class).setup().get();
        PowerManager power = second.getApplicationContext().getSystemService(PowerManager.class);
        // With the battery exemption added as well, back gives RESULT_OK.
        shadowOf(power).setIgnoringBatteryOptimizations(second.getPackageName(), true);
        second.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        // Turning overlays off brings back RESULT_CANCELED for a new activity.
        ShadowSettings.setCanDrawOverlays(false);
        LazyWxShowPermissionActivity third = Robolectric.buildActivity(LazyWxShowPermissionActivity.class).setup().get();
        third.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(third).getResultCode());
    }
}
