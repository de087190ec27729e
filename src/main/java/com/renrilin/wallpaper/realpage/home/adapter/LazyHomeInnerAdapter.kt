/*
 * Feeds a ViewPager2 with one LazyHomeSecInnerFrg per category in mTitleList. Every page shares
 * type and settingType and also gets its category's id, name and position.
 */
package com.renrilin.wallpaper.realpage.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renrilin.wallpaper.bean.WallPaperCategoryBean
import com.renrilin.wallpaper.realpage.home.LazyHomeSecInnerFrg

class LazyHomeInnerAdapter(
    private val type: Int, val mTitleList: List<WallPaperCategoryBean>,
    private val settingType: Int,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * The position comes from getItemCount, so it always indexes mTitleList. An empty list yields
     * no pages and no calls here.
     */
    override fun createFragment(position: Int): Fragment {
        return LazyHomeSecInnerFrg.newInstance(
            type,
            mTitleList[position].id,
            position,
            mTitleList[position].name,
            settingType
        )
    }

    override fun getItemCount(): Int {
        return mTitleList.size
    }
}
