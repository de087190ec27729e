/*
 * A wallpaper item view for dynamic wallpapers that shows a Glide-loaded cover image and can host
 * a VideoPlayView supplied from outside. bind stores the record and position and restores the
 * cover; attachVideoView adds the player to the video container, shows the loading view, and hides
 * cover and loader as the player reports events for the stored index, starting playback once
 * loading completes. onDetached restores the cover and cancels the animation. Applying the
 * wallpaper goes through a choice dialog to WallPaperSetter's live-wallpaper call, while download
 * applies a static wallpaper and setLocked starts a DownloadManager download.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.databinding.ViewDynamicWallpaperLazyBinding;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;
import com.bumptech.glide.Glide;

import unnamed.ChooseListener;
import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.ListHelper;
import unnamed.SetWallpaperDialog;
import unnamed.StringDecoder;
import unnamed.ToastUtil;
import unnamed.WallPaperSetter;
import unnamed.WallpaperCallback;
import unnamed.WallpaperItemView;

/**
 * 动态壁纸View
 */
public class LazyDynamicWallpaperView extends ConstraintLayout implements WallpaperItemView {

    /**
     * Null until bind runs; onDetached, download, setLocked and applyWallpaper read it without
     * checking.
     */
    public WallPaperSourceBean.RecordsBean record;
    public ViewDynamicWallpaperLazyBinding binding;
    public int dataPosition;
    /**
     * Null until attachVideoView; loadVideo dereferences it directly, while pauseVideo and
     * stopVideo check for null first.
     */
    public VideoPlayView videoPlayView;
    /**
     * Compared with the position each player callback reports, so events for other indexes are
     * ignored.
     */
    public int videoIndex;

    public LazyDynamicWallpaperView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public LazyDynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public LazyDynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    public final void initBinding(Context context) {
        View view = inflate(context, R.layout.view_dynamic_wallpaper_lazy, this);
        binding = ViewDynamicWallpaperLazyBinding.bind(view);
    }

    public void handleStateChange(int state) {
        // Only state 2 plays the animation; bind passes its position here, so bind(bean, 2) plays
        // it and bind(bean, 0) does not.
        if (state == 2) {
            binding.animationView.playAnimation();
        }
    }

    @Override
    public void onDetached() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // 还原封面图
        binding.coverImage.setVisibility(VISIBLE);
        Glide.with(getContext()).load(record.getSourceUrlSmall()).into(binding.coverImage);

        // Cancelling lets a later bind or handleStateChange start the animation again from a
        // stopped state.
        binding.animationView.cancelAnimation();
    }

    @Override
    public void bind(WallPaperSourceBean.RecordsBean bean, int position) {
        record = bean;
        dataPosition = position;
        // 显示封面图
        binding.coverImage.setVisibility(VISIBLE);
        Glide.with(getContext()).load(record.getSourceUrlSmall()).into(binding.coverImage);

        handleStateChange(position);
    }

    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        return record;
    }

    public VideoPlayView getVideoPlayView() {
        return videoPlayView;
    }

    @Override
    public int getWallpaperType() {
        // Fixed type value for this dynamic view.
        return 1;
    }

    @Override
    public void setLocked(boolean isLive) {
        // The isLive flag is forwarded unchanged to the download, with a DownloadListener built
        // around this view.
        DownloadManager.getInstance().start(record, isLive, new DownloadListener(this));
    }

    @Override
    public void download(WallpaperCallback callback, boolean isOnlySelf) {
        // 应用静态壁纸
        WallPaperSetter.getInstance().downloadStaticWallpaper(
                record, callback, isOnlySelf, WallPaperSetter.MODE_STATIC
        );
    }

    @Override
    public void applyWallpaper(WallpaperCallback callback, boolean isOnlySelf, int position) {
        // 应用动态壁纸
        if (getContext() == null) {
            return;
        }
        // The dialog receives this view, type 1 and the position; nothing happens, and the
        // callback is not called, when the context is null.
        SetWallpaperDialog.show(getContext(), this, 1, position, new ChooseListener() {
            @Override
            public void onSelected(int which, boolean isSelfOnly) {
                ListHelper.trackSelect(which);
                // Choices 1, 2 and 3 map to the same place value; any other choice, such as 4,
                // leaves place at -1.
                int place = -1;
                if (which == 1) {
                    place = 1;
                } else if (which == 2) {
                    place = 2;
                } else if (which == 3) {
                    place = 3;
                }
                // The cast requires the hosting context to be an Activity; otherwise it throws
                // ClassCastException.
                WallPaperSetter.getInstance().applyLiveWallpaper(
                        (Activity) LazyDynamicWallpaperView.this.getContext(), 
                        record, 
                        true, 
                        position, 
                        callback, 
                        isOnlySelf,
                        place
                );
            }
        });
    }

    /**
     * 加载视频
     */
    public void loadVideo(int index, boolean loop) {
        // Requires attachVideoView to have run first, since videoPlayView starts out null.
        videoPlayView.setVideo(getData(), index, loop);
    }

    public void attachVideoView(VideoPlayView videoView, int index) {
        videoIndex = index;
        this.videoPlayView = videoView;
        // The loader stays visible until the player reports a buffering end or seek completion for
        // this index, or an error.
        binding.loadingView.setVisibility(VISIBLE);
        // 视频播放过程中的回调
        videoView.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            @Override
            public void onBufferingStart(int position) {
                // 缓冲开始
                if (position == videoIndex) {
                    binding.loadingView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onRenderingStart(int position) {
                // 渲染开始
                if (position == videoIndex) {
                    // Rendering hides only the cover; the loader stays until buffering ends.
                    binding.coverImage.setVisibility(GONE);
                }
            }

            @Override
            public void onBufferingEnd(int position) {
                // 缓冲结束
                if (position == videoIndex) {
                    binding.coverImage.setVisibility(GONE);
                    binding.loadingView.setVisibility(GONE);
                }
            }

            @Override
            public void onPlayStopped() {
                // 播放停止
            }

            @Override
            public void onError(int errorCode, String info) {
                // 发生错误
                ToastUtil.showToast(info + StringDecoder.decode("") + errorCode);
                binding.loadingView.setVisibility(GONE);
            }

            @Override
            public void onSeekComplete(int position) {
                // 快进完成
                if (position == videoIndex) {
                    binding.loadingView.setVisibility(GONE);
                }
            }

            @Override
            public void onProgressUpdate(int position) {
                // 进度更新
                if (position == videoIndex) {
                    // A progress update shows the loader again; it hides again on the next
                    // buffering end or seek completion.
                    binding.loadingView.setVisibility(VISIBLE);
                }
            }
        });

        // 加入容器
        binding.videoContainer.addView(videoView);

        // 等待视频加载完成
        videoView.setLoadCompleteListener(new Runnable() {
            @Override
            public void run() {
                // Playback starts only once the player reports that loading is complete, not when
                // it is attached.
                videoView.startPlayback();
            }
        });
    }

    public void pauseVideo() {
        if (videoPlayView != null) {
            videoPlayView.pause();
        }
    }

    public void stopVideo() {
        if (videoPlayView != null) {
            videoPlayView.stop();
        }
    }
}
