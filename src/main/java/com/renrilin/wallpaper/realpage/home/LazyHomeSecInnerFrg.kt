/*
 * Shows wallpaper records for one source type and category in a two-column staggered grid, paged
 * through a view model with pull-to-refresh and load-more. newInstance packs the arguments into a
 * Bundle, and initArgs reads them back before it builds the grid and the refresh layout. initData
 * observes the view model's records LiveData and requests the first page. The refresh and
 * load-more listeners set flags that the observer uses when data arrives: refresh clears the list
 * first, and new items are appended with an adapter notification. An EventBus subscription, held
 * between onStart and onStop, scrolls the grid back to the top, and a scroll listener pauses Glide
 * while the list moves.
 */
package com.renrilin.wallpaper.realpage.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renrilin.wallpaper.R
import com.renrilin.wallpaper.bean.ScrollEvent
import com.renrilin.wallpaper.bean.WallPaperSourceBean
import com.renrilin.wallpaper.databinding.FragmentHomeSecInnerBinding
import com.renrilin.wallpaper.realpage.home.adapter.LazyHomeListAdapter
import com.renrilin.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.renrilin.wallpaper.view.CusLoadMoreLayout
import com.renrilin.wallpaper.view.CusRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blizzard.tool.base.fragment.AbstractFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventReporter
import com.bumptech.glide.Glide
import unnamed.ListHelper
import unnamed.SettingEvent
import unnamed.StringDecoder

class LazyHomeSecInnerFrg : AbstractFragment<FragmentHomeSecInnerBinding>() {


    private var adapter: LazyHomeListAdapter? = null

    private var categoryId: Int = 0
    /**
     * Mutated in place by the LiveData observer and followed by adapter notifications; item clicks
     * index into it by adapter position.
     */
    private var records: ArrayList<WallPaperSourceBean.RecordsBean> = ArrayList()

    private var sourceType = 0

    private val viewModel by viewModels<WallPaperCommonViewModel>()

    /**
     * Set in initArgs; getScrollEvent checks it before it touches the binding.
     */
    private var viewCreated = false

    private var userVisible = false

    /**
     * These flags are set by the refresh and load-more listeners before they request data. The
     * observer reads and clears them, so each stays true until the next records emission arrives.
     */
    private var refreshing = false
    private var loadingMore = false

    /**
     * Holds only the dy of the most recent onScrolled call. Its sign at idle picks which scroll
     * event is reported: a last frame of dy = 8 takes the positive branch, and 0 reports nothing.
     */
    private var scrollDy = 0
    private var extraId: Int = 0
    private var subType: Int = 0

    private var keyword: String = ""

    /**
     * The page that refresh resets the view model to before reloading.
     */
    private val initialPage = 1

