package com.renrilin.wallpaper.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of view_ad_container.xml (a <merge> layout: the root is the parent it was inflated into). */
public final class ViewAdContainerBinding implements ViewBinding {
    private final View rootView;

    private ViewAdContainerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewAdContainerBinding bind(View rootView) {
        return new ViewAdContainerBinding(rootView);
    }
}
