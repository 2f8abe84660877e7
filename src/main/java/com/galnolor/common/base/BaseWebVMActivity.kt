package com.galnolor.common.base

import android.annotation.SuppressLint
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.galnolor.common.webview.JsCallInterface

/**
 * Base for screens whose layout holds a WebView ([getWebView]). It enables JavaScript, registers
 * [JsCallInterface] as "android", loads [getWebUrl] once initView has run, reports finished pages
 * to [onPageLoaded] and a failed main page to [showError]. Back goes back in the page history
 * first.
 */
abstract class BaseWebVMActivity<VB : ViewBinding> : BaseVMActivity<VB>() {

    abstract fun getWebUrl(): String

    abstract fun getWebView(): WebView

    abstract fun showError(errorContent: String)

    open fun onPageLoaded(view: WebView, url: String) {}

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        super.initView()
        val webView = getWebView()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(JsCallInterface(), "android")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                onPageLoaded(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Only a failed page counts; failed sub-resources (images, scripts) are ignored.
                if (request.isForMainFrame) {
                    showError(error.description?.toString().orEmpty())
                }
            }
        }
        webView.loadUrl(getWebUrl())
    }

    fun reload() {
        getWebView().reload()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val webView = getWebView()
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
