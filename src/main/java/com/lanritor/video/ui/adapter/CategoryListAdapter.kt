/*
 * Shows each CategoryData name in an item_text row and marks the selected category by its
 * background colour.
 */
package com.lanritor.video.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.CategoryData
import com.lanritor.videp11.R

/**
 * 分类列表
 */
class CategoryListAdapter : BaseQuickAdapter<CategoryData, BaseViewHolder>(R.layout.item_text) {

    override fun convert(holder: BaseViewHolder, item: CategoryData) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        tv_name.text = item.name
        // Both branches set a colour, so a recycled row never keeps the previous item's highlight:
        // sel true gives colorPrimary, and false gives font_gray.
        if (item.sel) {
            tv_name.setBackgroundColor(context.getColor(R.color.colorPrimary))
        } else {
            tv_name.setBackgroundColor(context.getColor(R.color.font_gray))
        }
    }
}
