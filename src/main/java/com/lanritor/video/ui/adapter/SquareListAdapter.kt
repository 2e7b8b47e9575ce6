/*
 * Lists importable sources with their name, URL and an import button whose label and background
 * reflect whether the source is already imported.
 */
package com.lanritor.video.ui.adapter

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanritor.video.entity.SourceSquareData
import com.lanritor.videp11.R

class SquareListAdapter : BaseQuickAdapter<SourceSquareData, BaseViewHolder>(R.layout.item_source_square) {

    override fun convert(holder: BaseViewHolder, item: SourceSquareData) {
        var name = item.name
        // A non-empty note is appended in parentheses, so name A with note B reads A(B); a null or
        // empty note leaves the name alone.
        holder.setText(R.id.tv_source_name,  if ((item.note?.length ?: 0)>0)  name+"("+item.note+")" else  name)
        holder.setText(R.id.tv_source_url, item.url)
        val btn=holder.getView<Button>(R.id.btn_import);
        // Both branches set label and background, so a reused button matches the current item's
        // import state.
        if(item.isImport){
            btn.text="已导入"
            btn.setBackgroundResource(R.drawable.btn_wait)
        }else{
            btn.text="导入"
            btn.setBackgroundResource(R.drawable.btn_primary)
        }
    }
}
