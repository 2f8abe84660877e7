/*
 * Shows the privacy policy in a web view fragment below a title bar, using the
 * UserLiveChatActivityBinding layout. initView wires the back arrow to onBackPressed and sets the
 * title. It then asks the view model for the claim URL. The callback builds a WebViewFragment for
 * that URL and adds it into the flFragment container. Until the callback runs, the container stays
 * empty.
 */
package com.galnolor.user.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.webview.WebViewFragment
import com.galnolor.user.UserColorRes
import com.galnolor.user.UserStringRes
import com.galnolor.user.UserViewIds
import com.galnolor.user.databinding.UserLiveChatActivityBinding
import com.galnolor.user.viewModel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/UserAboutPolicyActivity")
class UserAboutPolicyActivity : BaseVMActivity<UserLiveChatActivityBinding>() {

    /**
     * Background colour comes from the user module's colour resource rather than the base
     * activity's default.
     */
    override fun getBackgroundColor() = ContextCompat.getColor(this, UserColorRes.backgroundColor1)

    private val viewModel by viewModel<UserViewModel>()

    private var webViewFragment: WebViewFragment? = null

    override fun getViewModel(): BaseViewModel = viewModel

    override fun createBinding() = UserLiveChatActivityBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        val titleBar = mViewBinding.titleBar
        titleBar.imgLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@UserAboutPolicyActivity.onBackPressed()
            }
        })
        titleBar.tvCenter.setText(titleBar.resources.getString(UserStringRes.gdpr_privacy_policy))
        // The fragment is created only when this callback delivers a URL, so the screen body
        // depends entirely on getClaimUrl calling back.
        viewModel.getClaimUrl { url: String ->
            LogUtils.error("Agreement Url:$url")
            // The JSON array string and the true flag are passed through unchanged to
            // WebViewFragment.newInstance.
            webViewFragment = WebViewFragment.newInstance(url, "[\"A3305\"]", true)
            // Copying the mutable field into a local lets the null check smart-cast it for add().
            val fragment = this.webViewFragment
            if (fragment != null) {
                this.supportFragmentManager.beginTransaction().add(UserViewIds.flFragment, fragment).commit()
            }
        }
    }
}
