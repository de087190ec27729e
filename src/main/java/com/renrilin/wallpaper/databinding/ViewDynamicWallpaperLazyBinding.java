/*
 * Gives typed access to the views merged by view_dynamic_wallpaper_lazy: a Lottie animation, a
 * cover image, a progress bar and a video container. The caller inflates into a parent and passes
 * it to bind, which finds each child by id once.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.renrilin.wallpaper.R;

/** View binding of view_dynamic_wallpaper_lazy.xml (a <merge> layout: the root is the parent it was inflated into). */
public final class ViewDynamicWallpaperLazyBinding implements ViewBinding {
    private final View rootView;
    /**
     * A LottieAnimationView from the Lottie library; the animation_view id must refer to that
     * class or bind throws ClassCastException.
     */
    public final LottieAnimationView animationView;
    public final ImageView coverImage;
    public final ProgressBar loadingView;
    public final FrameLayout videoContainer;

    private ViewDynamicWallpaperLazyBinding(View rootView, LottieAnimationView animationView, ImageView coverImage, ProgressBar loadingView, FrameLayout videoContainer) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.coverImage = coverImage;
        this.loadingView = loadingView;
        this.videoContainer = videoContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent given here is kept as the root unchecked; any child id not under it leaves that
     * field null.
     */
    public static ViewDynamicWallpaperLazyBinding bind(View rootView) {
        return new ViewDynamicWallpaperLazyBinding(rootView,
                rootView.findViewById(R.id.animation_view),
                rootView.findViewById(R.id.cover_image),
                rootView.findViewById(R.id.loading_view),
                rootView.findViewById(R.id.video_container));
    }
}