    companion object {
        fun newInstance(
            sourceType: Int,
            categoryId: Int,
            extraId: Int,
            keyword: String,
            subType: Int
        ): LazyHomeSecInnerFrg {
            val wallPaperFrg = LazyHomeSecInnerFrg()
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode(""), sourceType)
            bundle.putInt(StringDecoder.decode(""), categoryId)
            bundle.putInt(StringDecoder.decode(""), extraId)
            bundle.putString(StringDecoder.decode(""), keyword)
            bundle.putInt(StringDecoder.decode(""), subType)
            wallPaperFrg.arguments = bundle
            return wallPaperFrg
        }

    }

    override fun initArgs() {
        // The !! calls throw if arguments or these entries are missing; only subType falls back to
        // 0.
        sourceType = arguments?.getInt(StringDecoder.decode(""))!!
        categoryId = arguments?.getInt(StringDecoder.decode(""))!!
        extraId = arguments?.getInt(StringDecoder.decode(""))!!
        keyword = arguments?.getString(StringDecoder.decode(""))!!
        subType = arguments?.getInt(StringDecoder.decode("")) ?: 0
        // viewCreated is set before the grid and refresh setup that follow, which both need the
        // binding.
        viewCreated = true
        initGridPaper()
        initRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getScrollEvent(event: ScrollEvent) {
        if (viewCreated) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun initGridPaper() {
        adapter = LazyHomeListAdapter(this@LazyHomeSecInnerFrg, requireActivity(), records)
        adapter?.setOnItemClickListener(object : LazyHomeListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                EventReporter.reportClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    records[position].type,
                    records[position].categoryName,
                    records[position].id,
                    records[position].title
                )
                EventReporter.reportAction(StringDecoder.decode(""))
                // Receives the whole current list just before navigation, so the target screen is
                // opened with the same records the position refers to.
                ListHelper.prepare(records)
                ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), categoryId.toString())
                    .withInt(StringDecoder.decode(""), viewModel.getCurrentPage())
                    .withInt(StringDecoder.decode(""), position)
                    .withInt(StringDecoder.decode(""), 1)
                    .withInt(StringDecoder.decode(""), sourceType)
                    .withInt(StringDecoder.decode(""), 1)
                    .withInt(StringDecoder.decode(""), subType)
                    .withInt(StringDecoder.decode(""), 1)
                    .withInt(
                        StringDecoder.decode(""),
                        if (sourceType == 1) 21 else 22
                    )
                    .navigation()
            }

        })

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val itemSpaceBig = resources.getDimensionPixelSize(R.dimen.base_dp_12)
        val topSpace = requireContext().resources.getDimensionPixelSize(R.dimen.base_dp_12)
        val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val spanIndex: Int = params.spanIndex
                // The first two adapter positions, normally one per column in the top row, get
                // topSpace. Every later item gets itemSpaceBig.
                if (params.getViewAdapterPosition() == 0 || params.getViewAdapterPosition() == 1) {
                    outRect.top = topSpace
                } else {
                    outRect.top = itemSpaceBig
                }
                // 外侧留整份间距，内侧各留一半，两列之间的缝隙与左右两侧相同
                if (spanIndex == 0) {
                    // If the dimension resolves to 36 px, column 0 gets left 36 and right 18, and
                    // column 1 gets left 18 and right 36. An odd value loses a pixel in the middle
                    // to integer division: 25 gives 12 + 12 = 24.
                    outRect.left = itemSpaceBig
                    outRect.right = itemSpaceBig / 2
                } else {
                    outRect.right = itemSpaceBig
                    outRect.left = itemSpaceBig / 2
                }
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun initData() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        viewModel.getRecordsLiveData().observe(viewLifecycleOwner) { gridPageBeans: List<WallPaperSourceBean.RecordsBean>? ->
            if (refreshing) {
                records.clear()
                refreshing = false
                binding.refreshLayout.finishRefresh()
            }
            if (loadingMore) {
                loadingMore = false
                binding.refreshLayout.finishLoadMore()
            }
            // A null emission still finishes any running refresh or load-more above, but it leaves
            // records unchanged.
            val tmpList: MutableList<WallPaperSourceBean.RecordsBean> = ArrayList()
            if (gridPageBeans != null) {
                tmpList.addAll(gridPageBeans)
                // size is taken before the append. If the list was empty, on first load or after a
                // refresh clear, the whole set is redrawn. Otherwise only the new range is
                // inserted: 20 existing plus 20 new gives notifyItemRangeInserted(20, 20). An
                // empty emission makes addAll return false, so no notification is sent.
                val size = records.size
                if (records.addAll(tmpList)) {
                    if (size == 0) {
                        adapter?.notifyDataSetChanged()
                    } else {
                        adapter?.notifyItemRangeInserted(size, tmpList.size)
                    }
                }
            }
        }
        // Requests data for the page the view model currently holds, with a page size of 20.
        viewModel.loadRecords(
            categoryId,
            viewModel.getCurrentPage(),
            20,
            sourceType,
            keyword,
            initialPage
        )
    }

    fun getCategoryId() = categoryId
    private fun initRefresh() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableFooterTranslationContent(true)
        binding.refreshLayout.setEnableNestedScroll(true)
        binding.refreshLayout.setRefreshHeader(CusRefreshLayout(context))
        binding.refreshLayout.setRefreshFooter(CusLoadMoreLayout(context))
        // Load-more does not change the page here; it uses whatever page the view model holds at
        // that moment.
        binding.refreshLayout.setOnLoadMoreListener { _ ->
            loadingMore = true
            viewModel.loadRecords(
                categoryId,
                viewModel.getCurrentPage(),
                20,
                sourceType,
                keyword,
                initialPage
            )
        }
        binding.refreshLayout.setOnRefreshListener { _ ->
            refreshing = true
            // The page is reset before it is read back, so refresh always asks for initialPage.
            viewModel.setCurrentPage(initialPage)
            viewModel.loadRecords(
                categoryId,
                viewModel.getCurrentPage(),
                20,
                sourceType,
                keyword,
                initialPage
            )
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeSecInnerBinding {
        return FragmentHomeSecInnerBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    fun getSubType() = subType

    fun getSourceType() = sourceType

    override fun onDestroyView() {
        // The listener is removed before super tears down the view, while binding is still usable.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onSetting(event: SettingEvent?) {
    }

    override fun onStart() {
        super.onStart()
        // The guard avoids a second registration, which EventBus rejects, when onStart runs again
        // without an onStop in between.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser

    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // When the list is idle, Glide image requests resume. Any other scroll state
                // pauses them so loads do not compete with scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(this@LazyHomeSecInnerFrg).resumeRequests()
                    // canScrollVertically(1) is false at the bottom edge, so stopScroll halts any
                    // remaining fling there.
                    if (!binding.recyclerView.canScrollVertically(1)) {
                        binding.recyclerView.stopScroll()
                    }
                    if (getScrollDy() > 0) {
                        val scrollDir = StringDecoder.decode("")
                        val scrollPage = StringDecoder.decode("")
                        EventReporter.reportScrollEvent(scrollDir, scrollPage, getSourceType())
                    } else if (getScrollDy() < 0) {
                        val scrollDir = StringDecoder.decode("")
                        val scrollPage = StringDecoder.decode("")
                        EventReporter.reportScrollEvent(scrollDir, scrollPage, getSourceType())
                    }
                } else {
                    Glide.with(this@LazyHomeSecInnerFrg).pauseRequests()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Overwritten on every frame, so only the final direction before idle counts.
                setScrollDy(dy)
            }
        }


    fun getScrollDy() = scrollDy

    fun setScrollDy(scrollDy: Int) {
        this.scrollDy = scrollDy
    }

}
