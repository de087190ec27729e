/*
 * Robolectric tests of the live wallpaper preview. VideoWallpaperLoader.load keeps the video and
 * starts the preview for a result. Each test builds that activity from the captured intent, gives
 * it a surface and inspects the MediaPlayer it creates. The two tests cover apply with and without
 * the static apply callback.
 */
package com.book.wallpapersdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.book.wallpapersdk.R;
import com.book.wallpapersdk.service.VideoWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoWallpaperLoader;

/** The live-wallpaper preview plays the video VideoWallpaperLoader kept, follows the page's life and applies. */
@RunWith(RobolectricTestRunner.class)
public class DynamicWallpaperPreviewActivityTest {
    private static final String VIDEO = "http://127.0.0.1:8080/media/video_1.mp4";
    private final List<MediaPlayer> players = new ArrayList<>();
    private final List<Activity> applied = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        // applyCallback is static, so a value left by an earlier test would otherwise change which
        // apply path runs.
        DynamicWallpaperPreviewActivity.applyCallback = null;
        // Every MediaPlayer created afterwards is recorded, so the tests can inspect the one the
        // page creates as players.get(0).
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers a 15000 ms duration for the video's data source; ShadowMediaPlayer needs media
        // info for a source before a player can use it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.parse(VIDEO)), new ShadowMediaPlayer.MediaInfo(15000, 0));
    }

    // VideoWallpaperLoader.load keeps the video and opens the preview, as WallPaperSetter.applyLiveWallpaper does
    private ActivityController<DynamicWallpaperPreviewActivity> preview(boolean muted, boolean withCallback) {
        VideoWallpaperLoader.load(VIDEO, muted, host, 1000, new VideoWallpaperLoader.LoadCallback() {
            @Override
            public void onLoaded(Activity activity) {
                applied.add(activity);
            }

            @Override
            public void onError(String msg) {
            }
        }, 1);
        // Clearing the static applyCallback after load makes the page take its no-callback apply
        // path.
        if (!withCallback) {
            DynamicWallpaperPreviewActivity.applyCallback = null;
        }
        // load started the preview for a result from the host, so its intent, with the extras the
        // page reads, is reused to build the real activity.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<DynamicWallpaperPreviewActivity> controller =
                Robolectric.buildActivity(DynamicWallpaperPreviewActivity.class, intent).setup();
        // the device gives the TextureView its surface
        controller.get().surfaceListener.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        // Runs the main-looper work the new surface triggers, so the player is prepared and
        // started before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void playsTheKeptVideoMutedPausesWithThePageAndAppliesThroughTheCallback() {
        ActivityController<DynamicWallpaperPreviewActivity> controller = preview(true, true);
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(DataSource.toDataSource(host, Uri.parse(VIDEO)), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        assertTrue(players.get(0).isLooping());
        // muted=true shows as zero volume on both channels.
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(0f, player.getRightVolume(), 0f);

        controller.pause();
        assertEquals(State.PAUSED, player.getState());
        controller.resume();
        assertEquals(State.STARTED, player.getState());

        // With the callback present, apply hands the preview activity itself to onLoaded.
        controller.get().findViewById(R.id.btn_apply).performClick();
        assertEquals(1, applied.size());
        assertSame(controller.get(), applied.get(0));
        // Destroying the page releases the player, which ShadowMediaPlayer reports as END.
        controller.pause().stop().destroy();
        assertEquals(State.END, player.getState());
    }

    @Test
    public void withoutACallbackApplyOpensTheLiveWallpaperPageWithSound() {
        DynamicWallpaperPreviewActivity activity = preview(false, false).get();
        // muted=false leaves full volume on both channels.
        assertEquals(1f, shadowOf(players.get(0)).getLeftVolume(), 0f);
        assertEquals(1f, shadowOf(players.get(0)).getRightVolume(), 0f);

        activity.findViewById(R.id.btn_apply).performClick();
        Intent system = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, system.getAction());
        assertEquals(new ComponentName(activity, VideoWallpaperService.class),
                system.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Besides opening the system page, the preview reports RESULT_OK to the host and finishes,
        // and onLoaded is never called.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(applied.isEmpty());
    }
}
