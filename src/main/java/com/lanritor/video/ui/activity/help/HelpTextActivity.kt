/*
 * Renders a markdown asset into tvContent with Markwon: setupViews reads the whole file, decodes
 * it as UTF-8 and sets it in one call. Android creates an activity through a no-argument
 * constructor, so only a subclass that fixes the path and title can be started.
 */
package com.lanritor.video.ui.activity.help

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanritor.video.databinding.ActivityTextBinding
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R
import io.noties.markwon.Markwon

/**
 * An asset markdown file under its page title.
 */
open class HelpTextActivity(private val assetPath: String, private val pageTitle: String) : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivityTextBinding::bind, R.id.ll_root)

    override fun getLayoutId() = R.layout.activity_text

    override fun getPageTitle() = pageTitle

    override fun setupViews() {
        Markwon.create(this).setMarkdown(mViewBinding.tvContent, assets.open(assetPath).readBytes().toString(Charsets.UTF_8))
    }

    override fun onClick(v: View) {
    }
}
