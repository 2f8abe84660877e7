/*
 * Lets the signed-in user delete their account after a network check and a yes/no confirmation.
 * initView shows the stored email and its first letter. The delete button opens a non-cancelable
 * dialog whose positive button shows a loading dialog and calls the view model's deleteAccount. On
 * success a second dialog reports completion, and acknowledging it wipes the stored account, opens
 * the login route, finishes the tracked top activity and this one, and posts event 501.
 */
package com.galnolor.user.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.ActivityTracker
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.ext.Router
import com.galnolor.common.ui.fragment.ConfirmDialogFragment
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.user.UserColorRes
import com.galnolor.user.UserStringRes
import com.galnolor.user.UserViewIds
import com.galnolor.user.databinding.UserDeleteAccountActivityBinding
import com.galnolor.user.viewModel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/UserDeleteAccountActivity")
class UserDeleteAccountActivity:
    BaseVMActivity<UserDeleteAccountActivityBinding>(),
    View.OnClickListener {
    /**
     * Resolved lazily through Koin and also handed to the base class through getViewModel.
     */
    private val viewModel by viewModel<UserViewModel>()

    override fun getBackgroundColor(): Int = ContextCompat.getColor(this, UserColorRes.backgroundColor1)

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Hides the loading dialog opened before deleteAccount once the base class reports the request
     * as completed.
     */
    override fun onCompleted() {
        super.onCompleted()
        dismissLoading()
    }

    override fun createBinding() = UserDeleteAccountActivityBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        mViewBinding.titleBar.imgLeft.setOnClickListener(this)
        mViewBinding.btDeleteAccount.setOnClickListener(this)
        val email = AccountUtils.getEmail(applicationContext)
        mViewBinding.tvDeleteAccountEmail.text = email
        // Indexing an empty string would throw, so the abbreviation view keeps its layout text
        // when no email is stored; an email starting with "k" shows "K".
        if (email.isNotEmpty()) {
            mViewBinding.tvDeleteAccountAbbreviation.text = email[0].uppercaseChar().toString()
        }
    }

    /**
     * A null view yields a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            UserViewIds.imgLeft -> finish()
            UserViewIds.btDeleteAccount -> {
                onDeleteAccountClick()
            }
        }
    }

    private fun onDeleteAccountClick() {
        // When offline only a toast appears, so no confirmation dialog is opened and no request is
        // sent.
        if (NetworkUtils.isConnected(this)) {
            showDoubleCheckDialog()
        } else {
            showToast(resources.getString(UserStringRes.common_no_network))
        }
    }

    private fun showDeleteDoneDialog() {
        val dialogFragment = ConfirmDialogFragment()
        dialogFragment.setContent(resources.getString(UserStringRes.account_alert_delete_done))
        dialogFragment.setPositiveText(resources.getString(UserStringRes.common_got_it))
        // Only the positive button acts here; any other id leaves the dialog open.
        dialogFragment.setClickListener {
            if (it.id == UserViewIds.st_positive) {
                // Clear the stored account and go back to the login screen
                SpUtil.clearFile("account_file_name", applicationContext)
                AccountUtils2.saveAccount(applicationContext, "", "", "")
                Router.navigate(this, "/account/AccountLoginActivity")
                // Finishes whatever ActivityTracker reports as the top activity, then this
                // activity as well.
                ActivityTracker.getTopActivity().finish()
                finish()
                // Broadcasts code 501 with no payload to EventBus subscribers after the screens
                // are closed.
                EventBus.post(EventMessage(501, null))
            }
        }
        dialogFragment.show(supportFragmentManager, "")
        // Set after show, so back and outside taps cannot dismiss it; the user has to press the
        // button.
        dialogFragment.isCancelable = false
    }

    private fun showDoubleCheckDialog() {
        val dialogFragment = ConfirmDialogFragment()
        dialogFragment.setContent(resources.getString(UserStringRes.account_alert_delete_double_check))
        dialogFragment.setPositiveText(resources.getString(UserStringRes.common_yes))
        dialogFragment.setNegativeText(resources.getString(UserStringRes.common_no))
        dialogFragment.setClickListener {
            when {
                // The confirmation dialog is not dismissed here; the loading dialog is shown
                // before the request starts.
                it.id == UserViewIds.st_positive -> {
                    showLoadingDialog()
                    // Observed with this activity as owner: success opens the completion dialog,
                    // error shows the default error.
                    viewModel.deleteAccount().callBackObserver(
                        this,
                        success = {
                            showDeleteDoneDialog()
                        },
                        error = {
                            showDefaultError()
                        }
                    )
                }

                // Declining only closes the dialog; no request is made.
                it.id == UserViewIds.st_negative -> {
                    dialogFragment.dismiss()
                }
            }
        }
        dialogFragment.show(supportFragmentManager, "")
        dialogFragment.isCancelable = false
    }

    /**
     * Dismisses the loading dialog again in case the activity is destroyed while the request is
     * still pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }
}
