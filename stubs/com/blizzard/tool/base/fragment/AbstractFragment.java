// Stand-in for the maker's ViewBinding base fragment com.blizzard.tool.base.fragment.AbstractFragment.
package com.blizzard.tool.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class AbstractFragment<VB extends ViewBinding> extends Fragment {
    protected VB binding;
    private boolean dataInitialized;

    protected abstract VB createViewBinding(LayoutInflater inflater, ViewGroup container);

    protected void initArgs() {
    }

    protected void initData() {
    }

    // true: initData() waits for the first onResume()
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    // true: the content may draw under the system bars
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFitsSystemWindows(!isFullScreen());
        dataInitialized = false;
        initArgs();
        if (!isLazyLoadEnabled()) {
            dataInitialized = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataInitialized) {
            dataInitialized = true;
            initData();
        }
    }
}
