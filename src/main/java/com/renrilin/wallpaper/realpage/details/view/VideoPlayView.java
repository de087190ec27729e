/*
 * A full-screen video view that plays a wallpaper record with an IjkMediaPlayer onto a
 * TextureView, cropping the picture to fill the view. The caller hands a record to setVideo, which
 * resets the player and starts async preparation; onPrepared then runs the load-complete callback,
 * honours a pending pause and reveals the texture. Player events are turned into
 * VideoStateListener calls tagged with the list position. The stopped and paused flags are shared
 * by play, pause, stop and startPlayback, so a stopped view ignores play and pause until
 * startPlayback clears the flag.
 */
package com.renrilin.wallpaper.realpage.details.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;

import java.util.Objects;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.ActivityJumper;
import unnamed.StringDecoder;
import unnamed.UrlConverter;

/**
 * @desc: 视频播放view
 */
public class VideoPlayView extends ConstraintLayout {
    public CallTextureView textureView;
    public AbstractMediaPlayer mediaPlayer;
    public View topMask;
    public View bottomMask;
    public ImageView playButton;
    public Runnable loadCompleteListener;
    public int position;//列表中位置
    public boolean maskVisible = false;
    /**
     * Defaults to true; setVideo overwrites it, and the completion listener only acts when it is
     * false.
     */
    public boolean looping = true;//默认为循环模式，
    public WallPaperSourceBean.RecordsBean record;
    /**
     * Set by stop and cleared only by startPlayback; while true, play and pause return without
     * doing anything.
     */
    public boolean stopped;
    /**
     * Remembers a pause requested before preparation finished, so onPrepared can pause the player
     * as soon as it is ready.
     */
    public boolean paused;
    public VideoStateListener videoStateListener;
    /**
     * Kept so the previous Surface can be released when a new SurfaceTexture arrives.
     */
    public Surface videoSurface;

    public VideoPlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        return new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                try {
                    // Releasing the old wrapper before making a new one keeps one live Surface per
                    // view when the texture is recreated.
                    if (videoSurface != null) {
                        videoSurface.release();
                    }
                    videoSurface = new Surface(surface);
                    mediaPlayer.setSurface(videoSurface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Hiding the view means no stale frame shows when the surface comes back;
                // onPrepared or play sets alpha to 1 again.
                textureView.setAlpha(0);
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        };
    }

