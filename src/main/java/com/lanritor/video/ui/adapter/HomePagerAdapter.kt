/*
 * Supplies a fixed list of MyBaseFragment pages to a ViewPager, taking each title, the count and
 * each page directly from the list given at construction.
 */
package com.lanritor.video.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanritor.video.ui.fragment.base.MyBaseFragment

/**
 * fm must be non-null. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches
 * the resumed state.
 */
class HomePagerAdapter(fm: FragmentManager?, list: ArrayList<MyBaseFragment>) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Setting this to null later makes every override throw.
     */
    var mFragmentList: ArrayList<MyBaseFragment>? = list

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentList!![position].title
    }

    override fun getCount(): Int {
        return mFragmentList!!.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList!![position]
    }
}
