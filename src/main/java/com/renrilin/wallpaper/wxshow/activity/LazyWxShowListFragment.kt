/*
 * A two-column wallpaper grid with pull-to-refresh and paged load-more. lazyFetchData builds the
 * views and then initData, which registers two LiveData observers and requests categories. Each
 * category result takes the first category and asks for a page of 20 records at the current page.
 * Each record result either replaces or extends the sources list and hands it to the adapter.
 * Refresh sets page to 1 and load-more increments it, and both request categories again, so every
 * page goes categories → records. The page, sources and category fields are shared between these
 * callbacks.
 */
package com.renrilin.wallpaper.wxshow.activity

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renrilin.stepaward.base.fragment.LazyLoadFragment
import com.renrilin.wallpaper.R
import com.renrilin.wallpaper.bean.WallPaperCategoryBean
import com.renrilin.wallpaper.bean.WallPaperSourceBean
import com.renrilin.wallpaper.databinding.ActivityWxShowListBinding
import com.renrilin.wallpaper.realpage.home.vm.LazyHomeViewModel
import com.renrilin.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.renrilin.wallpaper.wxshow.adapter.TwoColumnSpacingItemDecoration
import com.renrilin.wallpaper.wxshow.adapter.LazyWxShowListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ActivityHelper
import unnamed.EventReporter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.StringDecoder

@Route(path = "/wallpaper/wxShowListFragment")
class LazyWxShowListFragment : LazyLoadFragment(), OnLoadMoreListener, OnRefreshListener {
    var adapter: LazyWxShowListAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var commonViewModel: WallPaperCommonViewModel? = null
    var homeViewModel: LazyHomeViewModel? = null
    var category: WallPaperCategoryBean? = null
    /**
     * Holds all records loaded so far. It is cleared when a page-1 result arrives and appended to
     * otherwise, and it is always passed whole to the adapter.
     */
    val sources = mutableListOf<WallPaperSourceBean.RecordsBean>()
    /**
     * The page number starts at 1. After two load-mores it is 3, so the next category result
     * requests records 41–60.
     */
    var page = 1
    /**
     * Passed to loadRecords and also checked for an empty result. Because it is fixed at 2, an
     * empty page always marks load-more as having no more data.
     */
    val mode = 2

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val inflated = inflateBinding(inflater, container)
        if (Build.BRAND == StringDecoder.decode("")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT
        ) {
            println(StringDecoder.decode(""))
        }
        return inflated
    }


    override fun onVisible() {
        for (i in 0 until 10) {
        }
    }

    override fun onInvisible() {
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    override fun initView() {
        (binding!! as ActivityWxShowListBinding).let {
            it.titleBar.apply {
                setOnBackClickListener { view -> onBackClicked(view) }
                setOnRightClickListener { view -> onSettingsClicked(view) }
            }

            // The grid's span of 2 matches TwoColumnSpacingItemDecoration. The spacing comes from
            // a dimension resource converted to whole pixels.
            layoutManager = GridLayoutManager(hostActivity, 2)
            adapter = LazyWxShowListAdapter(hostActivity)
            val px = resources.getDimensionPixelOffset(R.dimen.base_dp_16)
            val itemDecoration = TwoColumnSpacingItemDecoration(px)
            it.recyclerView.addItemDecoration(itemDecoration)
            it.recyclerView.layoutManager = layoutManager
            it.recyclerView.adapter = adapter

            it.refreshLayout.apply {
                setEnableLoadMore(true)
                setEnableFooterTranslationContent(true)
                setEnableNestedScroll(true)
                // The fragment itself receives both gestures, in onLoadMore and onRefresh below.
                setOnLoadMoreListener(this@LazyWxShowListFragment)
                setOnRefreshListener(this@LazyWxShowListFragment)
            }
        }
    }

    override fun initData() {
        commonViewModel = ViewModelProvider(this).get(WallPaperCommonViewModel::class.java)
        commonViewModel?.getRecordsLiveData()?.observe(this) {
            // This runs for every result, including null, so the loading indicator and both
            // refresh animations always stop before the data is checked.
            ActivityHelper.hideLoading()
            (binding!! as ActivityWxShowListBinding).apply {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
            }
            if (it == null) {
                return@observe
            }
            // On page 1 the list is cleared before new records are added, so a refresh replaces
            // the list and load-more appends to it. For example, a refresh returning 20 records
            // gives 20 items, and a following load-more returning 20 gives 40.
            if (page == 1) {
                sources.clear()
            }
            if (it.isNotEmpty()) {
                sources.addAll(it)
                // The adapter is updated only when a category has been stored. The category
                // observer sets it before calling loadRecords.
                category?.apply {
                    adapter!!.setData(sources, id, page)
                }
            } else {
                // an empty page: where it was page 1, the list cleared above is shown empty
                adapter?.notifyDataSetChanged()
                if (mode == 2) {
                    (binding!! as ActivityWxShowListBinding).refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }

        homeViewModel = LazyHomeViewModel()
        // Only the first category is used, and its id, type and name select the records. A null or
        // empty list just stops the refresh animations and loads nothing.
        homeViewModel!!.getCategoryLiveData()?.observe(this) {
            if (it != null && it.size > 0) {
                it[0].apply {
                    category = it[0]
                    // Requests 20 records for whatever page holds at this moment, so the increment
                    // or reset made by onLoadMore or onRefresh takes effect here.
                    commonViewModel?.loadRecords(id, page, 20, type, name, mode)
                }
            } else {
                (binding!! as ActivityWxShowListBinding).apply {
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishRefresh()
                }
            }
        }

        // If the host is already finishing, ActivityHelper.finish is called, but the category
        // request below is still made.
        hostActivity?.apply {
            if (isFinishing) {
                ActivityHelper.finish(hostActivity)
            }
        }

        // Starts the chain: the category result triggers loadRecords, whose result fills the grid.
        homeViewModel?.loadWallPaperCategory(6)
    }

    /**
     * The views are built and the first request is made only here, not when the view is created.
     */
    override fun lazyFetchData() {
        EventReporter.reportPageView(StringDecoder.decode(""))
        initView()
        initData()
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActivityWxShowListBinding {
        // Inflates with the fragment's own layoutInflater instead of the passed inflater and
        // container. The result is stored in binding, which initView and both observers cast back
        // to this type.
        binding = ActivityWxShowListBinding.inflate(layoutInflater)
        val inflated = binding as ActivityWxShowListBinding
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        return inflated
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is increased before the category request, and the records observer reads it
        // when the reply arrives.
        page++
        homeViewModel!!.loadWallPaperCategory(6)
        for (i in 0 until 10) {
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 makes the next records result clear sources instead of appending.
        page = 1
        homeViewModel!!.loadWallPaperCategory(6)
        if (Build.BRAND == StringDecoder.decode("")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT
        ) {
            println(StringDecoder.decode(""))
        }
    }

    @SensorsDataInstrumented
    private fun onSettingsClicked(view: View) {
        EventReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""))
        // Opens the settings screen on top of the host activity.
        startActivity(Intent(hostActivity, LazyWxShowSettingActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBackClicked(view: View) {
        EventReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""))
        // Closes the whole host activity rather than only removing this fragment.
        hostActivity?.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
