/*
 * Pager adapter over MyBaseFragment pages whose list must be assigned to mFragmentList before the
 * pager asks for a title, count or page.
 */
package com.lanritor.video.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanritor.video.ui.fragment.base.MyBaseFragment

class HomeStatePagerAdapter protected constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Starts null, and getCount, getItem and getPageTitle all throw until it is set.
     */
    var mFragmentList: ArrayList<MyBaseFragment>? = null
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
