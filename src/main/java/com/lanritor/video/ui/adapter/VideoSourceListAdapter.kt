/*
 * Binds each video source to its name and an enable switch whose changes are written back through
 * VideoDatabase.saveVideoSource.
 */
package com.lanritor.video.ui.adapter

import app.database.VideoDatabase
import com.bitvale.switcher.SwitcherX
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.dbentity.DbVideoSource
import com.lanritor.videp11.R

/**
 * 视频源 列表: toggling the switch saves the source's enable flag.
 */
class VideoSourceListAdapter : BaseQuickAdapter<DbVideoSource, BaseViewHolder>(R.layout.item_video_source) {

    override fun convert(holder: BaseViewHolder, item: DbVideoSource) {
        holder.setText(R.id.tv_name, item.name.toString())
        val sx_enable = holder.getView<SwitcherX>(R.id.sx_enable)
        // 设置选中状态前先清掉监听，避免触发保存
        sx_enable.setOnCheckedChangeListener {}
        // A null enable throws here through !!.
        sx_enable.setChecked(item.enable!!)
        // A recycled row gets a fresh listener that captures this item, so a toggle saves only the
        // source the row now shows.
        sx_enable.setOnCheckedChangeListener {
            item.enable = it
            VideoDatabase.saveVideoSource(item)
        }
    }
}
