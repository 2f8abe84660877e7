package com.galnolor.user.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.base.BaseFragment
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.BuildFlavorUtils
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.common.utils.eventbus.MessageEvent
import com.galnolor.user.UserStringRes
import com.galnolor.user.UserViewIds
import com.galnolor.user.databinding.UserMainFragmentBinding
import org.greenrobot.eventbus.Subscribe

@EventBusEnabled
class HomeUserFragment : BaseFragment<UserMainFragmentBinding>() ,View.OnClickListener {
    /**
     * Only the fixed labels are refreshed. The nickname and email come from account data.
     */
    override fun onLanguageChanged() {
        super.onLanguageChanged()
        mViewBinding.tvUserProfile?.text = resources.getString(UserStringRes.mine_profile)
        mViewBinding.tvUserMyDevice?.text=resources.getString(UserStringRes.home_my_device)
        mViewBinding.tvUserSetting?.text=resources.getString(UserStringRes.mine_settings)
        mViewBinding.tvUserAbout?.text=resources.getString(UserStringRes.mine_about)
        mViewBinding.tvUserHelp?.text=resources.getString(UserStringRes.mine_help)
        mViewBinding.tvUserLogin?.text=resources.getString(UserStringRes.account_log_in)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): UserMainFragmentBinding = UserMainFragmentBinding.inflate(inflater, viewGroup, false)

    companion object {
        fun newInstance(): HomeUserFragment {
            return HomeUserFragment()
        }
    }

    override fun initView() {
        super.initView()
        mViewBinding.flUserIcon.setOnClickListener(this)
        mViewBinding.llUserProfile2.setOnClickListener(this)
        mViewBinding.llUserSetting.setOnClickListener(this)
        mViewBinding.llUserAbout.setOnClickListener(this)
        mViewBinding.llUserMyDevice.setOnClickListener(this)
        // In the monkey flavor the help row gets no listener, so tapping it does nothing.
        if (!BuildFlavorUtils.instance.isMonkey()) {
            mViewBinding.llUserHelp.setOnClickListener(this)
        }
        updateUserInfo()
    }

    fun updateUserInfo() {
        // The whole account update is skipped when tvUserLogin is null.
        mViewBinding.tvUserLogin?.apply {
            var showLogin = true
            // When logged in, the name, email and initial are shown and the login prompt is
            // hidden. When logged out, the initial is cleared and the info is hidden.
            if (AccountUtils.isLoggedIn(mContext)) {
                mViewBinding.tvUserNickName?.text = AccountUtils.getNickName(AnkerWorkApplication.context)
                mViewBinding.tvUserEmail?.text = AccountUtils.getEmail(AnkerWorkApplication.context)
                // Derived from the nickname text set just above, so this must stay after that
                // line.
                mViewBinding.tvUserEmailAbbreviation?.text = getInitial(mViewBinding.tvUserNickName.text)
                mViewBinding.tvUserEmailAbbreviation?.visibility = View.VISIBLE
                mViewBinding.llUserLoginInfo?.visibility = View.VISIBLE
                showLogin = false
            } else {
                mViewBinding.tvUserEmailAbbreviation?.text = ""
                mViewBinding.tvUserEmailAbbreviation?.visibility = View.GONE
                mViewBinding.llUserLoginInfo?.visibility = View.GONE
            }
            this.visibility =  if (showLogin) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // The avatar and the profile row share one route: the profile screen when logged in,
            // the login screen otherwise.
            UserViewIds.flUserIcon,UserViewIds.llUserProfile2->{
                onClickStatist("Me", "ME_PROFILE")
                if (AccountUtils.isLoggedIn(mContext)) {
                    Router.navigate(this@HomeUserFragment,"/user/UserProfileActivity")
                } else {
                    Router.navigate(this@HomeUserFragment,"/account/AccountLoginActivity")
                }
            }
            UserViewIds.llUserMyDevice -> {
                onClickStatist("Me", "ME_MY_DEVICES")
                Router.navigate(this@HomeUserFragment,"/device/DeviceManagerActivity")
            }
            UserViewIds.llUserSetting->{
                onClickStatist("Me", "ME_SET")
                Router.navigate(this@HomeUserFragment,"/user/UserSettingActivity")
            }
            UserViewIds.llUserAbout->{
                onClickStatist("Me", "ME_ABOUT")
                Router.navigate(this@HomeUserFragment,"/user/UserAboutActivity")
            }
            UserViewIds.llUserHelp->{
                onClickStatist("Me", "ME_HELP")
                Router.navigate(this@HomeUserFragment,"/user/UserHelpActivity")
            }
        }
    }

    /**
     * Returns the first Unicode code point, upper-cased in the default locale. For example,
     * "émile" gives "É", and an empty name gives "".
     */
    private fun getInitial(nickName: CharSequence): String {
        var validName: String
        if (TextUtils.isEmpty(nickName)) {
            validName = ""
        } else {
            val subIndex = 0
            var start = nickName.toString().offsetByCodePoints(0, subIndex)
            // The offset after one code point is 1, or 2 for a surrogate pair, so an emoji is
            // never split.
            var end = nickName.toString().offsetByCodePoints(0, subIndex + 1)
            var firstCharacter = nickName.subSequence(start, end).toString()
            validName = firstCharacter.toUpperCase()
        }
        return validName
    }

    @Subscribe
    fun onMessageEvent(messageEvent: MessageEvent<*>) {
        // event code 510 triggers a refresh of the shown user info
        when (messageEvent.code) {
            510 -> {
                updateUserInfo()
            }
        }
    }
}
