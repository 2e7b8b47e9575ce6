package com.lanritor.video.ui.activity.about

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class AboutActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "关于我们"

    override fun onClick(v: View) {
    }
}
