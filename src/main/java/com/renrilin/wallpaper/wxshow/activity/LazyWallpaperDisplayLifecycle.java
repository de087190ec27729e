/*
 * Ties the video of the selected LazyWallpaperDisplayView to a page's lifecycle. The constructor
 * registers the object as an observer of the owner's lifecycle. onSelected records the view and
 * starts it, and ON_PAUSE, ON_RESUME and ON_DESTROY then pause, replay or release that same view's
 * video. The view is held only through a weak reference, so this observer does not keep it alive.
 * Every callback goes through currentVideoView, which skips views that are gone, have no data or
 * whose data type is not 1.
 */
package com.renrilin.wallpaper.wxshow.activity;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;
import com.renrilin.wallpaper.view.LazyWallpaperDisplayView;

import java.lang.ref.WeakReference;

/**
 * LazyWallpaperDisplayView 的视频随页面生命周期播放、暂停、释放（LazyControlImpl 的对应类）
 */
public class LazyWallpaperDisplayLifecycle implements LifecycleObserver {
    /**
     * Replaced on each onSelected call, so only the most recently selected page is paused, resumed
     * or released; it is null until the first selection.
     */
    public WeakReference<LazyWallpaperDisplayView> displayView;

    public LazyWallpaperDisplayLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    // The selected page plays its video (index = position in the list)
    public void onSelected(LazyWallpaperDisplayView view, int index, boolean loop) {
        displayView = new WeakReference<>(view);
        view.playVideo(index, loop);
    }

    /**
     * Yields null when nothing was selected, the view was collected, it has no data or its data
     * type is not 1, so each lifecycle callback then does nothing.
     */
    private LazyWallpaperDisplayView currentVideoView() {
        LazyWallpaperDisplayView view = displayView == null ? null : displayView.get();
        if (view == null || view.getData() == null || view.getData().getType() != 1) {
            return null;
        }
        return view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        LazyWallpaperDisplayView view = currentVideoView();
        if (view != null) {
            view.pauseVideo();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        LazyWallpaperDisplayView view = currentVideoView();
        if (view != null && view.getVideoPlayView() != null) {
            view.getVideoPlayView().play();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        LazyWallpaperDisplayView view = currentVideoView();
        // Only a view that still has its player is released; one without a player keeps its
        // reference, and nothing is removed.
        if (view != null && view.getVideoPlayView() != null) {
            VideoPlayView videoPlayView = view.getVideoPlayView();
            videoPlayView.release();
            ViewParent parent = videoPlayView.getParent();
            // The player is detached from its parent after release so the view hierarchy no longer
            // holds it.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoPlayView);
            }
            // Clearing the reference means a later callback finds no view and returns without
            // touching the released player.
            displayView.clear();
        }
    }
}
