package com.lanritor.video.ui.view.pop

import android.content.Context
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.PopTextBinding
import com.lanritor.videp11.R
import com.lxj.xpopup.core.CenterPopupView
import io.noties.markwon.Markwon

/**
 * A markdown text (the app's help), rendered with Markwon.
 */
class MarkDownPop(context: Context) : CenterPopupView(context) {
    private val mViewBinding by viewBinding(PopTextBinding::bind, R.id.pop_root)
    private var content = ""

    fun setContent(content: String) {
        this.content = content
    }

    override fun getImplLayoutId() = R.layout.pop_text

    override fun onCreate() {
        super.onCreate()
        mViewBinding.tvTitle.text = "使用说明"
        Markwon.create(context).setMarkdown(mViewBinding.tvContent, content)
        mViewBinding.btnConfirm.setOnClickListener { dismiss() }
    }
}
