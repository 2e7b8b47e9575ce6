package com.lanritor.video.ui.view.pop

import android.content.Context
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.PopTextBinding
import com.lanritor.video.entity.VersionData
import com.lanritor.videp11.R
import com.lxj.xpopup.core.CenterPopupView
import helper.EmptyStateHelper

/**
 * A newer app version: its notes and a button that opens its download page.
 */
class UpdateVersionPop(context: Context) : CenterPopupView(context) {
    private val mViewBinding by viewBinding(PopTextBinding::bind, R.id.pop_root)
    private lateinit var versionData: VersionData

    fun setCheckVersionData(versionData: VersionData) {
        this.versionData = versionData
    }

    override fun getImplLayoutId() = R.layout.pop_text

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
