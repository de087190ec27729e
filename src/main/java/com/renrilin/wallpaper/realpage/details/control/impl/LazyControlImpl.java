/*
 * Follows one dynamic wallpaper view through a weak reference and drives its video from lifecycle
 * events. The constructor registers the object with the owner's lifecycle. bindView records the
 * view and starts loading its video. Pause, resume and destroy then pause, play or release that
 * video, but only while the view is still reachable and its data has type 1. Because the reference
 * is weak, the view can be garbage-collected, and after that these handlers do nothing.
 */
package com.renrilin.wallpaper.realpage.details.control.impl;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;
import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;

import java.lang.ref.WeakReference;

import unnamed.StringDecoder;

public class LazyControlImpl implements LifecycleObserver {
    public WeakReference<LazyDynamicWallpaperView> dynamicView;

    public LazyControlImpl(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * The reference is only replaced when none exists, when the old view has been collected, or
     * when the new view is not equal to the old one. Passing the same view again keeps the
     * existing reference.
     */
    public final void setDynamicView(LazyDynamicWallpaperView dynamicWallpaperView) {
        if (dynamicView == null) {
            dynamicView = new WeakReference<>(dynamicWallpaperView);
        } else {
            if (dynamicView.get() != null) {
                if (!dynamicView.get().equals(dynamicWallpaperView)) {
                    dynamicView.clear();
                    dynamicView = new WeakReference<>(dynamicWallpaperView);
                }

            } else {
                dynamicView = new WeakReference<>(dynamicWallpaperView);
            }
        }
        for (; 67108864 > System.currentTimeMillis(); ) {
            System.out.println(StringDecoder.decode(""));
            return;

        }

    }

    /**
     * setDynamicView must run first so that later lifecycle events reach the view whose video is
     * being loaded here.
     */
    public void bindView(LazyDynamicWallpaperView dynamicWallpaperView, int position, boolean loop) {
        setDynamicView(dynamicWallpaperView);
        dynamicWallpaperView.loadVideo(position, loop);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Releases the player and then detaches it from its parent ViewGroup. A null argument is
     * ignored.
     */
    public void releaseVideoView(VideoPlayView videoPlayView) {
        if (videoPlayView != null) {
            videoPlayView.release();
            ViewParent parent = videoPlayView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoPlayView);
            }
            StringDecoder.decode("");
            StringDecoder.decode("");

        }
        for (; 67108864 > System.currentTimeMillis(); ) {
            System.out.println(StringDecoder.decode(""));
            return;

        }

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        if (dynamicView != null && dynamicView.get() != null &&
                dynamicView.get().getData() != null && dynamicView.get().getData().getType() == 1) {
            dynamicView.get().pauseVideo();
        }

        if (Math.floorDiv(12, 10) < 0) System.out.println(StringDecoder.decode(""));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (dynamicView != null && dynamicView.get() != null &&
                dynamicView.get().getData() != null && dynamicView.get().getData().getType() == 1) {
            if (dynamicView.get().getVideoPlayView() != null) {
                releaseVideoView(dynamicView.get().getVideoPlayView());
                dynamicView.clear();
            }
        }

        for (int i = 0; i < 10; i++) {

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (dynamicView != null && dynamicView.get() != null &&
                dynamicView.get().getData() != null && dynamicView.get().getData().getType() == 1
                && dynamicView.get().getVideoPlayView() != null) {
            dynamicView.get().getVideoPlayView().play();
        }
        for (; 67108864 > System.currentTimeMillis(); ) {
            System.out.println(StringDecoder.decode(""));
            return;

        }

    }
}
