/*
 * Supplies a pull-down refresh header: a 28 dp progress spinner centered in a row at least 60 dp
 * tall.
 */
package com.renrilin.wallpaper.view;

import android.content.Context;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 下拉刷新头：居中的加载圈
 */
public class CusRefreshLayout extends SimpleComponent implements RefreshHeader {
    public final ProgressBar progressBar;

    public CusRefreshLayout(Context context) {
        super(context, null, 0);
        // At a density of 2, 60 dp gives 120 px, and the spinner becomes 56 px square.
        setMinimumHeight(SizeUtils.dp2px(60f));
        progressBar = new ProgressBar(context);
        int size = SizeUtils.dp2px(28f);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(progressBar, params);
    }
}
