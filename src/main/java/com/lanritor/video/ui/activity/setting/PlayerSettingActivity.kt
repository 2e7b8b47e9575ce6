package com.lanritor.video.ui.activity.setting

import android.view.View
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class PlayerSettingActivity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "播放设置"

    override fun onClick(v: View) {
    }
}
