/*
 * Draws each SearchGroupData as a card with its name. The selected group gets white text on a
 * primary-colored card, and every other group gets black text on a white card.
 */
package com.lanritor.video.ui.adapter

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.SearchGroupData
import com.lanritor.videp11.R

class SearchGroupListAdapter : BaseQuickAdapter<SearchGroupData, BaseViewHolder>(R.layout.item_search_group) {

    override fun convert(holder: BaseViewHolder, item: SearchGroupData) {
        val tvGroup = holder.getView<TextView>(R.id.tv_group_name)
        tvGroup.text = item.name
        val cardView =  holder.getView<CardView>(R.id.cd_root)
        // Both branches set the text color and card background, so a reused card never keeps the
        // last item's look.
        if (item.sel) {
            tvGroup.setTextColor(ContextCompat.getColor(context, R.color.white))
            cardView.setCardBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary))
        } else {
            tvGroup.setTextColor(ContextCompat.getColor(context, R.color.black))
            cardView.setCardBackgroundColor(ContextCompat.getColor(context,R.color.white))
        }
    }
}
