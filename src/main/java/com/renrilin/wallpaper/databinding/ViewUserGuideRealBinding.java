/*
 * Gives access to the views merged by view_user_guide_real: a click layer and four step views, all
 * held as plain View. The caller inflates into a parent, and bind finds each view by id once.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;

/** View binding of view_user_guide_real.xml (a <merge> layout: the root is the parent it was inflated into). */
public final class ViewUserGuideRealBinding implements ViewBinding {
    private final View rootView;
    /**
     * Stored as View like the steps, so no type cast can fail for it in bind.
     */
    public final View clickLayer;
    public final View guideStep1;
    public final View guideStep2;
    public final View guideStep3;
    public final View guideStep4;

    private ViewUserGuideRealBinding(View rootView, View clickLayer, View guideStep1, View guideStep2, View guideStep3, View guideStep4) {
        this.rootView = rootView;
        this.clickLayer = clickLayer;
        this.guideStep1 = guideStep1;
        this.guideStep2 = guideStep2;
        this.guideStep3 = guideStep3;
        this.guideStep4 = guideStep4;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * guideStep1 to guideStep4 are filled by position with the same type; reordering these lookups
     * would compile and swap the steps silently.
     */
    public static ViewUserGuideRealBinding bind(View rootView) {
        return new ViewUserGuideRealBinding(rootView,
                rootView.findViewById(R.id.click_layer),
                rootView.findViewById(R.id.guide_step1),
                rootView.findViewById(R.id.guide_step2),
                rootView.findViewById(R.id.guide_step3),
                rootView.findViewById(R.id.guide_step4));
    }
}
