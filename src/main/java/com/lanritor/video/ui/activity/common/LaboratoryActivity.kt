package com.lanritor.video.ui.activity.common

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class LaboratoryActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "实验室"

    override fun onClick(v: View) {
    }
}
