/*
 * Tests the wallpaper download and apply paths against a local AppServer. Each test starts the
 * server on a free port and builds records whose URLs point at its media. The test then drives
 * LazyWallpaperActivity through its settings dialog or calls WallPaperSetter directly, and checks
 * the result in ShadowWallpaperManager, started activities, the callback's success and failure
 * records, toasts and broadcasts. Downloads and applies finish off the test thread, so results are
 * polled with waitUntil. Because JUnit builds a new instance for each test, successes and failures
 * start empty.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.renrilin.wallpaper.realpage.details.DetailFixtures.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.book.wallpapersdk.activity.DynamicWallpaperPreviewActivity;
import com.book.wallpapersdk.service.VideoWallpaperService;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.realpage.details.view.real.LazyWallpaperActivity;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.dialog.BottomSettingModeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.AppServer;

/** Download and apply, from the detail page's apply step (LazyWallpaperActivity.applyWallpaper) to the system. */
@RunWith(RobolectricTestRunner.class)
public class WallPaperSetterTest {
    /**
     * The server's root URL, ending in a slash so that media paths can be appended.
     */
    private String base;
    /**
     * Each success keeps its bean and file as a pair, so tests can check both the object identity
     * and the path.
     */
    private final List<Object[]> successes = new ArrayList<>();
    private int failures;
    private final WallpaperCallback callback = new WallpaperCallback() {
        @Override
        public void onSuccess(RecordsBean bean, File file) {
            successes.add(new Object[]{bean, file});
        }

        @Override
        public void fail() {
            failures++;
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; start returns the one it bound.
        base = "http://127.0.0.1:" + AppServer.start(0) + "/";
        System.setProperty("server.url", base);
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false); // the detail page reads a boolean under the hidden key
    }

    /**
     * The tests use type 1 for videos and type 2 for images; every record shares id 1001 and the
     * same thumbnail.
     */
    private RecordsBean record(int type, String media) {
        RecordsBean record = new RecordsBean();
        record.setId(1001);
        record.setType(type);
        record.setSourceUrl(base + media);
        record.setSourceUrlSmall(base + "media/thumb_1.png");
        return record;
    }

