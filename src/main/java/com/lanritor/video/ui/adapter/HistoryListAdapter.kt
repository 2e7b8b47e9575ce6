/*
 * Binds viewing history (DbHistory) into item_history rows: thumbnail, name with part, watched
 * position and last update time. A tap on the delete icon is reported to a caller-supplied
 * callback with the item id and current row position. The adapter leaves removing the row to that
 * callback.
 */
package com.lanritor.video.ui.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.dbentity.DbHistory
import com.lanritor.videp11.R
import image.ImageLoader

/**
 * 历史列表
 */
class HistoryListAdapter() : BaseQuickAdapter<DbHistory, BaseViewHolder>(R.layout.item_history) {

    /**
     * Installs the delete callback. The no-argument constructor keeps the no-op default.
     */
    constructor(del: (Long, Int) -> Unit) : this() {
        deleteListener = del
    }

    var deleteListener: (id: Long, position: Int) -> Unit = { _, _ -> }

    private fun onDeleteClick(item: DbHistory, holder: BaseViewHolder, view: View) {
        // The position is read at tap time, so it matches the row's place even after earlier rows
        // are removed.
        deleteListener.invoke(item.id, holder.layoutPosition)
    }

    override fun convert(holder: BaseViewHolder, item: DbHistory) {
        val iv_img = holder.getView<ImageView>(R.id.iv_img)
        ImageLoader.load(iv_img, item.pic)
        // Joins name and part with an underscore. For example, name A and part 3 show A_3.
        holder.setText(R.id.tv_name, item.name + "_" + item.part)
        // progress must be non-null. Values above 2,000 show the watched position; anything else
        // shows 暂未观看.
        var duration = if (item.progress!! > 2_000) {
            "已观看至" + TimeUtils.millis2String(item.progress!!, "mm分钟ss秒")
        } else {
            "暂未观看"
        }
        // millis2String treats the progress as a point in time, so an hour or more wraps. For
        // example, 3,700,000 ms shows 01分钟40秒 in time zones offset by whole hours.
        holder.setText(R.id.tv_duration_time, duration)
        // updateTime is formatted with TimeUtils's default date-time pattern.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.updateTime))
        val iv_del = holder.getView<ImageView>(R.id.iv_del)
        iv_del.setOnClickListener { view: View -> onDeleteClick(item, holder, view) }
    }
}
