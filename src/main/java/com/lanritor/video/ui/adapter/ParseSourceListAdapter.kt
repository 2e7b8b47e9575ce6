/*
 * Lists parse sources (DbParseSource), each with its name, a validity label, a fire icon for
 * popular ones and an enable switch. Flipping the switch writes the new state into the bound item
 * and saves it with VideoDatabase.saveParseSource. The switch's listener is cleared before its
 * state is set from the item and reattached afterwards.
 */
package com.lanritor.video.ui.adapter

import com.bitvale.switcher.SwitcherX
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.dbentity.DbParseSource
import com.lanritor.videp11.R
import app.database.VideoDatabase
import androidx.core.content.ContextCompat

/**
 * 解析线路 列表
 */
class ParseSourceListAdapter : BaseQuickAdapter<DbParseSource, BaseViewHolder>(R.layout.item_parse_source) {

    override fun convert(holder: BaseViewHolder, item: DbParseSource) {
        // A null name shows as the text null.
        holder.setText(R.id.tv_name, item.name.toString())
        // Only an explicit true counts as valid. Both false and null show 无效 in font_blood_red.
        if (item.valid == true) {
            holder.setText(R.id.tv_valid, "有效")
            holder.setTextColor(R.id.tv_valid, ContextCompat.getColor(context, R.color.font_blue))
        } else {
            holder.setText(R.id.tv_valid, "无效")
            holder.setTextColor(R.id.tv_valid, ContextCompat.getColor(context, R.color.font_blood_red))
        }
        // The fire icon shows only when hot is at least 100. For example, 100 shows it, while 99
        // or null removes it with setGone.
        if (item.hot != null) {
            if (item.hot!! >= 100) {
                holder.setVisible(R.id.iv_fire, true)
            } else {
                holder.setGone(R.id.iv_fire, true)
            }
        } else {
            holder.setGone(R.id.iv_fire, true)
        }
        val sx_enable = holder.getView<SwitcherX>(R.id.sx_enable)
        // 设置选中状态前先清掉监听，避免触发保存
        sx_enable.setOnCheckedChangeListener {}
        // enable must be non-null, or this throws.
        sx_enable.setChecked(item.enable!!)
        // A fresh listener is created on each bind and captures this row's item, so a recycled
        // switch saves to the source it currently displays.
        sx_enable.setOnCheckedChangeListener(SourceToggleListener(item))
    }

    /**
     * 开关切换后保存线路的启用状态
     */
    class SourceToggleListener(val bean: DbParseSource) : (Boolean) -> Unit {

        override fun invoke(checked: Boolean) {
            bean.enable = checked
            VideoDatabase.saveParseSource(bean)
        }
    }
}
