/*
 * Lists search results with cover, title and release year, and shows a check mark on the result
 * whose id equals selectedId.
 */
package com.lanritor.video.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.DoubanAuthoritySearchItem
import com.lanritor.videp11.R
import image.ImageLoader

class SearchCommentAdapter : BaseQuickAdapter<DoubanAuthoritySearchItem, BaseViewHolder>(R.layout.item_pop_comment) {

    /**
     * Id of the item to mark. It is read only while binding, so a change shows only after the
     * affected rows are redrawn.
     */
    var selectedId = ""

    override fun convert(holder: BaseViewHolder, item: DoubanAuthoritySearchItem) {
        ImageLoader.load(holder.getView<ImageView>(R.id.iv_cover), item.img)
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_year, "上映日期:" + item.year)

        // setGone with true hides the mark and frees its space; only an exact id match shows it.
        if(selectedId==item.id){
            holder.setGone(R.id.iv_check, false)
        }else{
            holder.setGone(R.id.iv_check, true)
        }
    }
}
