/*
 * Hosts a horizontal row of category labels above a pager holding one page per category. initArgs
 * reads the two arguments and derives adapterType, which selects both the category request and the
 * pager adapter. It then wires the label list to the shared categories list. initData observes the
 * view model's category LiveData and refills that same list in place. It also marks the selected
 * entry, may save two category ids, refreshes the labels and rebuilds the pager. Tapping a label
 * moves the pager to the same index, records it as selected and reports tracking events.
 */
package com.renrilin.wallpaper.realpage.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrilin.wallpaper.R
import com.renrilin.wallpaper.bean.WallPaperCategoryBean
import com.renrilin.wallpaper.databinding.FragmentLazyHomeInnerBinding
import com.renrilin.wallpaper.realpage.home.adapter.LazyHomeInnerAdapter
import com.renrilin.wallpaper.realpage.home.adapter.LazyLabelAdapter
import com.renrilin.wallpaper.realpage.home.vm.LazyHomeViewModel
import com.blizzard.tool.base.fragment.AbstractFragment
import unnamed.EventReporter
import unnamed.ListHelper
import unnamed.StringDecoder

/**
  *延迟加载页面-fragment内部
 */
class LazyHomeInnerFrg : AbstractFragment<FragmentLazyHomeInnerBinding>() {

    companion object {
        //@param categoryId 分类id
        //@param sourceType 来源类型，默认0
        fun newInstance(categoryId: Int, sourceType: Int = 0): LazyHomeInnerFrg {
            // The ids go into the arguments Bundle, so the fragment re-reads them in initArgs
            // under the same decoded keys rather than holding them only in fields.
            val fragment: LazyHomeInnerFrg = LazyHomeInnerFrg()
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode(""), categoryId)
            bundle.putInt(StringDecoder.decode(""), sourceType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null if the fragment has no arguments; it is compared against defaultId and targetId.
     */
    var categoryId: Int? = null
    var sourceType: Int = 0
    var adapterType: Int = 0
    /**
     * Index flagged as selected when categories arrive; label clicks update it.
     */
    private var selectedIndex: Int = 0
    var labelAdapter: LazyLabelAdapter? = null
    var contentAdapter: LazyHomeInnerAdapter? = null
    /**
     * One list instance is shared by both adapters and refilled in place rather than replaced, so
     * both see each update.
     */
    var categories: ArrayList<WallPaperCategoryBean> = ArrayList()
    /**
     * WallpaperFragment passes categoryId 0, which matches this value and enables the id-saving
     * branch.
     */
    var targetId: Int = 0
    private var defaultId = 1


    override fun initArgs() {
        this.categoryId = arguments?.getInt(StringDecoder.decode(""))
        this.sourceType = arguments?.getInt(StringDecoder.decode("")) ?: 0
        // For example, newInstance(0, 1) gives sourceType 1 and so adapterType 2, while
        // newInstance(5) gives adapterType 1.
        this.adapterType =
            if (categoryId == defaultId || sourceType == 1) 2 else 1

        initLabelList()
    }

    override fun initData() {
        // Null emissions are ignored and leave the previous list in place.
        getViewModel().getCategoryLiveData()?.observe(this, {
            if (it != null) {
                categories.clear()
                categories.addAll(it)

                if (categories.size > 0) {
                    // On an empty list, flagging and id saving are skipped, but the labels and
                    // pager are still refreshed.
                    categories[selectedIndex].isSelect = true

                    if (categoryId == targetId){
                        for (i in categories.indices){
                            // A category whose name equals the first decoded name is saved as the
                            // first id, and one matching the second as the second id. If several
                            // match, the last one wins.
                            if (StringDecoder.decode("") == categories[i].name){
                                ListHelper.saveFirstCategoryId(categories[i].id)
                            }else if (StringDecoder.decode("") == categories[i].name){
                                ListHelper.saveSecondCategoryId(categories[i].id)
                            }
                        }
                    }
                }
                labelAdapter?.notifyDataSetChanged()
                // The pager adapter is recreated on every non-null emission.
                initContentPager()
            }
        })

        // The load starts after the observer is registered, so its result reaches that observer.
        getViewModel().loadWallPaperCategory(adapterType)
    }


    private fun getViewModel(): LazyHomeViewModel {
        return viewModelLazy.value
    }
    /**
     * The view model is scoped to this fragment's own store, so each inner fragment instance gets
     * its own view model.
     */
    private val viewModelLazy = createViewModelLazy(
        LazyHomeViewModel::class,
        {
            viewModelStore
        }, null
    )

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLazyHomeInnerBinding {
        return FragmentLazyHomeInnerBinding.inflate(inflater)
    }


    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    /**
      * 顶部分类标签栏
     */
    private fun initLabelList() {
        if (labelAdapter == null){
            labelAdapter = LazyLabelAdapter(requireContext(), categories)
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        val leftMargin = resources.getDimensionPixelOffset(R.dimen.base_dp_16)
        val rightMargin = resources.getDimensionPixelOffset(R.dimen.base_dp_8)

        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // Only the first label gets the left offset, while every label gets the right one.
                // With three labels, the layout reads left, then label, right, label, right,
                // label, right.
                if (pos == 0) {
                    outRect.left = leftMargin
                }
                outRect.right = rightMargin
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = labelAdapter

        labelAdapter?.setOnItemClickListener(object : LazyLabelAdapter.OnItemClickListener {
            override fun onItemClick(currentIndex: Int, item: WallPaperCategoryBean) {
                // Label index and page index line up only because both adapters read the same list
                // in the same order.
                binding.contentPager.setCurrentItem(currentIndex)
                setSelectedIndex(currentIndex)
                //媒体分类埋点
                if (categoryId == defaultId){
                    EventReporter.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),categories[currentIndex].name)
                } else {
                    EventReporter.trackEvent(StringDecoder.decode(""),StringDecoder.decode(""),categories[currentIndex].name)
                }
                EventReporter.trackCategory(categories[currentIndex].name)
            }
        })

        labelAdapter?.notifyDataSetChanged()
    }

    private fun initContentPager() {
        contentAdapter = LazyHomeInnerAdapter(adapterType, categories,sourceType, this)
        binding.contentPager.adapter = contentAdapter
        // Swiping is disabled, so pages change only through label clicks. Up to three neighbouring
        // pages on each side stay created.
        binding.contentPager.isUserInputEnabled = false
        binding.contentPager.offscreenPageLimit = 3
    }

    /**
     * Only the index is stored, and it takes effect when the next category list arrives.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    private val viewCache = mutableMapOf<Int, View?>()
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
