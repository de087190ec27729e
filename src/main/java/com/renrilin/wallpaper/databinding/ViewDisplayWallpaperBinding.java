/*
 * Gives typed access to the views merged by view_display_wallpaper: a cover image, a static image,
 * a loading indicator and two frame containers. The caller inflates the layout into a parent and
 * passes that parent to bind, which finds each child by id once.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;

/** View binding of view_display_wallpaper.xml (a <merge> layout: the root is the parent it was inflated into). */
public final class ViewDisplayWallpaperBinding implements ViewBinding {
    /**
     * Typed as plain View, since the parent's class depends on the caller, so no cast is done on
     * it.
     */
    private final View rootView;
    public final ImageView coverImage;
    /**
     * liveContainer and videoContainer are both FrameLayout; bind fills them by position, so
     * swapping their lookups would compile and mix them up.
     */
    public final FrameLayout liveContainer;
    public final ProgressBar loadingIndicator;
    public final ImageView staticImage;
    public final FrameLayout videoContainer;

    private ViewDisplayWallpaperBinding(View rootView, ImageView coverImage, FrameLayout liveContainer, ProgressBar loadingIndicator, ImageView staticImage, FrameLayout videoContainer) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.liveContainer = liveContainer;
        this.loadingIndicator = loadingIndicator;
        this.staticImage = staticImage;
        this.videoContainer = videoContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No inflate is offered because a merge layout cannot be inflated without a parent; the caller
     * inflates with attachToRoot true, then binds the parent.
     */
    public static ViewDisplayWallpaperBinding bind(View rootView) {
        return new ViewDisplayWallpaperBinding(rootView,
                rootView.findViewById(R.id.cover_image),
                rootView.findViewById(R.id.live_container),
                rootView.findViewById(R.id.loading_indicator),
                rootView.findViewById(R.id.static_image),
                rootView.findViewById(R.id.video_container));
    }
}
