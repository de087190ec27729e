/*
 * Binding for the TimeRedPackage ad layout. bind casts the given root to FrameLayout and looks up
 * each child by id under it, keeping each one in a public final field. getRoot returns that same
 * root view.
 */
package com.renrilin.stepaward.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.renrilin.stepaward.R;

/** View binding of layout_time_red_package_ad.xml. */
public final class LayoutTimeRedPackageAdBinding implements ViewBinding {
    /**
     * This is the same view that was passed to bind, cast to FrameLayout.
     */
    private final FrameLayout rootView;
    public final TextView btnWatchAd;
    public final LinearLayout content;
    public final ImageView ivClose;
    public final ImageView ivFlag;
    public final TextView tvProgress;

    private LayoutTimeRedPackageAdBinding(FrameLayout rootView, TextView btnWatchAd, LinearLayout content, ImageView ivClose, ImageView ivFlag, TextView tvProgress) {
        this.rootView = rootView;
        this.btnWatchAd = btnWatchAd;
        this.content = content;
        this.ivClose = ivClose;
        this.ivFlag = ivFlag;
        this.tvProgress = tvProgress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutTimeRedPackageAdBinding bind(View rootView) {
        // An id that is not under this root makes findViewById return null. That field then holds
        // null instead of bind failing.
        return new LayoutTimeRedPackageAdBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.btn_watch_ad),
                rootView.findViewById(R.id.content),
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.iv_flag),
                rootView.findViewById(R.id.tv_progress));
    }
}
