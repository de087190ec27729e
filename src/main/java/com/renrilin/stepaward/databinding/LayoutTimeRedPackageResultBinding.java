/*
 * Binding for the TimeRedPackage result layout. bind casts the given root to FrameLayout and looks
 * up each child by id under it, keeping each one in a public final field. Once bound, the fields
 * never change.
 */
package com.renrilin.stepaward.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.renrilin.stepaward.R;

/** View binding of layout_time_red_package_result.xml. */
public final class LayoutTimeRedPackageResultBinding implements ViewBinding {
    /**
     * This is the same view that was passed to bind. The cast in bind throws if the root is not a
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final TextView btnConfirm;
    public final LinearLayout content;
    public final ImageView ivBack;
    public final TextView tvDesc;
    public final TextView tvSubtitle;
    public final TextView tvTip;
    public final TextView tvTitle;

    private LayoutTimeRedPackageResultBinding(FrameLayout rootView, TextView btnConfirm, LinearLayout content, ImageView ivBack, TextView tvDesc, TextView tvSubtitle, TextView tvTip, TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.content = content;
        this.ivBack = ivBack;
        this.tvDesc = tvDesc;
        this.tvSubtitle = tvSubtitle;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutTimeRedPackageResultBinding bind(View rootView) {
        // Each lookup searches only below this root. An id that is absent leaves its field null,
        // and the other lookups still run.
        return new LayoutTimeRedPackageResultBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.btn_confirm),
                rootView.findViewById(R.id.content),
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.tv_desc),
                rootView.findViewById(R.id.tv_subtitle),
                rootView.findViewById(R.id.tv_tip),
                rootView.findViewById(R.id.tv_title));
    }
}
