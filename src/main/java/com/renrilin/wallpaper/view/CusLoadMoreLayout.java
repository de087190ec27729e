/*
 * Supplies a pull-up load-more footer: a 24 dp progress spinner centered in a row at least 50 dp
 * tall. setNoMoreData hides the spinner when loading is finished.
 */
package com.renrilin.wallpaper.view;

import android.content.Context;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 上拉加载更多的底部：居中的加载圈，没有更多数据时隐藏
 */
public class CusLoadMoreLayout extends SimpleComponent implements RefreshFooter {
    public final ProgressBar progressBar;

    public CusLoadMoreLayout(Context context) {
        super(context, null, 0);
        // At a density of 3, 50 dp becomes 150 px, and the 24 dp spinner becomes 72 px square.
        setMinimumHeight(SizeUtils.dp2px(50f));
        progressBar = new ProgressBar(context);
        int size = SizeUtils.dp2px(24f);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        progressBar.setVisibility(noMoreData ? GONE : VISIBLE);
        return true;
    }
}
