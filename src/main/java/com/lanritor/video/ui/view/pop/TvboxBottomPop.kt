/*
 * A bottom popup listing the stored TVBox subscriptions, read once in onCreate. requestSubscribe
 * asks for a url in a dialog, stores it, then runs the subscription in a coroutine behind a
 * loading dialog before calling done. The callback set by setOnDismiss runs after each dismiss.
 */
package com.lanritor.video.ui.view.pop

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.database.VideoDatabase
import app.subscribe.SubscribeManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.PopTvboxBinding
import com.lanritor.video.dbentity.DbTvBox
import com.lanritor.video.ui.adapter.TvboxUrlAdapter
import com.lanritor.videp11.R
import com.lxj.xpopup.core.BottomPopupView
import dialog.LoadingDialog
import kotlinx.coroutines.launch

/**
 * The TVBox subscriptions, each with its enable switch; requestSubscribe asks for a new one.
 */
class TvboxBottomPop(context: Context) : BottomPopupView(context) {
    private val mViewBinding by viewBinding(PopTvboxBinding::bind, R.id.pop_root)
    private var onDismiss: () -> Unit = {}

    fun setOnDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    override fun getImplLayoutId() = R.layout.pop_tvbox

    override fun onCreate() {
        super.onCreate()
        mViewBinding.recyclerView.adapter = TvboxUrlAdapter().apply { setList(VideoDatabase.getTvBoxes()) }
    }

    /**
     * Asks for a subscription url, then subscribes it; done runs when the subscription ends.
     */
    fun requestSubscribe(done: () -> Unit) {
        val input = EditText(context).apply { hint = "订阅地址" }
        AlertDialog.Builder(context)
            .setTitle("添加订阅")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("订阅") { _, _ ->
                val url = input.text.toString().trim()
                // Blank input, after trimming, closes the dialog without storing anything.
                if (url.isEmpty()) return@setPositiveButton
                // The url is stored before parsing starts.
                VideoDatabase.upsertTvBox(DbTvBox(url = url))
                val dialog = LoadingDialog(context, "开始解析url")
                dialog.show()
                // Runs in the popup's lifecycle scope, and the loading dialog is dismissed and
                // done is called only after subscribe returns.
                lifecycleScope.launch {
                    SubscribeManager.initDialog(dialog).subscribe(url)
                    dialog.dismiss()
                    done()
                }
            }
            .show()
    }

    override fun dismiss() {
        super.dismiss()
        onDismiss()
    }
}
