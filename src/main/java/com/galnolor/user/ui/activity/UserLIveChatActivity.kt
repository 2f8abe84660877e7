/*
 * Hosts a live chat web page inside a WebViewFragment placed into flFragment, under a title bar
 * whose left icon goes back. The page address is chosen by build flavour and carries country, app
 * version, account email, user name and login state as query parameters.
 */
package com.galnolor.user.ui.activity

import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.constant.ServerConfig
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.AppLocale
import com.galnolor.common.utils.BuildFlavorUtils
import com.galnolor.common.utils.PackageUtils
import com.galnolor.common.webview.WebViewFragment
import com.galnolor.user.R
import com.galnolor.user.databinding.UserLiveChatActivityBinding
import com.galnolor.user.viewModel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/UserLiveChatActivity")
class UserLIveChatActivity: BaseVMActivity<UserLiveChatActivityBinding>() {

    /**
     * Built lazily, so the account and locale values are read once, when initView first adds the
     * fragment. Later sign-in changes need a new instance to take effect.
     */
    private val webViewFragment by lazy {
        // The online flavour loads live_chat.html and any other flavour loads the ci path. Both
        // fill the same five placeholders in order, with %b printing the login flag as true or
        // false.
        val url = if (BuildFlavorUtils.instance.isOnline()) String.format(
                    ServerConfig.liveChatUrl + "livechat/live_chat.html?appType=DeskApp&osType=andriod&country=%s&AppVersion=%s&email=%s&name=%s&isLogin=%b",
                    AppLocale.getCountry(), PackageUtils.getVersionName(), AccountUtils.getEmail(AnkerWorkApplication.getInstance()), AccountUtils.getUserName(AnkerWorkApplication.getInstance()), AccountUtils.isLogin(AnkerWorkApplication.getInstance())
            ) else String.format(
                    ServerConfig.liveChatUrl + "livechat/ci/ci_live_chat.html?appType=DeskApp&osType=andriod&country=%s&AppVersion=%s&email=%s&name=%s&isLogin=%b",
                AppLocale.getCountry(), PackageUtils.getVersionName(), AccountUtils.getEmail(AnkerWorkApplication.getInstance()), AccountUtils.getUserName(AnkerWorkApplication.getInstance()), AccountUtils.isLogin(AnkerWorkApplication.getInstance()))
        WebViewFragment.newInstance(url, "")
    }

    private val viewModel: UserViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getBackgroundColor() = ContextCompat.getColor(this, R.color.backgroundColor1)

    override fun createBinding() = UserLiveChatActivityBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        mViewBinding.titleBar.let {
            it.imgLeft.setOnClickListener {
                onBackPressed()
            }
            it.tvCenter.text = it.resources.getString(R.string.mine_help_live_chat)
        }
        // The fragment is added in a new transaction on every initView call, and it is not checked
        // for an existing one.
        supportFragmentManager.beginTransaction().add(R.id.flFragment, webViewFragment).commit()
    }

}
