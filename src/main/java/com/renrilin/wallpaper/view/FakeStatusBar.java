/*
 * A blank View that takes the height of the status bar so content can be laid out below a
 * transparent one. The shorter constructors chain to the three-argument one, which posts the
 * resize so it runs after the view has a parent.
 */
package com.renrilin.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import unnamed.StatusBarHelper;

/**
 * 透明的StatusBar填充View
 *
 */

public class FakeStatusBar extends View {

    public FakeStatusBar(Context context) {
        this(context, null);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        post(this::applyStatusBarHeight);
    }

    /**
     * Writes into the existing layout params, so the view must be in a parent by the time the
     * posted task runs; width is forced to fill the parent.
     */
    private void applyStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = StatusBarHelper.getStatusBarHeight(getContext().getResources());
        this.setLayoutParams(layoutParams);
    }
}
