/*
 * Gives typed access to the views merged by view_static_wallpaper_lazy: a Lottie animation and a
 * wallpaper image. The caller inflates into a parent, then bind finds both children by id once.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.renrilin.wallpaper.R;

/** View binding of view_static_wallpaper_lazy.xml (a <merge> layout: the root is the parent it was inflated into). */
public final class ViewStaticWallpaperLazyBinding implements ViewBinding {
    private final View rootView;
    public final LottieAnimationView animationView;
    public final ImageView ivWallpaper;

    private ViewStaticWallpaperLazyBinding(View rootView, LottieAnimationView animationView, ImageView ivWallpaper) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.ivWallpaper = ivWallpaper;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is the parent the caller supplies; a missing id gives a null field, a wrong class
     * gives ClassCastException.
     */
    public static ViewStaticWallpaperLazyBinding bind(View rootView) {
        return new ViewStaticWallpaperLazyBinding(rootView,
                rootView.findViewById(R.id.animation_view),
                rootView.findViewById(R.id.iv_wallpaper));
    }
}
