/*
 * Gives typed access to the layout_dynamic_wallpaper_menu views: apply and download controls plus
 * a mask, under a FrameLayout root. Only bind is offered, so the tree must already exist, as when
 * ViewDynamicWallpaperBinding wraps its included menu_layout view.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;

/** View binding of layout_dynamic_wallpaper_menu.xml. */
public final class LayoutDynamicWallpaperMenuBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout; another type throws ClassCastException.
     */
    private final FrameLayout rootView;
    public final TextView applyButton;
    public final TextView downloadButton;
    public final LinearLayout menuMask;

    private LayoutDynamicWallpaperMenuBinding(FrameLayout rootView, TextView applyButton, TextView downloadButton, LinearLayout menuMask) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.downloadButton = downloadButton;
        this.menuMask = menuMask;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Given a null view, the cast passes but the first findViewById throws NullPointerException.
     */
    public static LayoutDynamicWallpaperMenuBinding bind(View rootView) {
        return new LayoutDynamicWallpaperMenuBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.apply_button),
                rootView.findViewById(R.id.download_button),
                rootView.findViewById(R.id.menu_mask));
    }
}
