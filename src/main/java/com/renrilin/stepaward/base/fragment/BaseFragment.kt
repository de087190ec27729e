/*
 * Runs onLazyLoad at most once per view. The lazyLoaded flag is shared by onViewCreated, onResume
 * and onDestroyView, and acts as the guard.
 */
package com.renrilin.stepaward.base.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 主页 tab 的 Fragment 基类：onLazyLoad 每个视图只调用一次，
 * 开启懒加载时在首次可见（onResume）时调用，否则在视图创建后调用
 */
open class BaseFragment : Fragment() {
    private var lazyLoaded = false

    open fun isLazyLoadEnabled(): Boolean = true

    open fun onLazyLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isLazyLoadEnabled()) {
            lazyLoad()
        }
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flag here means a recreated view loads again on its next resume.
        lazyLoaded = false
    }

    private fun lazyLoad() {
        // Checking that the view is not null stops a resume without a view from using up the
        // single call.
        if (!lazyLoaded && view != null) {
            lazyLoaded = true
            onLazyLoad()
        }
    }
}
