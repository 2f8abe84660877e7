package com.galnolor.common.webview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.galnolor.common.base.BaseFragment
import com.galnolor.common.databinding.CommonWebviewFragmentBinding

/**
 * Shows one web page in a WebView built in code and added to common_wf_root_lay. A failed main
 * page load shows tvError; tapping it loads the page again. Pages can call the app through
 * [JsCallInterface], registered under the name "android".
 *
 * jsonProducts and the flag given to [newInstance] are kept in the arguments (ARG_PRODUCTS,
 * ARG_FLAG) for the page's host.
 */
class WebViewFragment : BaseFragment<CommonWebviewFragmentBinding>() {

    private var webView: WebView? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): CommonWebviewFragmentBinding = CommonWebviewFragmentBinding.inflate(inflater, viewGroup, false)

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        super.initView()
        val binding = mViewBinding
        val web = WebView(requireContext())
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.addJavascriptInterface(JsCallInterface(), "android")
        web.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Only a failed page counts; failed sub-resources (images, scripts) are ignored.
                if (request.isForMainFrame) {
                    binding.tvError.visibility = View.VISIBLE
                    view.visibility = View.GONE
                }
            }
        }
        binding.commonWfRootLay.addView(
            web,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        binding.tvError.setOnClickListener {
            it.visibility = View.GONE
            web.visibility = View.VISIBLE
            web.reload()
        }
        webView = web
        web.loadUrl(arguments?.getString(ARG_URL).orEmpty())
    }

    override fun onDestroyView() {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "web_url"
        const val ARG_PRODUCTS = "web_products"
        const val ARG_FLAG = "web_flag"

        @JvmStatic
        @JvmOverloads
        fun newInstance(url: String, jsonProducts: String = "", flag: Boolean = false): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = android.os.Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_PRODUCTS, jsonProducts)
                putBoolean(ARG_FLAG, flag)
            }
            return fragment
        }
    }
}
