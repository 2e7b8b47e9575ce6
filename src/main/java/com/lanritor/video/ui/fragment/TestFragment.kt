/*
 * Minimal MyBaseFragment that shows the home layout, leaves every lifecycle hook empty, and
 * reports itself enabled.
 */
package com.lanritor.video.ui.fragment

import android.view.View
import com.lanritor.video.ui.fragment.base.MyBaseFragment
import com.lanritor.videp11.R

class TestFragment : MyBaseFragment() {
    /**
     * Always reports true, whatever the fragment's state.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    override fun initListener() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
    }

    override fun onClick(v: View?) {
    }

    override fun loadData() {
    }

    override fun onDataLoaded() {
    }

    override fun initAdapter() {
    }

    companion object {
    }
}
