/*
 * Shows the download link as text. A tap sends it, with the app's name, through
 * Intent.createChooser, so the system asks each time which app shares it.
 */
package com.lanritor.video.ui.activity.share

import android.content.Intent
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.ActivityTextBinding
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

/**
 * The app's download link; a tap shares it through the system share sheet.
 */
class ShareActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivityTextBinding::bind, R.id.ll_root)

    override fun getLayoutId() = R.layout.activity_text

    override fun getPageTitle() = "分享"

    override fun setupViews() {
        mViewBinding.tvContent.text = "点击分享下载地址：\n$DOWNLOAD_URL"
        // Only tvContent gets this listener, so every onClick is a share.
        mViewBinding.tvContent.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " 下载地址：" + DOWNLOAD_URL)
        startActivity(Intent.createChooser(send, "分享"))
    }

    companion object {
        const val DOWNLOAD_URL = "https://download.example/app.html"
    }
}
