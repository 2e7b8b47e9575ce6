/*
 * Lists finished downloads. Each DownLoadCompleteData supplies its thumbnail and watch progress
 * from the dbDownLoad record, and its file name and id from downloadEntity. A delete tap passes
 * the downloadEntity id to a caller-supplied callback, which must remove the row.
 */
package com.lanritor.video.ui.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.DownLoadCompleteData
import com.lanritor.videp11.R
import image.ImageLoader

/**
 * 下载完成列表
 */
class DownLoadListAdapter() : BaseQuickAdapter<DownLoadCompleteData, BaseViewHolder>(R.layout.item_download) {

    /**
     * Installs the delete callback. Without it, taps do nothing.
     */
    constructor(del: (Long) -> Unit) : this() {
        deleteListener = del
    }

    var deleteListener: (id: Long) -> Unit = {}

    private fun onDeleteClick(item: DownLoadCompleteData, view: View) {
        val downloadEntity = item.downloadEntity
        val id = downloadEntity?.id
        // Throws if downloadEntity or its id is null, so any row that can be deleted needs both.
        deleteListener.invoke(id!!)
    }

    override fun convert(holder: BaseViewHolder, item: DownLoadCompleteData) {
        val iv_img = holder.getView<ImageView>(R.id.iv_img)
        ImageLoader.load(iv_img, item.dbDownLoad?.pic)
        holder.setText(R.id.tv_name, item.downloadEntity?.fileName)
        // With no dbDownLoad the label is empty. Otherwise current must be non-null, and only
        // values above 2,000 ms show a position. The value is formatted as a point in time, so
        // whole hours drop out: 3,700,000 ms shows 01分钟40秒 in time zones offset by whole hours.
        var duration = item.dbDownLoad?.let {
            if (it.current!! > 2_000) {
                "已观看至" + TimeUtils.millis2String(it.current!!, "mm分钟ss秒")
            } else {
                "暂未观看"
            }
        } ?: ""
        holder.setText(R.id.tv_duration_time, duration)
        val iv_del = holder.getView<ImageView>(R.id.iv_del)
        iv_del.setOnClickListener { view: View -> onDeleteClick(item, view) }
    }
}
