/*
 * Gives access to the five views merged by view_user_guide, all held as plain View. The caller
 * inflates the layout into a parent and passes that parent to bind, which finds each view by id
 * once.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;

/** View binding of view_user_guide.xml (a <merge> layout: the root is the parent it was inflated into). */
public final class ViewUserGuideBinding implements ViewBinding {
    private final View rootView;
    /**
     * All fields are typed View, so any widget class in the layout is accepted and callers must
     * cast themselves to reach subclass methods.
     */
    public final View dismissHintTask;
    public final View guideDetail;
    public final View guideExtra;
    public final View noopTask;
    public final View thirdGuide;

    private ViewUserGuideBinding(View rootView, View dismissHintTask, View guideDetail, View guideExtra, View noopTask, View thirdGuide) {
        this.rootView = rootView;
        this.dismissHintTask = dismissHintTask;
        this.guideDetail = guideDetail;
        this.guideExtra = guideExtra;
        this.noopTask = noopTask;
        this.thirdGuide = thirdGuide;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Because every parameter is View, bind cannot throw ClassCastException, but a missing id
     * still leaves a null field.
     */
    public static ViewUserGuideBinding bind(View rootView) {
        return new ViewUserGuideBinding(rootView,
                rootView.findViewById(R.id.dismiss_hint_task),
                rootView.findViewById(R.id.guide_detail),
                rootView.findViewById(R.id.guide_extra),
                rootView.findViewById(R.id.noop_task),
                rootView.findViewById(R.id.third_guide));
    }
}
