/*
 * Lists TV box URLs, each with a switch showing its enable flag. Flipping the switch saves the
 * entry, runs the owner's callback, then updates whether that URL counts as searchable.
 */
package com.lanritor.video.ui.adapter

import com.bitvale.switcher.SwitcherX
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.dbentity.DbTvBox
import com.lanritor.videp11.R
import app.database.VideoDatabase

class TvboxUrlAdapter : BaseQuickAdapter<DbTvBox, BaseViewHolder> {

    /**
     * Runs after each user toggle is saved; the no-argument constructor sets it to do nothing.
     */
    var switchChange: () -> Unit

    constructor() : this({})

    constructor(switchChange: () -> Unit) : super(R.layout.item_tvbox_url) {
        this.switchChange = switchChange
    }

    override fun convert(holder: BaseViewHolder, item: DbTvBox) {
        holder.setText(R.id.tv_url, item.url.toString())
        val sx_enable = holder.getView<SwitcherX>(R.id.sx_enable)
        // Detach the listener so restoring the state does not trigger a save
        sx_enable.setOnCheckedChangeListener {}
        sx_enable.setChecked(item.enable!!)

        // A new listener on every bind ties the switch to this row's item, so a reused view never
        // writes to its previous item.
        sx_enable.setOnCheckedChangeListener(SwitchListener(item))
    }

    inner class SwitchListener(private val box: DbTvBox) : (Boolean) -> Unit {
        override fun invoke(checked: Boolean) {
            box.enable = checked
            VideoDatabase.saveTvBox(box)
            // The callback runs after saveTvBox and before setSearchableByTvboxUrl; a null url
            // throws at that last step, after the save.
            switchChange()
            VideoDatabase.setSearchableByTvboxUrl(box.url!!,checked);
        }
    }
}
