package com.lanritor.video.ui.activity.help

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class DirectionsUseActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "使用说明"

    override fun onClick(v: View) {
    }
}
