/*
 * Shows one wallpaper record at full size, either as a static image or as a cover over a video
 * player. bindData chooses the branch from the record's type. The player is not created here.
 * attachVideo receives it, records the index, adds it to the video container and listens to its
 * events. Those events hide the cover and toggle the loading indicator only when their index
 * matches. stopVideo, pauseVideo and setIsMute do nothing before a player is attached, and
 * refreshPreview restores the cover and stops playback.
 */
package com.renrilin.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.databinding.ViewDisplayWallpaperBinding;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;
import com.bumptech.glide.Glide;

import unnamed.StringDecoder;
import unnamed.ToastUtil;

public class LazyWallpaperDisplayView extends ConstraintLayout {
    public ViewDisplayWallpaperBinding binding;
    public WallPaperSourceBean.RecordsBean data;
    /**
     * The position passed to attachVideo; player events carry their own index and are compared
     * with it, so events for another position leave this view alone.
     */
    public int index;
    public VideoPlayView videoPlayView;

    public LazyWallpaperDisplayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LazyWallpaperDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LazyWallpaperDisplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = ViewGroup.inflate(context, R.layout.view_display_wallpaper, this);
        this.binding = ViewDisplayWallpaperBinding.bind(view);
    }

    /**
     * Must be called before getWallpaperType or refreshPreview, both of which read data.
     */
    public void bindData(WallPaperSourceBean.RecordsBean data) {
        this.data = data;
        // Type 1 shows the live container with the small cover URL; any other value shows the
        // static image loaded from the full source URL. Both branches use the loading drawable as
        // placeholder and error image.
        if (getWallpaperType() == 1) {
            binding.liveContainer.setVisibility(VISIBLE);
            binding.staticImage.setVisibility(GONE);
            binding.coverImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(data.getSourceUrlSmall())
                    .placeholder(R.drawable.bg_detail_loading)
                    .error(R.drawable.bg_detail_loading)
                    .into(binding.coverImage);
        } else {
            binding.staticImage.setVisibility(VISIBLE);
            binding.liveContainer.setVisibility(GONE);
            Glide.with(getContext()).load(data.getSourceUrl())
                    .placeholder(R.drawable.bg_detail_loading)
                    .error(R.drawable.bg_detail_loading)
                    .into(binding.staticImage);
        }
    }

    /**
     * 停止播放视频
     */
    public void stopVideo() {
        if (videoPlayView != null) {
            videoPlayView.stop();
        }
    }

    /**
     * 暂停播放视频
     */
    public void pauseVideo() {
        if (videoPlayView != null) {
            videoPlayView.pause();
        }
    }

    /**
     * 播放当前数据对应的视频
     */
    public void playVideo(int index, boolean loop) {

        // Requires attachVideo to have supplied the player and bindData to have set the record.
        videoPlayView.setVideo(getData(), index, loop);
    }

    /**
     * 显示预览图
     */
    public void refreshPreview() {
        if (getContext() == null) return;
        // Static wallpapers have no cover or video to reset, so only type 1 does anything here.
        if (getWallpaperType() == 1) {
            binding.coverImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(this.data.getSourceUrlSmall()).into(binding.coverImage);
            stopVideo();
        }
    }

    public int getWallpaperType() {
        return data.getType();
    }

    public WallPaperSourceBean.RecordsBean getData() {
        return data;
    }

    public VideoPlayView getVideoPlayView() {
        return videoPlayView;
    }

    public void attachVideo(VideoPlayView videoPlayView, int index) {
        this.index = index;
        this.videoPlayView = videoPlayView;
        // The indicator shows at once and is hidden on buffering end, seek complete for this
        // index, or any error.
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        videoPlayView.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            @Override
            public void onRenderingStart(int index) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The cover stays until the first frame for this index renders.
                if (index == LazyWallpaperDisplayView.this.index) {
                    binding.coverImage.setVisibility(GONE);
                }
            }

            @Override
            public void onBufferingEnd(int index) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String logInfo = StringDecoder.decode("") + index + StringDecoder.decode("") + LazyWallpaperDisplayView.this.index;
                // Buffering end hides both the cover and the loading indicator, covering the case
                // where rendering start was not matched.
                if (index == LazyWallpaperDisplayView.this.index) {
                    binding.coverImage.setVisibility(GONE);
                    binding.loadingIndicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                StringDecoder.decode("");
                String logInfo = StringDecoder.decode("") + errorCode;
                // Errors are not filtered by index; the toast shows the message with the code
                // appended, and the indicator is hidden.
                ToastUtil.show(message + StringDecoder.decode("") + errorCode);
                binding.loadingIndicator.setVisibility(View.GONE);
            }

            @Override
            public void onSeekComplete(int index) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (index == LazyWallpaperDisplayView.this.index) {
                    binding.loadingIndicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBufferingStart(int index) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (index == LazyWallpaperDisplayView.this.index) {
                    binding.loadingIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressUpdate(int index) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Progress updates for this index keep the loading indicator visible.
                if (index == LazyWallpaperDisplayView.this.index) {
                    binding.loadingIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayStopped() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });


        // An Android View can have only one parent, so the caller must remove the player from any
        // earlier container or this throws IllegalStateException.
        binding.videoContainer.addView(videoPlayView);
        // Playback starts when loading completes, not at attach time.
        videoPlayView.setLoadCompleteListener(() -> {
            videoPlayView.startPlayback();
        });
    }

    public void setIsMute(boolean isMute) {
        if (videoPlayView != null) {
            videoPlayView.setIsMute(isMute);
        }
    }
}
