/*
 * Settings screen where the user turns push and promotional email notifications on or off and
 * opens the language screen. On start it shows the switch states saved in SpUtil, and then, for a
 * logged-in user with network, replaces them with the server's values and saves those. Each tap on
 * a switch sends both current switch values through UserViewModel.notification. On success only
 * the changed flag and its saved value are updated; on error or without network both switches
 * return to pushEnabled and emailEnabled. A result of type 10 reapplies the locale and rewrites
 * the labels.
 */
package com.galnolor.user.ui.activity

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.ChangeAreaStore
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.user.R
import com.galnolor.user.databinding.UserSettingActivityBinding
import com.galnolor.user.model.request.NotificationModel
import com.galnolor.user.viewModel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @description 设置界面
 */
@Route(path = "/user/UserSettingActivity")
class UserSettingActivity : BaseVMActivity<UserSettingActivityBinding>(), View.OnClickListener {

    private val userViewModel: UserViewModel by viewModel()

    /**
     * Last confirmed states, used to roll the switches back when an update fails or cannot be
     * sent.
     */
    private var pushEnabled: Boolean = false
    private var emailEnabled: Boolean = false

    private val pushSwitchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        buttonView?.let {
            // isPressed is true only for a user tap, so setting isChecked from code (restore,
            // server response, rollback) only logs "1" and sends no request.
            if (it.isPressed) {
                onClickStatist("Me", "ME_PUSH_STATE", "2")
                // The request carries both values: the new push state plus whatever the email
                // switch shows now.
                requestNotification(true, isChecked, mViewBinding.settingEmailSwitch.isChecked)
            } else {
                onClickStatist("Me", "ME_PUSH_STATE", "1")
            }
        }
    }

    private val emailSwitchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        buttonView?.let {
            if (it.isPressed) {
                // 判断是否游客
                if (AccountUtils.isLogin(this)) {
                    // Only a logged-in user can change email; a guest gets the switch flipped back
                    // and a login tip.
                    requestNotification(false, mViewBinding.settingPushSwitch.isChecked, isChecked)
                } else {
                    // 未登录
                    mViewBinding.settingEmailSwitch.isChecked = !isChecked
                    showToast(resources.getString(R.string.account_login_tip))
                }
                // The tap is counted whether or not the guest check passed.
                onClickStatist("Me", "ME_EMAIL_STATE", "2")
            } else {
                onClickStatist("Me", "ME_EMAIL_STATE", "1")
            }
        }
    }

    override fun getBackgroundColor(): Int = ContextCompat.getColor(this, R.color.backgroundColor1)

    override fun getViewModel(): BaseViewModel  = userViewModel

    override fun onCompleted() {
        super.onCompleted()
        // Closes the loading dialog opened in requestNotification.
        dismissLoading()
    }

    override fun onResult(type: Int, data: Any?) {
        // 10: 语言已切换
        if (type == 10) {
            // The locale must be applied first so the getString calls in applyTexts resolve in the
            // new language.
            LocaleUtils.applyLanguage(this)
            applyTexts() // 更新当前页面文字
        }
    }

    override fun createBinding(): UserSettingActivityBinding {
        return UserSettingActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        mViewBinding.titleBar.imgLeft.setOnClickListener(this)
        mViewBinding.llSettingLanguage.setOnClickListener(this)
        mViewBinding.settingPushSwitch.setOnCheckedChangeListener(pushSwitchListener)
        mViewBinding.settingEmailSwitch.setOnCheckedChangeListener(emailSwitchListener)

        // The email row is hidden entirely in the China area.
        mViewBinding.llSettingEmailNotification.visibility = if (ChangeAreaStore.isChinaArea()) View.GONE else View.VISIBLE

        // Cached values appear at once, and the server fetch below may overwrite them later;
        // offline they stay as they are.
        restoreSwitchStates()
        // 是否游客
        val alpha = if (AccountUtils.isLogin(this)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                userViewModel.getNotification().callBackObserver(this,
                    { response ->
                        // push
                        val push = response.push
                        pushEnabled = push
                        SpUtil.putBoolean(this, "keyMenuSettingPush", push)
                        // Setting isChecked fires the listener, but isPressed is false, so nothing
                        // is sent back to the server.
                        mViewBinding.settingPushSwitch.isChecked = push

                        // email
                        val promoEmail = response.promo_email
                        emailEnabled = promoEmail
                        SpUtil.putBoolean(this, "keyMenuSettingEmail", promoEmail)
                        mViewBinding.settingEmailSwitch.isChecked = promoEmail
                    }
                )
            }
            // A logged-in user gets full opacity even when offline, and a guest gets 0.3, dimming
            // the email row.
            1.0F
        } else 0.3F
        mViewBinding.llSettingEmailNotification.alpha = alpha

    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.imgLeft -> onBackPressed()
                R.id.llSettingLanguage -> Router.navigate(this, "/user/UserLanguageActivity")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    private fun restoreSwitchStates() {
        // Both flags default to false when nothing has been saved yet.
        pushEnabled = SpUtil.getBoolean(this, "keyMenuSettingPush", false)
        mViewBinding.settingPushSwitch.isChecked = pushEnabled

        emailEnabled = SpUtil.getBoolean(this, "keyMenuSettingEmail", false)
        mViewBinding.settingEmailSwitch.isChecked = emailEnabled
    }

    /**
     * 更新通知
     */
    private fun requestNotification(isPushRequest:Boolean, pushNotification:Boolean, emailNotification:Boolean) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // NotificationModel takes email first and push second.
            val request = NotificationModel(emailNotification, pushNotification)
            showLoadingDialog()
            userViewModel.notification(request)
                .callBackObserver(this,
                    success = {
                        if (isPushRequest) {
                            // Only the flag for the switch that was tapped is committed, so the
                            // other flag keeps its last confirmed value.
                            this.pushEnabled = pushNotification
                            SpUtil.putBoolean(this, "keyMenuSettingPush", pushNotification)
                        } else {
                            this.emailEnabled = emailNotification
                            SpUtil.putBoolean(this, "keyMenuSettingEmail", emailNotification)
                        }

                    },
                    error = {
                        showDefaultError()
                        mViewBinding.settingPushSwitch.isChecked = pushEnabled
                        mViewBinding.settingEmailSwitch.isChecked = emailEnabled
                    }
                )
        } else {
            showToast(resources.getString(R.string.common_no_network))
            // Without network no request is made, and both switches revert to the confirmed
            // states.
            mViewBinding.settingPushSwitch.isChecked = pushEnabled
            mViewBinding.settingEmailSwitch.isChecked = emailEnabled
        }
    }

    private fun applyTexts() {
        // Each label is set through a null-safe let, so a view missing from the binding is
        // skipped.
        mViewBinding.titleBar?.tvCenter?.let {
            it.text = resources.getString(R.string.mine_settings)
        }

        mViewBinding.tvSettingLanguage?.let {
            it.text = resources.getString(R.string.mine_settings_language)
        }
        mViewBinding.tvPushNotify?.let {
            it.text = resources.getString(R.string.mine_settings_push_notifications)
        }
        mViewBinding.tvPushNotifyDes?.let {
            it.text = resources.getString(R.string.mine_settings_push_notifications_desc)
        }
        mViewBinding.tvEmailNotify?.let {
            it.text = resources.getString(R.string.mine_settings_email_notifications)
        }
        mViewBinding.tvEmailNotifyDes?.let {
            it.text = resources.getString(R.string.mine_settings_email_notifications_desc)
        }
    }
}
