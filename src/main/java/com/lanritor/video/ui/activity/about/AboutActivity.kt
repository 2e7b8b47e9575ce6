/*
 * Shows the about page on the shared text layout: the title comes from getPageTitle, and
 * setupViews, which MyBaseActivity calls from onCreate, writes the app name and version into the
 * content view.
 */
package com.lanritor.video.ui.activity.about

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.AppUtils
import com.lanritor.video.databinding.ActivityTextBinding
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

class AboutActivity : MyBaseActivity() {
    private val mViewBinding by viewBinding(ActivityTextBinding::bind, R.id.ll_root)

    override fun getLayoutId() = R.layout.activity_text

    override fun getPageTitle() = "关于我们"

    override fun setupViews() {
        mViewBinding.tvContent.text = getString(R.string.app_name) + "\n版本 " + AppUtils.getAppVersionName()
    }

    override fun onClick(v: View) {
    }
}
