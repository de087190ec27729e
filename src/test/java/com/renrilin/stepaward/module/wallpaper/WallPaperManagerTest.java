/*
 * Checks WallPaperManager's live-wallpaper helpers under Robolectric: whether the system's current
 * wallpaper component is this app's VideoWallpaperService, the change-live-wallpaper intent it
 * starts from an application and from an activity, and the project config request. Each test takes
 * the application from Utils.getApp. The last test points the app at a local AppServer through the
 * server.url system property before requesting, then runs the main looper so the callback can log.
 */
package com.renrilin.stepaward.module.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.book.wallpapersdk.service.VideoWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import server.AppServer;

/** Whether the app's live wallpaper is set, the system page that sets it, and the one-time project config request. */
@RunWith(RobolectricTestRunner.class)
public class WallPaperManagerTest {

    @Test
    public void enabledOnlyOnceTheSystemRunsThisAppsLiveWallpaper() throws Exception {
        Application app = Utils.getApp();
        // A fresh Robolectric application has no wallpaper component set, so the check starts out
        // false.
        assertFalse(WallPaperManager.isWallpaperEnabled(app));
        // Granting this permission lets the setWallpaperComponent call below take effect in the
        // test.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT"); // the system's live-wallpaper page sets it
        // The component is built from the same application and service class, which is what makes
        // the check below turn true.
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, VideoWallpaperService.class));
        assertTrue(WallPaperManager.isWallpaperEnabled(app));
    }

    @Test
    public void enableAndRequestOpenTheLiveWallpaperPageForThisService() {
        Application app = Utils.getApp();
        ComponentName service = new ComponentName(app, VideoWallpaperService.class);
        WallPaperManager.enableWallpaper(app);
        // getNextStartedActivity returns the intent Robolectric recorded when enableWallpaper
        // called startActivity on the application.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, page.getAction());
        assertEquals(service, page.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The request code 7 must come back unchanged on the recorded for-result start.
        WallPaperManager.requestWallpaper(activity, 7);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        assertEquals(service, request.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    // Sent once per app version; like every request through the app's client it ends in onFailure("-1", ...)
    // at the header whose name is hidden
    @Test
    public void projectConfigIsRequestedOncePerVersion() throws Exception {
        // start(0) returns the port the server listens on. That port builds the base URL the app's
        // client reads from server.url.
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
        WallPaperManager.INSTANCE.requestProjectConfig();
        // This second call in the same version must not send another request.
        WallPaperManager.INSTANCE.requestProjectConfig();
        // Idling the main looper runs the posted failure callback that writes the log entry.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry under this tag shows that only one request was made for both calls.
        assertEquals(1, ShadowLog.getLogsForTag("ProjectConfigLoader").size());
        assertEquals("-1 name is empty", ShadowLog.getLogsForTag("ProjectConfigLoader").get(0).msg);
    }
}
