package com.lanritor.video.ui.activity.video

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class VideoDetailNewActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "详情"

    override fun onClick(v: View) {
    }
}
