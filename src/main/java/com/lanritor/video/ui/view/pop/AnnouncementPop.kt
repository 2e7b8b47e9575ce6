package com.lanritor.video.ui.view.pop

import android.content.Context
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.PopTextBinding
import com.lanritor.videp11.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The server's announcement.
 */
class AnnouncementPop(context: Context) : CenterPopupView(context) {
    private val mViewBinding by viewBinding(PopTextBinding::bind, R.id.pop_root)
    private var content: String? = null

    fun setContent(content: String?) {
        this.content = content
    }

    override fun getImplLayoutId() = R.layout.pop_text

    override fun onCreate() {
        super.onCreate()
        mViewBinding.tvTitle.text = "公告"
        mViewBinding.tvContent.text = content
        mViewBinding.btnConfirm.setOnClickListener { dismiss() }
    }
}
