/*
 * Web tab that creates a WebView with JavaScript on and a default WebViewClient, so followed links
 * open inside the view. It loads its url argument on the first lazy load.
 */
package com.renrilin.stepaward.business.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renrilin.stepaward.base.fragment.BaseFragment
import unnamed.StringDecoder

/**
 * 网页 tab：加载 MainTabPresenter 放进参数的 url
 */
class SceneSdkWebFragment : BaseFragment() {
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            webView = this
        }
    }

    override fun onLazyLoad() {
        // BaseFragment runs this once per view. If the argument is missing, the page stays blank.
        arguments?.getString(StringDecoder.decode(""))?.let { webView?.loadUrl(it) }
    }

    override fun onDestroyView() {
        // Destroying the view frees the WebView's resources, and clearing the field keeps later
        // calls through webView from reaching it.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
