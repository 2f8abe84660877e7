package com.galnolor.common.webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Receives page, fullscreen-video and load-error callbacks from a WebView.
 */
interface WebViewEventListener {

    /**
     * Invoked when the URL changes.
     */
    fun onUrlChanged(url: String)

    /**
     * Invoked when the page has finished loading.
     */
    fun onPageFinished(view: WebView, url: String)

    /**
     * 视频播放时全屏播放态
     */
    fun onShowCustomView(view: View, orientation: Int, callback: WebChromeClient.CustomViewCallback?)

    /**
     * 退出全屏,恢复小屏
     */
    fun onHideCustomView()

    /**
     * 加载错误
     *
     * @param view           The WebView that is initiating the callback.
     * @param request        The originating request.
     * @param error          Information about the error occurred.
     * @param errorCode      The error code.
     * @param description    The string representing the description of the error.
     * @param failingUrl     The url which failed to load.
     */
    fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
    )

}