    // The detail as its caller opens it; every int extra has the hidden key "", so the last one is displayMode too
    private LazyWallpaperActivity detail(RecordsBean record, int lastIntExtra) {
        // The single record is handed to ListHelper before the activity is built so the page can
        // show it.
        ListHelper.prepare(Collections.singletonList(record));
        // setup runs the activity up to resumed, and idling the main looper then runs anything the
        // page posted while starting.
        LazyWallpaperActivity activity = Robolectric.buildActivity(LazyWallpaperActivity.class,
                new Intent().putExtra(StringDecoder.decode(""), lastIntExtra)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Exposes the bitmap set for each wallpaper flag, which the tests read to see which screens
     * changed.
     */
    private static ShadowWallpaperManager wallpapers() {
        return shadowOf(WallpaperManager.getInstance(Utils.getApp()));
    }

    // displayMode 2 (WallPaperSetter.MODE_LIVE) applies the image straight from its URL
    @Test
    public void staticImageChosenForTheHomeScreenBecomesTheSystemWallpaper() throws Exception {
        LazyWallpaperActivity activity = detail(record(2, "media/wallpaper_1.png"), 2);
        activity.applyWallpaper();
        BottomSettingModeDialog dialog = (BottomSettingModeDialog) ShadowDialog.getLatestDialog();
        // Picking the home-screen option closes the dialog and starts the apply.
        dialog.desktopView.performClick();
        assertFalse(dialog.isShowing());

        waitUntil("home screen set", () -> wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // The system wallpaper has the width of the served image, so the downloaded bitmap is what
        // was set.
        assertEquals(90, wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void lockScreenTargetSetsOnlyTheLockScreenAndBothSetsBoth() throws Exception {
        LazyWallpaperActivity activity = detail(record(2, "media/wallpaper_1.png"), 2);
        RecordsBean other = record(2, "media/wallpaper_2.png");
        // The last argument picks the target: 2 sets only the lock screen here, and 3 below sets
        // both.
        WallPaperSetter.getInstance().applyWallpaper(activity, activity.records.get(0), WallPaperSetter.MODE_LIVE, callback, true, 2);
        waitUntil("lock screen set", () -> wallpapers().getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Kept by reference, so that replacing the lock wallpaper shows up as a different object.
        Bitmap lock = wallpapers().getBitmap(WallpaperManager.FLAG_LOCK);
        WallPaperSetter.getInstance().applyWallpaper(activity, other, WallPaperSetter.MODE_LIVE, callback, true, 3);
        waitUntil("both screens set", () -> wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && wallpapers().getBitmap(WallpaperManager.FLAG_LOCK) != lock);
        waitUntil("two successes", () -> successes.size() == 2); // each apply posts its success to the main thread
    }

    // An image that cannot be set: WallpaperSetUtil hands it to the system's apps instead, a web address as it is,
    // a saved file (a bean that a download route points at it) through utilcode's file provider; native graphics
    // decode no bitmap from a file that is no image, as a device does
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageThatCannotBeSetGoesToTheSystemChooser() throws Exception {
        LazyWallpaperActivity activity = detail(record(2, "media/wallpaper_1.png"), 2);
        RecordsBean missing = record(2, "media/missing.png");
        WallPaperSetter.getInstance().applyWallpaper(activity, missing, WallPaperSetter.MODE_LIVE, callback, true, 1);
        // The chooser is started asynchronously, so the test polls for it.
        waitUntil("chooser opened", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for result with request code 1002 and wraps an ACTION_ATTACH_DATA
        // intent in EXTRA_INTENT.
        assertEquals(1002, chooser.requestCode);
        Intent attach = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // A web address goes to the system unchanged, as the URL parsed into a Uri.
        assertEquals(Uri.parse(missing.getSourceUrl()), attach.getData());
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Downloads an mp4 to get a real file that is no image. The chooser hand-off above already
        // counted one success, so this download is the second.
        RecordsBean saved = record(2, "media/video_1.mp4");
        WallPaperSetter.getInstance().downloadLive(saved, callback, false, 1, "video_1.mp4");
        waitUntil("two successes", () -> successes.size() == 2);
        File file = (File) successes.get(1)[1];
        // Points the bean at the saved local path so the apply sees a file instead of a URL.
        saved.setSourceUrl(file.getAbsolutePath());
        WallPaperSetter.getInstance().applyWallpaper(activity, saved, WallPaperSetter.MODE_LIVE, callback, true, 1);
        waitUntil("chooser opened", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Uri uri = ((Intent) shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        // A local file goes out as a content URI through the app's utilcode file provider, with
        // the file name as its last segment.
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".utilcode.fileprovider", uri.getAuthority());
        assertEquals(file.getName(), uri.getLastPathSegment());
    }

    @Test
    public void videoGoesToThePreviewWhoseApplyOpensTheLiveWallpaperPage() {
        RecordsBean video = record(1, "media/video_1.mp4");
        LazyWallpaperActivity activity = detail(video, 2);
        activity.applyWallpaper();
        ((BottomSettingModeDialog) ShadowDialog.getLatestDialog()).setAllView.performClick();

        // Choosing both screens for a video opens the preview for result with request code 1000.
        // The video's URL and a muted flag are stored for the preview to read.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DynamicWallpaperPreviewActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1000, opened.requestCode);
        assertEquals(video.getSourceUrl(), VideoWallpaperLoader.getVideoPath(activity));
        assertTrue(VideoWallpaperLoader.isMuted(activity));

        // Starts the preview from the exact intent the detail page sent.
        DynamicWallpaperPreviewActivity preview = Robolectric.buildActivity(
                DynamicWallpaperPreviewActivity.class, opened.intent).setup().get();
        // Apply asks the system to change the live wallpaper to VideoWallpaperService, then sets
        // RESULT_OK and finishes.
        preview.findViewById(R.id.btn_apply).performClick();
        Intent system = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, system.getAction());
        assertEquals(new ComponentName(preview, VideoWallpaperService.class),
                system.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());
    }

    // The caller's last int extra (21/22) takes the download-first route; its permission name is hidden (""),
    // which no manifest lists, so PermissionUtils answers onDenied even with every storage permission granted
    @Test
    public void hiddenPermissionNameEndsTheDownloadRouteInDenied() throws Exception {
        shadowOf(Utils.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LazyWallpaperActivity activity = detail(record(2, "media/wallpaper_1.png"), 22);
        // Set to 5 so that a reset to -1 shows the page's failure handler ran.
        activity.requestCode = 5;
        int toasts = ShadowToast.shownToastCount();
        activity.applyWallpaper();
        ((BottomSettingModeDialog) ShadowDialog.getLatestDialog()).desktopView.performClick();
        // A progress dialog is up before the permission answer arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        // Runs the queued permission answer, which lands in onDenied.
        shadowOf(Looper.getMainLooper()).idle();

        // The denial dismisses the loading dialog, shows one toast, sets no wallpaper and saves no
        // file.
        assertFalse(loading.isShowing());
        assertEquals(-1, activity.requestCode); // the page's fail() ran
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(new File(FilePathUtil.getLivePath("wallpaper_1.png")).exists());
    }

    // What the granted branches run: each route saves the file under its own folder, named from the URL
    // without its query, hands it on and announces it with the media-scan broadcast
    @Test
    public void downloadRoutesSaveTheFileNamedFromItsUrlAndAnnounceIt() throws Exception {
        // The query string is left off the saved file name, which becomes wallpaper_1.png.
        RecordsBean image = record(2, "media/wallpaper_1.png?w=720");
        WallPaperSetter.getInstance().downloadLive(image, callback, false, 1, UrlNameUtil.getNameFromUrl(image.getSourceUrl()));
        waitUntil("one success", () -> successes.size() == 1);
        File file = (File) successes.get(0)[1];
        // The live route passes on the same bean instance it was given.
        assertSame(image, successes.get(0)[0]);
        assertEquals(new File(FilePathUtil.getLivePath("wallpaper_1.png")), file);
        // The saved bytes match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/wallpaper_1.png")), Files.readAllBytes(file.toPath()));
        waitUntil("one media scan", () -> shadowOf(Utils.getApp()).getBroadcastIntents().size() == 1); // sent after the success is posted
        Intent scan = shadowOf(Utils.getApp()).getBroadcastIntents().get(0);
        // The scan broadcast carries a file URI for the saved file.
        assertEquals(Uri.fromFile(file), scan.getData());

        RecordsBean video = record(1, "media/video_1.mp4");
        WallPaperSetter.getInstance().downloadStatic(video, callback, false, 1, UrlNameUtil.getNameFromUrl(video.getSourceUrl()));
        waitUntil("two successes", () -> successes.size() == 2);
        // The static route passes on a copy of the bean with the same URL, not the bean it was
        // given, and saves under the static folder.
        RecordsBean copy = (RecordsBean) successes.get(1)[0];
        assertNotSame(video, copy);
        assertEquals(video.getSourceUrl(), copy.getSourceUrl());
        assertEquals(new File(FilePathUtil.getStaticPath("video_1.mp4")), successes.get(1)[1]);
        // Each successful download sends its own media-scan broadcast, so two downloads give two.
        waitUntil("two media scans", () -> shadowOf(Utils.getApp()).getBroadcastIntents().size() == 2);
    }

    // A file the server does not have: an error toast, no file, no success and no broadcast; each route tells its
    // caller that it failed
    @Test
    public void failedDownloadLeavesNoFileAndTellsTheCaller() throws Exception {
        RecordsBean missing = record(2, "media/missing.png");
        int toasts = ShadowToast.shownToastCount();
        // The static route is called with its flag set to true, and the error toast is awaited
        // only after this call.
        WallPaperSetter.getInstance().downloadStatic(missing, callback, true, 1, "missing.png");
        waitUntil("error toast", () -> ShadowToast.shownToastCount() == toasts + 1);
        waitUntil("the static route's failure", () -> failures == 1);
        WallPaperSetter.getInstance().downloadLive(missing, callback, false, 1, "missing.png");
        waitUntil("the live route's failure", () -> failures == 2);
        assertTrue(successes.isEmpty());
        // A failed download leaves no partial file behind.
        assertFalse(new File(FilePathUtil.getStaticPath("missing.png")).exists());
        assertTrue(shadowOf(Utils.getApp()).getBroadcastIntents().isEmpty());
    }
}
