/*
 * Gives typed access to the views merged by view_dynamic_wallpaper: a cover image, a video play
 * view and a nested menu. bind finds the direct children by id and builds the menu's own binding
 * from the menu_layout view, so both bindings share one view tree.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;

/** View binding of view_dynamic_wallpaper.xml (a <merge> layout: the root is the parent it was inflated into). */
public final class ViewDynamicWallpaperBinding implements ViewBinding {
    private final View rootView;
    public final ImageView coverImage;
    /**
     * A nested binding rather than a view; its getRoot is the menu_layout view itself.
     */
    public final LayoutDynamicWallpaperMenuBinding menuLayout;
    public final VideoPlayView videoPlayView;

    private ViewDynamicWallpaperBinding(View rootView, ImageView coverImage, LayoutDynamicWallpaperMenuBinding menuLayout, VideoPlayView videoPlayView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.menuLayout = menuLayout;
        this.videoPlayView = videoPlayView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The menu_layout view must exist and be a FrameLayout; if absent, the nested bind throws
     * NullPointerException, unlike the other lookups, which only leave a field null.
     */
    public static ViewDynamicWallpaperBinding bind(View rootView) {
        return new ViewDynamicWallpaperBinding(rootView,
                rootView.findViewById(R.id.cover_image),
                LayoutDynamicWallpaperMenuBinding.bind(rootView.findViewById(R.id.menu_layout)),
                rootView.findViewById(R.id.video_play_view));
    }
}
