package com.lanritor.video.ui.activity.share

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class ShareActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "分享"

    override fun onClick(v: View) {
    }
}
