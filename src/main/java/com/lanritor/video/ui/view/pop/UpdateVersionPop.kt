/*
 * Reuses the text popup for a new version. The title shows v plus the version, so 2.1 gives 发现新版本
 * v2.1, and the button opens versionData.url and then closes the popup.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import com.lanritor.video.entity.VersionData
import helper.EmptyStateHelper

/**
 * A newer app version: its notes and a button that opens its download page.
 */
class UpdateVersionPop(context: Context) : TextPop(context, "") {
    /**
     * setCheckVersionData must run before the popup is created, or reading versionData throws.
     */
    private lateinit var versionData: VersionData

    fun setCheckVersionData(versionData: VersionData) {
        this.versionData = versionData
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding.tvTitle.text = "发现新版本 v" + versionData.version
        mViewBinding.tvContent.text = versionData.content
        mViewBinding.btnConfirm.text = "立即更新"
        mViewBinding.btnConfirm.setOnClickListener {
            EmptyStateHelper.openUrl(context, versionData.url!!)
            dismiss()
        }
    }
}
