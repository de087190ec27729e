/*
 * A live wallpaper that loops a video file on the wallpaper surface. startWallpaper opens the
 * system live-wallpaper chooser aimed at this service. Each engine builds a MediaPlayer when its
 * surface appears, takes the path and mute flag from VideoWallpaperLoader and prepares the player
 * asynchronously. After that it plays or pauses as visibility changes. The player and its prepared
 * flag are engine state shared by these callbacks, and both are cleared together when the surface
 * or the engine goes away.
 */
package com.book.wallpapersdk.service;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import unnamed.VideoWallpaperLoader;

/**
 * 视频动态壁纸：循环播放 VideoWallpaperLoader 保存的视频
 */
public class VideoWallpaperService extends WallpaperService {

    // Opens the system live-wallpaper preview for this service
    public static void startWallpaper(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, VideoWallpaperService.class));
        activity.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        // Each call returns an engine with its own player, because the system may run more than
        // one engine at a time, such as a preview and the home screen.
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer player;
        /**
         * Only the prepared listener sets this. It guards onVisibilityChanged, because calling
         * start or pause on a MediaPlayer that is not yet prepared breaks the player's required
         * call order.
         */
        private boolean prepared;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            float volume = VideoWallpaperLoader.isMuted(VideoWallpaperService.this) ? 0f : 1f;
            player.setVolume(volume, volume);
            // Preparation can finish while the wallpaper is hidden. In that case playback waits
            // for onVisibilityChanged(true).
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (isVisible()) {
                    mp.start();
                }
            });
            try {
                player.setDataSource(VideoWallpaperLoader.getVideoPath(VideoWallpaperService.this));
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // When setting the source fails, no player is left, so visibility changes do
                // nothing until a new surface is created.
                releasePlayer();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (player == null || !prepared) {
                return;
            }
            if (visible) {
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            releasePlayer();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            releasePlayer();
        }

        /**
         * Both surface teardown and engine teardown call this. The null check makes a second call
         * do nothing.
         */
        private void releasePlayer() {
            if (player != null) {
                player.release();
                player = null;
                prepared = false;
            }
        }
    }
}
