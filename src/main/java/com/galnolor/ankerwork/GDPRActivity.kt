/*
 * Consent screen that shows the policy text with tappable terms and privacy links and records the
 * user's choice. Accepting enables analytics collection, stores the acceptance time and policy
 * flags, then closes. Declining refreshes policies through the shared view model in a coroutine
 * and closes on the main thread once that returns. The text and its spans are built once, from
 * initView.
 */
package com.galnolor.ankerwork

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.databinding.AppGdprActivityBinding
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.ext.PolicyUtils
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.FirebaseLogger
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.viewModel.CommonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/app/GDPRActivity")
class GDPRActivity : BaseVMActivity<AppGdprActivityBinding>() {
    private val commonViewModel: CommonViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = commonViewModel

    override fun createBinding() = AppGdprActivityBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        setupContentText()
        // The time is stored as epoch seconds in a string, e.g. 1700000000123 ms becomes
        // "1700000000", and all preference writes happen before finish.
        mViewBinding.tipsYes.setOnClickListener {
            FirebaseLogger.instance.enableCollection()
            SpUtil.putString(this@GDPRActivity, "keyPolicyUpdateTime", (System.currentTimeMillis() / 1000).toString())
            SpUtil.putBoolean(this@GDPRActivity, "keyShowPolicy", true)
            PolicyUtils.setShowPolicy(this@GDPRActivity, false)
            finish()
        }
        // Declining leaves the stored flags untouched, and finish runs on Dispatchers.Main only
        // after refreshPolicies completes.
        mViewBinding.tipsNo.setOnClickListener {
            commonViewModel.launchOnIO {
                commonViewModel.refreshPolicies()
                withContext(Dispatchers.Main) {
                    finish()
                }
            }
        }
    }

    /**
     * 设置标题和内容
     * */
    private fun setupContentText() {
        val title = getString(R.string.gdpr_title)
        // Removes every occurrence of the app name from the title.
        findViewById<TextView>(R.id.tv_app_gdpr_title)!!.text = title.replace(getString(R.string.app_name), "")
        val content = getString(R.string.gdpr_content)
        val terms = getString(R.string.gdpr_terms_of_user)
        val policy = getString(R.string.gdpr_privacy_policy)
        val spannableString = SpannableString(content)

        //找到terms和policy在content中的起始位置（忽略大小写）
        var indexPo = content.toUpperCase().indexOf(policy.toUpperCase())
        var indexTe = content.toUpperCase().indexOf(terms.toUpperCase())
        // A phrase that isn't found falls back to start 0, so, e.g., with a 12-character terms
        // string the first 12 characters of content become that link.
        if (indexPo < 0) {
            indexPo = 0
        }
        if (indexTe < 0) {
            indexTe = 0
        }
        // 协议点击事件
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (NetworkUtils.isNetworkAvailable(this@GDPRActivity)) {
                    Router.navigate(this@GDPRActivity, "/user/UserAboutTermsActivity")
                } else {
                    showToast(getString(R.string.common_no_network))
                }
            }
        }, indexTe, indexTe + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 隐私点击事件
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (NetworkUtils.isNetworkAvailable(this@GDPRActivity)) {
                    Router.navigate(this@GDPRActivity, "/user/UserAboutPolicyActivity")
                } else {
                    showToast(getString(R.string.common_no_network))
                }
            }

        }, indexPo, indexPo + policy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color spans cover the same ranges as the click spans, so only the link text is
        // tinted.
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.common_bcb)),
                indexTe, indexTe + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.common_bcb)),
                indexPo, indexPo + policy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mViewBinding.appGdprContent.text = spannableString
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the press background.
        mViewBinding.appGdprContent.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.appGdprContent.highlightColor = resources.getColor(R.color.common_transparent)
    }
}
