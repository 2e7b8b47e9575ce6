/*
 * Shows the debugHtml captured for each VideoLine as editable text in an item_debug_html row.
 */
package com.lanritor.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoLine
import com.lanritor.videp11.R
import org.jsoup.Jsoup

class DebugDetailHtmlAdapter : BaseQuickAdapter<VideoLine, BaseViewHolder>(R.layout.item_debug_html) {

    override fun convert(holder: BaseViewHolder, item: VideoLine) {
        // Jsoup parses the raw HTML, and only the body's inner HTML is displayed, so head content
        // is left out.
        val doc = Jsoup.parse(item.debugHtml)
        val body = doc.body()
        val html = body.html()
        holder.setText(R.id.et_html, html)
    }
}