    public final void initView(Context context) {
        ViewGroup.inflate(context, R.layout.fragment_video_player, this);
        this.textureView = findViewById(R.id.video_player_textureview);
        this.playButton = findViewById(R.id.btn_play);
        this.topMask = findViewById(R.id.view_mask_top);
        this.bottomMask = findViewById(R.id.view_mask_bottom);
        //创建原声播放器实例
        mediaPlayer = new IjkMediaPlayer();

        //画面大小发生变化的监听
        mediaPlayer.setOnVideoSizeChangedListener(
                (iMediaPlayer, width, height, sarNum, sarDen) -> onVideoSizeChanged(iMediaPlayer, width, height, sarNum, sarDen)
        );
        // The listener must be installed before the layout is drawn, or the first
        // onSurfaceTextureAvailable would be missed and the player would have no Surface.
        textureView.setSurfaceTextureListener(getSurfaceTextureListener());

        //准备好开始播放时的监听
        mediaPlayer.setOnPreparedListener((iMediaPlayer) -> onPrepared(iMediaPlayer));
        //播放错误时的监听
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (videoStateListener == null) {
                    // Returning true marks the error as handled even when nobody listens, so the
                    // player does not treat it as unhandled.
                    return true;
                }
                // Only the listed codes are forwarded; any other code is swallowed with no
                // callback.
                switch (what) {
                    case -1010:
                    case -1007:
                    case IMediaPlayer.MEDIA_ERROR_IO:
                    case IMediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                        videoStateListener.onError(what, StringDecoder.decode(""));
                        break;
                    case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    case 200:
                        videoStateListener.onError(what, StringDecoder.decode(""));
                        break;
                }
                return true;
            }
        });
        //播放信息的监听
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (videoStateListener == null) {
                    return false;
                }
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        videoStateListener.onBufferingStart(position);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        videoStateListener.onBufferingEnd(position);
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        videoStateListener.onRenderingStart(position);
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_DECODED_START:
                        // A first-decoded-frame event is reported through onSeekComplete.
                        videoStateListener.onSeekComplete(position);
                        break;
                    case 10005:
                        videoStateListener.onProgressUpdate(position);
                        break;
                }
                return false;
            }
        });
        //播放结束的回调
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // In loop mode the player restarts on its own, so completion only matters for
                // one-shot playback.
                if (!looping)
                    onPlaybackFinished();
            }
        });
    }

    //主动调用播放
    public void startPlayback() {
        // Clearing the stop flag first is required, because play returns early while stopped is
        // true.
        stopped = false;
        playButton.setVisibility(GONE);
        play();
    }

    //当前播放是否为更新条目
    public boolean isPlayingRecord(WallPaperSourceBean.RecordsBean record) {
        // Objects.equals lets a null record match a null current record; the player must also be
        // playing for the result to be true.
        return Objects.equals(record, this.record) && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public final void logState() {
    }

    public void release() {
        // Once release runs, the player cannot be used again, and no new one is created in this
        // view.
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 准备完成开始播放最佳
     */
    private void onPrepared(IMediaPlayer iMediaPlayer) {
        //播放前的准备
        runLoadCompleteListener();

        //如果视图不为播放状态，则停止播放
        if (paused)
            pause();
        // 华为机型延迟显示画面
        if (RomUtils.isHuawei()) {
            // On Huawei ROMs the texture is shown 50 ms later rather than at once.
            textureView.postDelayed(this::showTexture, 50);
        } else {
            textureView.setAlpha(1.0f);
        }

        if (maskVisible)
            textureView.postDelayed(this::showMasks, 150);
    }

    private void showTexture() {
        textureView.setAlpha(1.0f);
    }

    /**
     * 准备完毕的回调
     */
    public final void runLoadCompleteListener() {

        if (this.loadCompleteListener != null)
            this.loadCompleteListener.run();
    }

    //画面大小变化的回调
    private void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int vWidth, int vHeight, int sarNum, int sarDen) {
        //这里根据返回的视频宽高来自定义显示视频的比例
        updateTextureScale(vWidth, vHeight);
    }

    //播放结束的回调
    public void onPlaybackFinished() {
        // Every activity is finished before ActivityJumper.jump runs with two decoded strings.
        ActivityUtils.finishAllActivities();
        ActivityJumper.jump(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 显示遮罩
     */
    private void showMasks() {
        bottomMask.setVisibility(VISIBLE);
        topMask.setVisibility(VISIBLE);
    }

    /**
     * 开始播放
     */
    public void play() {
        if (stopped) {
            return;
        }
        paused = false;
        if (mediaPlayer != null) {
            // Calling start only when not already playing keeps repeated play calls from
            // restarting the player.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                textureView.setAlpha(1);
                logState();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (stopped) {
            return;
        }
        paused = true;
        // Unlike play, this dereferences mediaPlayer without a null check.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放，直到再次调用startPlayback
     */
    public void stop() {
        stopped = true;
        // stop is called only while playing, but the listener is told of the stop either way.
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        if (videoStateListener != null)
            videoStateListener.onPlayStopped();
    }

    public void reset() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        // reset returns the player to its idle state, so setVideo must be called again before
        // playback.
        mediaPlayer.reset();
    }

    /**
     * 修改显示比例
     */
    public final void updateTextureScale(double vWidth, double vHeight) {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        int pivotPointX = viewWidth / 2;
        int pivotPointY = viewHeight / 2;

        Matrix matrix = new Matrix();
        //视图与视频在两个方向上的比例
        double scaleX = 1.0f * viewWidth / vWidth;
        double scaleY = 1.0f * viewHeight / vHeight;
        //按较大的比例铺满视图，居中裁剪
        double fx = (Math.max(scaleX, scaleY)) / scaleX;
        double fy = (Math.max(scaleX, scaleY)) / scaleY;

        // Scaling about the view centre keeps the crop even on both sides.
        matrix.setScale((float) fx, (float) fy, pivotPointX, pivotPointY);
        textureView.setTransform(matrix);
    }

    /**
     * 设置是否静音
     *
     * @param isMute mute if is true, else do not mute
     */
    public void setIsMute(boolean isMute) {
        if (isMute) {
            // Volume 0 on both channels mutes output; 1 restores full volume.
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(1, 1);
        }
    }

    public void setLoadCompleteListener(Runnable loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    public void setMaskVisible(boolean maskVisible) {
        this.maskVisible = maskVisible;
    }

    // 播放控制显示
    public void setPauseBtnVisible(boolean visible) {
        playButton.setVisibility(visible ? VISIBLE : GONE);
    }

    //设置播放地址
    public void setVideo(WallPaperSourceBean.RecordsBean record, int position, boolean loop) {
        // Record and position are stored before the URL check, so an empty URL still updates them
        // but leaves the player untouched.
        this.record = record;
        //当前列表中的位置
        this.position = position;
        String realUrl = record.getSourceUrl();
        if (TextUtils.isEmpty(realUrl)) {
            return;
        }
        logState();
        if (record.getSourceUrl().startsWith(StringDecoder.decode(""))
                || record.getSourceUrl().startsWith(StringDecoder.decode(""))) {
            realUrl = UrlConverter.convert(realUrl);
        }
        // The player is reset before setDataSource because a data source can only be set on an
        // idle player.
        mediaPlayer.reset();
        this.looping = loop;
        try {
            if (looping) {
                // Looping is only ever switched on here; a false loop just skips the call after
                // reset.
                mediaPlayer.setLooping(true);
            }
            mediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(realUrl));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // When setup throws, the load-complete callback still runs, so a caller waiting on it
            // is not left hanging.
            runLoadCompleteListener();
        }
    }

    public void setOnVideoStateListener(VideoStateListener videoStateListener) {
        this.videoStateListener = videoStateListener;
    }

    /**
     * ijk播放监听
     */
    public interface VideoStateListener {
        void onSeekComplete(int position);

        void onRenderingStart(int position);

        //缓冲开始
        void onBufferingStart(int position);

        //缓冲结束
        void onBufferingEnd(int position);

        void onProgressUpdate(int position);

        void onError(int errorCode, String info);

        void onPlayStopped();
    }

    public long getDuration() {
        // Returns 0 when there is no player.
        long duration = 0;
        if (mediaPlayer != null)
            duration = mediaPlayer.getDuration();
        return duration;
    }
}
