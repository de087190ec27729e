/*
 * Gives typed access to the views of the activity_charge_wallpaper layout. inflate builds the view
 * tree and hands it to bind, which casts the root to FrameLayout and looks up each child by id
 * once, so later calls to the fields do no further lookups.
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

/** View binding of activity_charge_wallpaper.xml. */
public final class ActivityChargeWallpaperBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts to FrameLayout, so a layout with any other root type throws
     * ClassCastException.
     */
    private final FrameLayout rootView;
    public final AdContainer adContainer;
    public final RecyclerView recyclerView;
    public final TextView setCallText;
    public final LinearLayout tipLayout;

    private ActivityChargeWallpaperBinding(FrameLayout rootView, AdContainer adContainer, RecyclerView recyclerView, TextView setCallText, LinearLayout tipLayout) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.recyclerView = recyclerView;
        this.setCallText = setCallText;
        this.tipLayout = tipLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root is returned unattached and its layout_
     * attributes are not applied until a caller adds it to a container.
     */
    public static ActivityChargeWallpaperBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_charge_wallpaper, null, false));
    }

    /**
     * findViewById returns null for an id missing from this tree, and nothing here checks, so any
     * child field can be null.
     */
    public static ActivityChargeWallpaperBinding bind(View rootView) {
        return new ActivityChargeWallpaperBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.ad_container),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.set_call_text),
                rootView.findViewById(R.id.tip_layout));
    }
}
