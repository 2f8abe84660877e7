/*
 * Base activity that shows one web page. Subclasses supply webUrl. initView shows the title bar's
 * back button, which calls onBackPressed, and adds a WebViewFragment for that URL to the
 * flFragment container.
 */
package com.galnolor.common.ui.activity

import android.view.View
import android.widget.ImageView

import com.galnolor.common.ViewIds
import com.galnolor.common.base.BaseActivity
import com.galnolor.common.databinding.CommonWebViewActivityBinding
import com.galnolor.common.webview.WebViewFragment

abstract class BaseWebViewActivity : BaseActivity<CommonWebViewActivityBinding>() {

    /**
     * Lazy, so webUrl is read only on first use in initView, after the subclass is fully built.
     */
    private val webViewFragment by lazy {
        WebViewFragment.newInstance(webUrl)
    }

    override fun createBinding(): CommonWebViewActivityBinding {
        return CommonWebViewActivityBinding.inflate(layoutInflater)
    }

    abstract val webUrl: String

    override fun initView() {
        super.initView()
        val imgLeft: ImageView = binding.titleBar.imgLeft
        imgLeft.apply {
            visibility = View.VISIBLE
            setOnClickListener { onBackPressed() }
        }

        supportFragmentManager.beginTransaction().add(ViewIds.flFragment, webViewFragment).commit()
    }
}
