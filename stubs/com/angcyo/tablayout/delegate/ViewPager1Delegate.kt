// Stand-in for DslTabLayout's ViewPager1Delegate: links a tab row and a ViewPager both ways.
package com.angcyo.tablayout.delegate

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout

class ViewPager1Delegate {
    companion object {
        fun install(viewPager: ViewPager, tabLayout: DslTabLayout) {
            tabLayout.onTabClick = { viewPager.currentItem = it }
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = tabLayout.setCurrentItem(position)
            })
            tabLayout.setCurrentItem(viewPager.currentItem)
        }
    }
}
