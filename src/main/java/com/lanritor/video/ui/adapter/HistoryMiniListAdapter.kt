/*
 * Compact history rows: each DbHistory shows only its thumbnail and its name joined to its part by
 * an underscore. No progress, time or delete handling is bound.
 */
package com.lanritor.video.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.videp11.R
import image.ImageLoader

/**
 * 小尺寸历史列表
 */
class HistoryMiniListAdapter : BaseQuickAdapter<DbHistory, BaseViewHolder>(R.layout.item_history_mini) {

    override fun convert(holder: BaseViewHolder, item: DbHistory) {
        val iv_img = holder.getView<ImageView>(R.id.iv_img)
        ImageLoader.load(iv_img, item.pic)
        // For example, name A and part 2 show A_2.
        holder.setText(R.id.tv_name, item.name + "_" + item.part)
    }
}
