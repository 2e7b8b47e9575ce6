package com.lanritor.video.ui.activity.collect

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class CollectActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "我的收藏"

    override fun onClick(v: View) {
    }
}
