package com.lanritor.video.ui.activity.history

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class HistoryActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "观看历史"

    override fun onClick(v: View) {
    }
}
