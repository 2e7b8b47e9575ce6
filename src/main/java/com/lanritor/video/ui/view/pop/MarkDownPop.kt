package com.lanritor.video.ui.view.pop

import android.content.Context
import io.noties.markwon.Markwon

/**
 * A markdown text (the app's help), rendered with Markwon.
 */
class MarkDownPop(context: Context) : TextPop(context, "使用说明") {
    override fun onCreate() {
        super.onCreate()
        Markwon.create(context).setMarkdown(mViewBinding.tvContent, contentText.orEmpty())
    }
}
