/*
 * Gives typed access to the views of the activity_wallpaper_details layout. inflate creates the
 * tree and passes it to bind, which casts the root and resolves the four children by id a single
 * time; the binding keeps those references unchanged afterwards.
 */
package com.renrilin.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.realpage.details.view.AdContainer;

/** View binding of activity_wallpaper_details.xml. */
public final class ActivityWallpaperDetailsBinding implements ViewBinding {
    /**
     * getRoot hands this back; a root that is not a FrameLayout makes bind throw
     * ClassCastException.
     */
    private final FrameLayout rootView;
    public final AdContainer adContainer;
    public final LinearLayout layoutCall;
    public final RecyclerView rvWallpaper;
    public final TextView tvCall;

    private ActivityWallpaperDetailsBinding(FrameLayout rootView, AdContainer adContainer, LinearLayout layoutCall, RecyclerView rvWallpaper, TextView tvCall) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.layoutCall = layoutCall;
        this.rvWallpaper = rvWallpaper;
        this.tvCall = tvCall;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The inflated root is not attached to any parent, so the caller must add it, for example as
     * the activity's content.
     */
    public static ActivityWallpaperDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wallpaper_details, null, false));
    }

    /**
     * Each lookup is cast to its constructor parameter type; a child with the right id but the
     * wrong class throws ClassCastException here.
     */
    public static ActivityWallpaperDetailsBinding bind(View rootView) {
        return new ActivityWallpaperDetailsBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.ad_container),
                rootView.findViewById(R.id.layout_call),
                rootView.findViewById(R.id.rv_wallpaper),
                rootView.findViewById(R.id.tv_call));
    }
}
