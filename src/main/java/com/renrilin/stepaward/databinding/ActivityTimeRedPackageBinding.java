/*
 * View binding for a screen made of three included layouts. inflate builds the layout with no
 * parent. bind looks up each include root by id and wraps it in that layout's own binding class.
 * The root passed in must be a FrameLayout, or the cast throws.
 */
package com.renrilin.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.renrilin.stepaward.R;

/** View binding of activity_time_red_package.xml. */
public final class ActivityTimeRedPackageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LayoutTimeRedPackageAdBinding adLayout;
    public final LayoutTimeRedPackageResultBinding resultLayout;
    public final LayoutTimeRedPackageRewardBinding rewardLayout;

    private ActivityTimeRedPackageBinding(FrameLayout rootView, LayoutTimeRedPackageAdBinding adLayout, LayoutTimeRedPackageResultBinding resultLayout, LayoutTimeRedPackageRewardBinding rewardLayout) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.resultLayout = resultLayout;
        this.rewardLayout = rewardLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityTimeRedPackageBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot set to false, the XML layout params of the root are
        // not applied until the caller adds the root to a parent.
        return bind(inflater.inflate(R.layout.activity_time_red_package, null, false));
    }

    public static ActivityTimeRedPackageBinding bind(View rootView) {
        // If an include id is missing, findViewById passes null to the child bind. That child bind
        // then throws when it calls findViewById on the null root.
        return new ActivityTimeRedPackageBinding((FrameLayout) rootView,
                LayoutTimeRedPackageAdBinding.bind(rootView.findViewById(R.id.ad_layout)),
                LayoutTimeRedPackageResultBinding.bind(rootView.findViewById(R.id.result_layout)),
                LayoutTimeRedPackageRewardBinding.bind(rootView.findViewById(R.id.reward_layout)));
    }
}
