/*
 * Shows the debugSearchHtml captured for each VideoDetail as text in an item_debug_html row.
 */
package com.lanritor.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.VideoDetail
import com.lanritor.videp11.R
import org.jsoup.Jsoup

class DebugSearchHtmlAdapter : BaseQuickAdapter<VideoDetail, BaseViewHolder>(R.layout.item_debug_html) {

    override fun convert(holder: BaseViewHolder, item: VideoDetail) {
        // Parsed with Jsoup, and only the body's inner HTML reaches et_html, so head content does
        // not appear.
        val doc = Jsoup.parse(item.debugSearchHtml)
        val body = doc.body()
        val html = body.html()
        holder.setText(R.id.et_html, html)
    }
}
