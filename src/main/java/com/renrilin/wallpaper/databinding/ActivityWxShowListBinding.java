/*
 * Gives typed access to the views of the activity_wx_show_list layout: a titled list inside a
 * pull-to-refresh container. inflate creates the tree, and bind casts the root to LinearLayout and
 * resolves the three children by id once.
 */
package com.renrilin.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of activity_wx_show_list.xml. */
public final class ActivityWxShowListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    /**
     * A SmartRefreshLayout child found by id, unlike the fragment bindings where the refresh
     * layout is the root itself.
     */
    public final SmartRefreshLayout refreshLayout;
    public final TitleBar titleBar;

    private ActivityWxShowListBinding(LinearLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns an unattached root, so the caller must place it.
     */
    public static ActivityWxShowListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wx_show_list, null, false));
    }

    /**
     * A missing id yields a null field rather than an error.
     */
    public static ActivityWxShowListBinding bind(View rootView) {
        return new ActivityWxShowListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.refresh_layout),
                rootView.findViewById(R.id.title_bar));
    }
}
