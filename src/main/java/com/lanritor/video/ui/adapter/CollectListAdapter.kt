/*
 * Binds saved favourites (DbCollect) into item_collect rows with thumbnail and name. A tap on the
 * delete icon is reported to a caller-supplied callback with the item id and row position. The
 * adapter itself never removes the row, so the callback must do that.
 */
package com.lanritor.video.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.dbentity.DbCollect
import com.lanritor.videp11.R
import image.ImageLoader

/**
 * 收藏列表
 */
class CollectListAdapter() : BaseQuickAdapter<DbCollect, BaseViewHolder>(R.layout.item_collect) {

    /**
     * Installs the delete callback. The no-argument constructor keeps the no-op default.
     */
    constructor(del: (Long, Int) -> Unit) : this() {
        deleteListener = del
    }

    var deleteListener: (id: Long, position: Int) -> Unit = { _, _ -> }

    private fun onDeleteClick(item: DbCollect, holder: BaseViewHolder, view: View) {
        // layoutPosition is read when the icon is tapped, not when the row was bound, so it tracks
        // the row's current place.
        deleteListener.invoke(item.id, holder.layoutPosition)
    }

    override fun convert(holder: BaseViewHolder, item: DbCollect) {
        val iv_img = holder.getView<ImageView>(R.id.iv_img)
        ImageLoader.load(iv_img, item.pic)
        holder.setText(R.id.tv_name, item.name)
        val iv_del = holder.getView<ImageView>(R.id.iv_del)
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        iv_del.setOnClickListener { view: View -> onDeleteClick(item, holder, view) }
    }
}
