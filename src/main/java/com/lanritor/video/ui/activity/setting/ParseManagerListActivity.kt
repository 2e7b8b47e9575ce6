package com.lanritor.video.ui.activity.setting

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class ParseManagerListActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "解析管理"

    override fun onClick(v: View) {
    }
}
