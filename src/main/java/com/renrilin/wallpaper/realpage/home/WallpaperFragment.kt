/*
 * Hosts a single LazyHomeInnerFrg, created with categoryId 0 and sourceType 1, inside its inflated
 * layout's content container.
 */
package com.renrilin.wallpaper.realpage.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrilin.stepaward.base.fragment.BaseFragment
import com.renrilin.wallpaper.R
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.StringDecoder

/**
  * 壁纸页，内部加载 LazyHomeInnerFrg
 */
@Route(path = "/wallpaper/wallpaperFragment")
class WallpaperFragment : BaseFragment() {
    override fun isLazyLoadEnabled(): Boolean {
        return false
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.frag_wallpaper, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored child fragment manager already holds the inner fragment, so it is added only
        // when the container is empty.
        if (childFragmentManager.findFragmentById(R.id.home_layout_content) == null) {
            addContentFragment()
        }

    }

    private fun addContentFragment() {
        childFragmentManager.beginTransaction()
                .add(R.id.home_layout_content, LazyHomeInnerFrg.newInstance(0, 1), StringDecoder.decode(""))
                .commitAllowingStateLoss()
    }


    private val viewCache = mutableMapOf<Int, View?>()
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Left empty because lazy loading is disabled above.
     */
    override fun onLazyLoad() {

    }
}
