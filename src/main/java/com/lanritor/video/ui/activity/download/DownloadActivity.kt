package com.lanritor.video.ui.activity.download

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class DownloadActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "我的下载"

    override fun onClick(v: View) {
    }
}
