/*
 * Robolectric test of the live wallpaper engine. After VideoWallpaperLoader.load keeps a local
 * video path, an engine from VideoWallpaperService prepares a muted, looping player for it when
 * its surface appears. The player plays only while the wallpaper is visible and is released when
 * the surface is destroyed.
 */
package com.book.wallpapersdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoWallpaperLoader;

/** The live wallpaper's engine plays the video VideoWallpaperLoader kept while the wallpaper is visible. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {
    /**
     * A plain file path, so below it is registered as a data source without a context, unlike a
     * web address.
     */
    private static final String VIDEO = "/data/movies/video_1.mp4";

    @Test
    public void engineLoopsTheKeptVideoMutedOnlyWhileVisible() {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects players created from here on, so players.get(0) is the engine's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Media info with a 15000 ms duration lets ShadowMediaPlayer accept this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(15000, 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoWallpaperLoader.load(VIDEO, true, host, 1000, new VideoWallpaperLoader.LoadCallback() {
            @Override
            public void onLoaded(Activity activity) {
            }

            @Override
            public void onError(String msg) {
            }
        }, 3);

        // setupService creates the service through its lifecycle; the engine then gets its
        // surface, as the system would hand it one.
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Lets preparation posted to the main looper finish, so the player reaches PREPARED.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(DataSource.toDataSource(VIDEO), player.getDataSource());
        assertEquals(State.PREPARED, player.getState()); // not started while hidden
        assertTrue(players.get(0).isLooping());
        assertEquals(0f, player.getLeftVolume(), 0f);

        engine.onVisibilityChanged(true);
        assertEquals(State.STARTED, player.getState());
        engine.onVisibilityChanged(false);
        assertEquals(State.PAUSED, player.getState());
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertEquals(State.END, player.getState());
    }
}
