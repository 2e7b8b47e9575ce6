/*
 * Fills the title and content in onCreate, so setContent must be called before the popup is shown
 * for the text to appear. Subclasses read contentText, or replace the texts and the button action
 * after super.onCreate.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.PopTextBinding
import com.lanritor.videp11.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A titled text on pop_text whose button closes it: the base of the app's text popups.
 */
open class TextPop(context: Context, private val title: String) : CenterPopupView(context) {
    protected val mViewBinding by viewBinding(PopTextBinding::bind, R.id.pop_root)
    /**
     * A null value leaves tv_content empty.
     */
    protected var contentText: String? = null

    fun setContent(content: String?) {
        contentText = content
    }

    override fun getImplLayoutId() = R.layout.pop_text

    override fun onCreate() {
        super.onCreate()
        mViewBinding.tvTitle.text = title
        mViewBinding.tvContent.text = contentText
        mViewBinding.btnConfirm.setOnClickListener { dismiss() }
    }
}
