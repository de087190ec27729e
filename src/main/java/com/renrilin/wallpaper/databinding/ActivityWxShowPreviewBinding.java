/*
 * Gives typed access to the views of the activity_wx_show_preview layout: a list, a title bar, an
 * info text and a panel with show, hide and set-wallpaper controls. inflate creates the tree and
 * bind resolves all seven children by id once, keeping them in final fields for the binding's
 * life.
 */
package com.renrilin.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.view.TitleBar;

/** View binding of activity_wx_show_preview.xml. */
public final class ActivityWxShowPreviewBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * btnHidePanel and btnShowPanel are both ImageView, while btnSetWallpaper is a TextView, so it
     * is styled and clicked as text rather than as an image.
     */
    public final ImageView btnHidePanel;
    public final TextView btnSetWallpaper;
    public final ImageView btnShowPanel;
    public final LinearLayout panelContainer;
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    public final TextView tvInfo;

    private ActivityWxShowPreviewBinding(FrameLayout rootView, ImageView btnHidePanel, TextView btnSetWallpaper, ImageView btnShowPanel, LinearLayout panelContainer, RecyclerView recyclerView, TitleBar titleBar, TextView tvInfo) {
        this.rootView = rootView;
        this.btnHidePanel = btnHidePanel;
        this.btnSetWallpaper = btnSetWallpaper;
        this.btnShowPanel = btnShowPanel;
        this.panelContainer = panelContainer;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvInfo = tvInfo;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root comes back detached, with no parent layout params applied.
     */
    public static ActivityWxShowPreviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wx_show_preview, null, false));
    }

    /**
     * Parameters are filled by position. The two ImageView buttons share a type, as do
     * btnSetWallpaper and tvInfo, so reordering these lookups would still compile and silently
     * swap views.
     */
    public static ActivityWxShowPreviewBinding bind(View rootView) {
        return new ActivityWxShowPreviewBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.btn_hide_panel),
                rootView.findViewById(R.id.btn_set_wallpaper),
                rootView.findViewById(R.id.btn_show_panel),
                rootView.findViewById(R.id.panel_container),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.tv_info));
    }
}
