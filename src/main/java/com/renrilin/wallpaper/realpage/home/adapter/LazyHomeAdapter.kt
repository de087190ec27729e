/*
 * Supplies a ViewPager2 with one or two home pages: page 0 always, and page 1 only when
 * Labels.isAvailable is true at construction.
 */
package com.renrilin.wallpaper.realpage.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renrilin.wallpaper.realpage.home.LazyHomeInnerFrg
import unnamed.Labels

class LazyHomeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var fragments = arrayListOf<Fragment>()

    init {
        fragments.add(LazyHomeInnerFrg.newInstance(0))
        if (Labels.isAvailable){
            fragments.add(LazyHomeInnerFrg.newInstance(1))
        }
    }

    /**
     * The fragments list only sets the page count. Each position gets a new LazyHomeInnerFrg built
     * from its index.
     */
    override fun createFragment(position: Int): Fragment {
        return LazyHomeInnerFrg.newInstance(position)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
