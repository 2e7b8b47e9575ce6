/*
 * Binds each found cast device to one row of item_cast_screen, showing only the device's name in
 * tv_name.
 */
package com.lanritor.video.ui.adapter

import c0.CastDevice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.videp11.R

/**
 * 投屏设备列表
 */
class SearchCastScreenListAdapter : BaseQuickAdapter<CastDevice, BaseViewHolder>(R.layout.item_cast_screen) {

    override fun convert(holder: BaseViewHolder, item: CastDevice) {
        holder.setText(R.id.tv_name, item.name)
    }
}
