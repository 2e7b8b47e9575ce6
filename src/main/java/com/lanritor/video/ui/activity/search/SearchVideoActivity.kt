package com.lanritor.video.ui.activity.search

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class SearchVideoActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "搜索"

    override fun onClick(v: View) {
    }
}
