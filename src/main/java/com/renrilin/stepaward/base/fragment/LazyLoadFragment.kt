/*
 * Adds view binding and visibility callbacks on top of BaseFragment's once-per-view load, and
 * routes that load to lazyFetchData. binding lives from onCreateView to onDestroyView, and
 * hostActivity lives from onAttach to onDetach, so each is null outside its span.
 */
package com.renrilin.stepaward.base.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * 懒加载 Fragment：首次可见时调用一次 lazyFetchData（由子类自行 initView/initData），
 * 每次 onResume/onPause 回调 onVisible/onInvisible
 */
abstract class LazyLoadFragment : BaseFragment() {
    var binding: ViewBinding? = null
    var hostActivity: Activity? = null

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun onVisible()

    abstract fun onInvisible()

    abstract fun initView()

    abstract fun initData()

    abstract fun lazyFetchData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the context is not an Activity.
        hostActivity = context as? Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createViewBinding(inflater, container)
        // initView and initData are not called anywhere in this class.
        return binding!!.root
    }

    /**
     * Marked final so subclasses put their first-load work in lazyFetchData.
     */
    final override fun onLazyLoad() {
        lazyFetchData()
    }

    override fun onResume() {
        super.onResume()
        // super.onResume runs the lazy load first, so on the first resume onVisible comes after
        // lazyFetchData.
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }
}
