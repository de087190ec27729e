/*
 * Gives typed access to the views of the activity_wx_permisison layout, a LinearLayout root with a
 * title bar, text views and three image-based check boxes. inflate creates the tree and passes it
 * to bind, which resolves all eight children by id once and stores them in final fields.
 */
package com.renrilin.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.view.TitleBar;

/** View binding of activity_wx_permisison.xml. */
public final class ActivityWxPermisisonBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Filled from id cb_background. Several field names here differ from their ids
     * (cb_float_window, cb_lockscreen too), so check bind before renaming views in the layout.
     */
    public final ImageView backgroundCheckBox;
    /**
     * Typed as the custom TitleBar, so the close_button view must be that class or bind throws
     * ClassCastException.
     */
    public final TitleBar closeButton;
    public final TextView contentText;
    public final TextView descText;
    public final ImageView floatWindowCheckBox;
    public final LinearLayout huaweiTip;
    public final ImageView lockScreenCheckBox;
    public final TextView titleText;

    private ActivityWxPermisisonBinding(LinearLayout rootView, ImageView backgroundCheckBox, TitleBar closeButton, TextView contentText, TextView descText, ImageView floatWindowCheckBox, LinearLayout huaweiTip, ImageView lockScreenCheckBox, TextView titleText) {
        this.rootView = rootView;
        this.backgroundCheckBox = backgroundCheckBox;
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.descText = descText;
        this.floatWindowCheckBox = floatWindowCheckBox;
        this.huaweiTip = huaweiTip;
        this.lockScreenCheckBox = lockScreenCheckBox;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root comes back detached from any parent; the caller attaches it.
     */
    public static ActivityWxPermisisonBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wx_permisison, null, false));
    }

    /**
     * Arguments are matched to constructor parameters by position only; contentText, descText and
     * titleText are all TextView, so swapping their lookups would compile and bind the wrong
     * views.
     */
    public static ActivityWxPermisisonBinding bind(View rootView) {
        return new ActivityWxPermisisonBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.cb_background),
                rootView.findViewById(R.id.close_button),
                rootView.findViewById(R.id.content_text),
                rootView.findViewById(R.id.desc_text),
                rootView.findViewById(R.id.cb_float_window),
                rootView.findViewById(R.id.huawei_tip),
                rootView.findViewById(R.id.cb_lockscreen),
                rootView.findViewById(R.id.title_text));
    }
}
