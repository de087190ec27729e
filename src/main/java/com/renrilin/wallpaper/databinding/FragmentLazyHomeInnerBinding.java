/*
 * Gives typed access to the fragment_lazy_home_inner layout: a LinearLayout root holding a
 * ViewPager2 and a RecyclerView. inflate creates the tree and bind resolves both children by id
 * once.
 */
package com.renrilin.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.renrilin.wallpaper.R;

/** View binding of fragment_lazy_home_inner.xml. */
public final class FragmentLazyHomeInnerBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * A ViewPager2 from AndroidX; if content_pager is a different class, bind throws
     * ClassCastException.
     */
    public final ViewPager2 contentPager;
    public final RecyclerView recyclerView;

    private FragmentLazyHomeInnerBinding(LinearLayout rootView, ViewPager2 contentPager, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentPager = contentPager;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflated root has no parent, so its layout_ attributes wait until the caller attaches
     * it.
     */
    public static FragmentLazyHomeInnerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_lazy_home_inner, null, false));
    }

    /**
     * A missing id leaves that field null without an error.
     */
    public static FragmentLazyHomeInnerBinding bind(View rootView) {
        return new FragmentLazyHomeInnerBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.content_pager),
                rootView.findViewById(R.id.recycler_view));
    }
}
