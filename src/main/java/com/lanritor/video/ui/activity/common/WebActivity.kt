/*
 * Shows one page in a WebView built in code and added to the blank layout's content_root; the url
 * extra is required, since !! throws without it.
 */
package com.lanritor.video.ui.activity.common

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.lanritor.video.ui.activity.base.MyBaseActivity
import com.lanritor.videp11.R

/**
 * A web page: the url extra, loaded in a WebView.
 */
class WebActivity : MyBaseActivity() {
    lateinit var webView: WebView

    override fun getLayoutId() = R.layout.activity_blank

    override fun getPageTitle() = "网页"

    override fun setupViews() {
        webView = WebView(this)
        // With a WebViewClient set, links followed on the page load in this WebView.
        webView.webViewClient = WebViewClient()
        findViewById<FrameLayout>(R.id.content_root).addView(webView)
        webView.loadUrl(intent.getStringExtra("url")!!)
    }

    override fun onClick(v: View) {
    }
}
