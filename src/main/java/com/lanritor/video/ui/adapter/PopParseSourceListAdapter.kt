/*
 * Colors each parse source name in layers. It starts with green text on papayawhip, switches to
 * gray text when parseResult is 2, then switches to white on green when the item is selected.
 */
package com.lanritor.video.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.ParseSourcePopData
import com.lanritor.videp11.R

class PopParseSourceListAdapter : BaseQuickAdapter<ParseSourcePopData, BaseViewHolder>(R.layout.item_pop_parse_source) {

    override fun convert(holder: BaseViewHolder, item: ParseSourcePopData) {
        val tvName=holder.getView<TextView>(R.id.tv_parse_name)
        tvName.text=item.parseName;
        // The defaults are written on every bind, so a reused row drops colors left by an earlier
        // item.
        tvName.setTextColor(context.getColor(R.color.font_green));
        tvName.setBackgroundColor(context.getColor(R.color.papayawhip));

        if(item.parseResult==2){
            tvName.setTextColor(context.getColor(R.color.font_gray));
            tvName.setBackgroundColor(context.getColor(R.color.papayawhip));
        }

        // This is checked last, so selection wins over a parseResult of 2; a null sel throws.
        if(item.sel!!){
            tvName.setTextColor(context.getColor(R.color.font_white));
            tvName.setBackgroundColor(context.getColor(R.color.font_green));

        }
    }
}
