/*
 * Drives WxShowAccessibilityService directly with window-state events. setUp installs a package
 * with one activity under TARGET's names, makes a video record ListHelper's current record and
 * creates the service. An event from the target page shows the overlay when the stored switch is
 * on. Another app's event hides it once more than a second has passed since lastEventTime. The
 * tests set windowManager and lastEventTime themselves to steer these paths.
 */
package com.renrilin.wallpaper.wxshow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import org.robolectric.RuntimeEnvironment;

import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.LazyWallpaperDisplayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ListHelper;

@RunWith(RobolectricTestRunner.class)
public class WxShowAccessibilityServiceTest {
    // The target app's package and page names are hidden (empty): a target app with such a page is installed
    private static final String TARGET = "";
    /**
     * Type 1 with an .mp4 URL, so the overlay builds a video player for it.
     */
    private final RecordsBean wallpaper = new RecordsBean();
    private WxShowAccessibilityService service;

    @Before
    public void setUp() {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = TARGET;
        ActivityInfo page = new ActivityInfo();
        page.packageName = TARGET;
        page.name = TARGET;
        page.applicationInfo = appInfo;
        PackageInfo target = new PackageInfo();
        target.packageName = TARGET;
        target.applicationInfo = appInfo;
        target.activities = new ActivityInfo[]{page};
        // Installed through the shadow PackageManager so the target page resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(target);
        wallpaper.setId(7);
        wallpaper.setType(1);
        wallpaper.setSourceUrl("http://127.0.0.1:1/7.mp4");
        ListHelper.setCurrentRecord(wallpaper);
        // setupService creates the service and runs onCreate.
        service = Robolectric.setupService(WxShowAccessibilityService.class);
    }

    @Test
    public void targetPageEventStopsAtTheHiddenWindowServiceName() {
        MMVK.INSTANCE.putBoolean("", true);
        service.onAccessibilityEvent(event(TARGET, TARGET));
        // getSystemService("") gives no WindowManager: the overlay is marked showing, nothing is added
        assertTrue(service.overlayShowing);
        assertNull(service.windowManager);
        assertNull(service.wallpaperView);
    }

    @Test
    public void showsOnTargetPageWhenSwitchedOnAndHidesAfterASecondOfSilence() {
        // The window manager the hidden service name would give
        service.windowManager = service.getSystemService(WindowManager.class);
        MMVK.INSTANCE.putBoolean("", false);
        service.onAccessibilityEvent(event(TARGET, TARGET));
        // With the switch off, the target page event shows nothing.
        assertFalse(service.overlayShowing);

        MMVK.INSTANCE.putBoolean("", true);
        service.onAccessibilityEvent(event(TARGET, TARGET));
        // Runs the posted work that attaches the overlay view.
        idle();
        LazyWallpaperDisplayView overlay = service.wallpaperView;
        assertTrue(service.overlayShowing);
        assertTrue(overlay.isAttachedToWindow());
        assertEquals(7L, overlay.getData().getId());
        assertSame(overlay.binding.videoContainer, service.videoView.getParent());
        assertTrue(service.videoView.looping);
        // The player loops, and its left volume, read by reflection, is 0.
        assertEquals(0f, (float) ReflectionHelpers.getField(service.videoView.mediaPlayer, "leftVolume"), 0f);

        // Another app within the second: every class name starts with the hidden (empty) prefix, it stays
        service.onAccessibilityEvent(event("com.other.app", "com.other.app.Main"));
        assertTrue(service.overlayShowing);
        // Backdating lastEventTime by 1.5 s puts the next event past the one-second window, so the
        // overlay hides.
        service.lastEventTime = System.currentTimeMillis() - 1500;
        service.onAccessibilityEvent(event("com.other.app", "com.other.app.Main"));
        idle();
        assertFalse(service.overlayShowing);
        assertNull(service.wallpaperView);
        assertFalse(overlay.isAttachedToWindow());

        // a hide that comes before the new overlay is laid out in its window still removes it
        service.onAccessibilityEvent(event(TARGET, TARGET));
        LazyWallpaperDisplayView early = service.wallpaperView;
        assertTrue(service.overlayShowing);
        service.lastEventTime = System.currentTimeMillis() - 1500;
        service.onAccessibilityEvent(event("com.other.app", "com.other.app.Main"));
        idle();
        assertNull(early.getParent());
        assertFalse(early.isAttachedToWindow());
    }

    private static AccessibilityEvent event(String pkg, String cls) {
        // TYPE_WINDOW_STATE_CHANGED is the event type sent when a window comes to the front.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(cls);
        return event;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
