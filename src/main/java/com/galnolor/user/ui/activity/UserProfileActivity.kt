package com.galnolor.user.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.ext.Router
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.Preference
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventBusEnabled
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.user.UserColorRes
import com.galnolor.user.UserViewIds
import com.galnolor.user.databinding.UserProfileActivityBinding
import com.galnolor.user.model.request.UpdateNickNameBody
import com.galnolor.user.ui.fragment.UserNickNameSheetDialog
import com.galnolor.user.viewModel.UserProfileViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The account's profile, opened from the drawer's profile row when logged in: the nickname (changed
 * in a sheet), email and region, the change-password and delete-account rows, and log out.
 */
@EventBusEnabled
@Route(path = "/user/UserProfileActivity")
class UserProfileActivity : BaseVMActivity<UserProfileActivityBinding>(), View.OnClickListener {

    private val profileViewModel: UserProfileViewModel by viewModel()

    private val userChooseArea: ChangeAreaDataModel by Preference("user_key_change_area_model", ChangeAreaDataModel())

    override fun getBackgroundColor(): Int = ContextCompat.getColor(this, UserColorRes.backgroundColor1)

    override fun getViewModel(): BaseViewModel = profileViewModel

    override fun createBinding() = UserProfileActivityBinding.inflate(layoutInflater)

    override fun onCompleted() {
        super.onCompleted()
        dismissLoading()
    }

    override fun initView() {
        super.initView()
        mViewBinding.run {
            titleBar.imgLeft.setOnClickListener(this@UserProfileActivity)
            llProfileNickName.setOnClickListener(this@UserProfileActivity)
            llProfileChangePsd.setOnClickListener(this@UserProfileActivity)
            llProfileDeleteAccount.setOnClickListener(this@UserProfileActivity)
            btProfileLogout.setOnClickListener(this@UserProfileActivity)
            tvProfileNickName.text = AccountUtils.getNickName(applicationContext)
            tvProfileEmail.text = AccountUtils.getEmail(applicationContext)
            tvRegion.text = if (LocaleUtils.isChinese(mContext)) userChooseArea.chineseName else userChooseArea.englishName
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            UserViewIds.imgLeft -> finish()
            UserViewIds.llProfileNickName -> showNickNameDialog()
            UserViewIds.llProfileChangePsd -> Router.navigate(this, "/user/UserChangePsdActivity")
            UserViewIds.llProfileDeleteAccount -> Router.navigate(this, "/user/UserDeleteAccountActivity")
            UserViewIds.btProfileLogout -> logout()
        }
    }

    /**
     * An empty name shows the sheet's tip and sends nothing. A saved name is kept in the account
     * store and announced with event 510, on which the drawer and the home avatar refresh.
     */
    private fun showNickNameDialog() {
        val dialog = UserNickNameSheetDialog()
        dialog.setInitialName(AccountUtils.getNickName(applicationContext))
        dialog.setClickListener { v ->
            if (v.id != UserViewIds.ivNickNameSheetYes) {
                dialog.dismiss()
                return@setClickListener
            }
            val nickName = dialog.mEditText.text.trim().toString()
            if (nickName.isEmpty()) {
                dialog.tvNickNameSheet.visibility = View.VISIBLE
                return@setClickListener
            }
            dialog.tvNickNameSheet.visibility = View.INVISIBLE
            showLoadingDialog()
            profileViewModel.updateNickName(UpdateNickNameBody(nickName)).callBackObserver(this,
                success = {
                    AccountUtils2.saveNickName(applicationContext, nickName)
                    mViewBinding.tvProfileNickName.text = nickName
                    EventBus.post(EventMessage(510, null))
                    dialog.dismiss()
                },
                error = { showDefaultError() })
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Once the server ends the session, the stored account is cleared as delete account clears it,
     * login opens and event 501 (logged out) goes to the home screen.
     */
    private fun logout() {
        showLoadingDialog()
        profileViewModel.logout().callBackObserver(this,
            success = {
                SpUtil.clearFile("account_file_name", applicationContext)
                AccountUtils2.saveAccount(applicationContext, "", "", "")
                Router.navigate(this, "/account/AccountLoginActivity")
                finish()
                EventBus.post(EventMessage(501, null))
            },
            error = { showDefaultError() })
    }

    /** 501: the account was logged out or deleted (delete account posts it too), so the profile closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: EventMessage<*>) {
        if (messageEvent.code == 501) finish()
    }
}
