/*
 * Shows a centred popup listing episodes as toggles, with at most five on at once, plus a download
 * button. setData and setPopTitle must run before the popup is created, since onCreate reads mList
 * and title. The adapter shares mList, so the takes-no-arguments download callback can read the
 * choice through getSelData before the popup dismisses.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lxj.xpopup.core.CenterPopupView
import com.lanritor.video.databinding.PopSelDownloadBinding
import com.lanritor.video.entity.VideoPlay
import com.lanritor.video.ui.adapter.PartDownloadListAdapter
import com.lanritor.videp11.R
import com.blankj.utilcode.util.ToastUtils

//选择集数的pop
class SelDownLoadPop(context: Context) : CenterPopupView(context) {

    private val mViewBinding by viewBinding(PopSelDownloadBinding::bind, R.id.pop_root)

    var title = ""

    lateinit var mClickDownLoad: () -> Unit

    lateinit var adapter: PartDownloadListAdapter

    lateinit var mList: MutableList<VideoPlay>

    override fun getImplLayoutId(): Int {
        return R.layout.pop_sel_download
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding.tvTitle.text = "${title}-点击选择集数"
        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }

        mViewBinding.btnDownload.setOnClickListener {
            mClickDownLoad.invoke()
            dismiss()
        }
        adapter = PartDownloadListAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val temp = adapter.data[position]
            // Only turning an item on is capped: with five already on, tapping a sixth shows a
            // toast and changes nothing, while tapping one that is on still turns it off.
            if (!temp.sel!!) {
                if (getSelData().size >= 5) {
                    ToastUtils.showShort("最多同时下载5个")
                    return@setOnItemClickListener
                }
            }
            temp.sel = !temp.sel!!
            adapter.notifyDataSetChanged()
        }
        // the setter of BaseQuickAdapter.data is internal to the library
        @Suppress("INVISIBLE_SETTER")
        adapter.data = mList
        mViewBinding.recyclerView.adapter = adapter

    }

    fun getSelData(): MutableList<VideoPlay> {
        val temp = arrayListOf<VideoPlay>()
        mList.forEach {
            if (it.sel == true) {
                temp.add(it)
            }
        }
        return temp
    }

    fun setClickDownload(clickDownLoad: () -> Unit) {
        mClickDownLoad = clickDownLoad
    }

    fun setData(list: ArrayList<VideoPlay>) {
        // Copies each entry into a new list with sel false, so the caller's items are never
        // toggled and the popup starts with none selected.
        mList = arrayListOf()
        list.forEach {
            val item = VideoPlay(
                name = it.name, playUrl = it.playUrl, sourceLink = it.sourceLink, false
            )
            mList.add(item)
        }
    }

    fun setPopTitle(title: String) {
        this.title = title
    }

}
