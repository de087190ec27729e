/*
 * Shows a full-screen preview of a video wallpaper and lets the user apply it or leave. onCreate
 * reads the video path and mute flag from VideoWallpaperLoader. setupPlayer then creates the
 * player and finds the texture view, and setupButtons hooks the surface listener to that view, so
 * setupPlayer must run first or textureView is still null. The player is prepared once the
 * listener gets a surface; onResume and onPause start and pause it, and onDestroy releases it.
 * Applying goes through the static applyCallback when one is set, or else through
 * VideoWallpaperService.
 */
package com.book.wallpapersdk.activity;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.book.wallpapersdk.R;
import com.book.wallpapersdk.media.FullTextureView;
import com.book.wallpapersdk.service.VideoWallpaperService;

import unnamed.PlayerFactory;
import unnamed.StatusBarHelper;
import unnamed.VideoPlayer;
import unnamed.VideoWallpaperLoader;

public class DynamicWallpaperPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = DynamicWallpaperPreviewActivity.class.getSimpleName();
    /**
     * On each new surface the player is reset, pointed at a Surface wrapping the texture and
     * prepared again, so a recreated texture still gets a freshly prepared player.
     */
    public TextureView.SurfaceTextureListener
            surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (player != null) {
                player.reset();
                player.setSurface(new Surface(surface));
                player.prepare();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };
    public VideoPlayer player;
    public TextView applyButton;
    public ImageView backButton;
    public boolean muted;
    public String wallpaperPath;
    public FullTextureView textureView;
    /**
     * Being static, a callback set here applies to every instance of this screen until it is
     * changed; when non-null it replaces the default apply handling in onClick.
     */
    public static VideoWallpaperLoader.WallpaperCallback applyCallback;



    public final void setupButtons() {
        applyButton = findViewById(R.id.btn_apply);
        backButton = findViewById(R.id.btn_back);
        textureView.setSurfaceTextureListener(surfaceListener);
        applyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * 设置播放器
     */
    public final void setupPlayer() {
        textureView = findViewById(R.id.full_textureview);
        this.player = PlayerFactory.create(PlayerFactory.TYPE_SYSTEM,this);
        this.player.setDataSource(wallpaperPath);
        // Both channels get the same level: 0 when muted and 1 otherwise.
        this.player.setVolume(muted ? 0 : 1,!muted ? 1 : 0);
        this.player.setVideoSizeListener(new VideoPlayer.VideoSizeListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                // Posting to the view runs setVideoSize on the UI thread, whatever thread the
                // listener is called on.
                textureView.post(new Runnable() {
                    @Override
                    public void run() {
                        textureView.setVideoSize(width, height);
                    }
                });
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dynamic_wallpaper_preview);
        StatusBarHelper.setStatusBarMode(this, true);
        wallpaperPath = VideoWallpaperLoader.getVideoPath(this);
        muted = VideoWallpaperLoader.isMuted(this);
        setupPlayer();
        setupButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null && this.player.isPlaying()) this.player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts playback only when the player is not already playing; onPause mirrors this by
        // pausing only a playing player.
        if (this.player != null && !this.player.isPlaying()) this.player.start();
    }

    /**
     * These static accessors give outside code the activity's texture view and player.
     */
    public static FullTextureView getTextureView(DynamicWallpaperPreviewActivity dynamicWallpaperPreviewActivity) {
        return dynamicWallpaperPreviewActivity.textureView;
    }

    public static VideoPlayer getPlayer(DynamicWallpaperPreviewActivity dynamicWallpaperPreviewActivity) {
        return dynamicWallpaperPreviewActivity.player;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_apply) {
            // When a callback is set, it alone handles the apply and the activity stays open.
            // Otherwise the service is started, RESULT_OK is set and the screen closes.
            if (applyCallback != null) {
                applyCallback.onApply(this);
            } else{
            VideoWallpaperService.startWallpaper(this);
            setResult(Activity.RESULT_OK);
            finish();}
        } else if (v.getId() == R.id.btn_back) {
            finish();
        }

    }
}
