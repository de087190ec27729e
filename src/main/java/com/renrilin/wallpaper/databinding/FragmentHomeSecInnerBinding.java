/*
 * Gives typed access to the fragment_home_sec_inner layout, whose root is itself a
 * SmartRefreshLayout wrapping a RecyclerView. bind casts the root and looks up only the list by
 * id.
 */
package com.renrilin.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renrilin.wallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of fragment_home_sec_inner.xml. */
public final class FragmentHomeSecInnerBinding implements ViewBinding {
    private final SmartRefreshLayout rootView;
    public final RecyclerView recyclerView;
    /**
     * The same object as rootView; bind passes the root twice, so refreshing through this field
     * and through getRoot affects one view.
     */
    public final SmartRefreshLayout refreshLayout;

    private FragmentHomeSecInnerBinding(SmartRefreshLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a root with no parent, for the caller to add.
     */
    public static FragmentHomeSecInnerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_home_sec_inner, null, false));
    }

    /**
     * The root is cast twice and only recycler_view is searched for; a root of another type throws
     * ClassCastException.
     */
    public static FragmentHomeSecInnerBinding bind(View rootView) {
        return new FragmentHomeSecInnerBinding((SmartRefreshLayout) rootView,
                rootView.findViewById(R.id.recycler_view),
                (SmartRefreshLayout) rootView);
    }
}
