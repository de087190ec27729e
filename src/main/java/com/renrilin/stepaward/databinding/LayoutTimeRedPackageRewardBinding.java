/*
 * Binding for the TimeRedPackage reward layout. bind casts the given root to FrameLayout and looks
 * up each child by id under it, keeping each one in a public final field.
 */
package com.renrilin.stepaward.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.renrilin.stepaward.R;

/** View binding of layout_time_red_package_reward.xml. */
public final class LayoutTimeRedPackageRewardBinding implements ViewBinding {
    /**
     * This is the same view that was passed to bind, and getRoot returns it.
     */
    private final FrameLayout rootView;
    public final TextView btnGoMain;
    public final LinearLayout content;
    public final ImageView ivClose;
    public final TextView tvAmount;

    private LayoutTimeRedPackageRewardBinding(FrameLayout rootView, TextView btnGoMain, LinearLayout content, ImageView ivClose, TextView tvAmount) {
        this.rootView = rootView;
        this.btnGoMain = btnGoMain;
        this.content = content;
        this.ivClose = ivClose;
        this.tvAmount = tvAmount;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutTimeRedPackageRewardBinding bind(View rootView) {
        // An id that is not found under this root leaves its field null rather than making bind
        // fail.
        return new LayoutTimeRedPackageRewardBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.btn_go_main),
                rootView.findViewById(R.id.content),
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.tv_amount));
    }
}
