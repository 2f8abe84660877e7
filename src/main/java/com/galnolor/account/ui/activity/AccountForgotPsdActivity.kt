/*
 * Runs the forgot-password screen: the user enters an email and the app asks the server to send a
 * reset mail. Each edit clears the error style and passes the text to the view model, whose
 * submitEnabled LiveData sets the send button's alpha and clickability. Error messages flow
 * through the emailInput LiveData, whose observer shows them in red and turns submit off. Sending
 * validates the email locally, checks the network, calls checkEmail, then forgotPassword, and ends
 * in a dialog that closes the screen.
 */
package com.galnolor.account.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.dialog.CommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.account.R
import com.galnolor.account.databinding.AccountForgotPsdActivityBinding
import com.galnolor.account.viewmodel.AccountForgotPsdViewModel
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.utils.KeyboardHeightUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/account/AccountForgotPsdActivity")
class AccountForgotPsdActivity : BaseVMActivity<AccountForgotPsdActivityBinding>(), View.OnClickListener {

    /** viewmodel 初始化 **/
    val forgotPsdViewModel: AccountForgotPsdViewModel by viewModel()

    /**
     * Any edit removes the red error state, so a message stays visible only until the user changes
     * the text.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mViewBinding.etForgotPsdEmail.let {
                it.setTextColor(resources.getColor(R.color.common_bcp2))
                mViewBinding.tvForgotPsdCheckPsdTips.visibility = View.INVISIBLE
            }
            // The view model decides from the raw text whether the button is enabled again after
            // an error disabled it.
            forgotPsdViewModel.updateSubmitEnabled(s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.backgroundColor1)
    }

    /**
     * Closes the loading dialog that clickForgotPsdSend opens, once the base class reports
     * completion.
     */
    override fun onCompleted() {
        super.onCompleted()
        dismissLoading()
    }

    override fun initView() {
        super.initView()

        // The watcher is attached before the saved email is filled in, so setText below also runs
        // onTextChanged and updateSubmitEnabled for the prefilled value.
        mViewBinding.etForgotPsdEmail.addTextChangedListener(textWatcher)

        mViewBinding.ivForgotPsdBack.setOnClickListener(this)
        mViewBinding.btForgotSend.setOnClickListener(this)

        bindObservers()

        // 送入上次的邮箱账号
        val email = AccountUtils.getSavedEmail(this@AccountForgotPsdActivity)
        mViewBinding.etForgotPsdEmail.let {
            it.setText(email)
            // Puts the cursor at the end of the prefilled text; with no saved email this is
            // position 0.
            it.setSelection(email.length)
            it.setTextColor(it.resources.getColor(R.color.common_bcp2))
            it.requestFocus()
        }

        // tvGonView keeps its space while the keyboard is hidden (INVISIBLE) and gives it up while
        // the keyboard is shown (GONE), so the layout has more room above the keyboard.
        KeyboardHeightUtils.attach(this, object : KeyboardHeightUtils.OnKeyboardStateListener {
            override fun onKeyboardHidden(height: Int) {
                LogUtils.error("keyBoardHide")
                mViewBinding.tvGonView.visibility = View.INVISIBLE
            }

            override fun onKeyboardShown(height: Int) {
                LogUtils.error("keyBoardShow")
                mViewBinding.tvGonView.visibility = View.GONE
            }
        })
    }

    override fun getViewModel(): BaseViewModel = forgotPsdViewModel

    override fun createBinding(): AccountForgotPsdActivityBinding = AccountForgotPsdActivityBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        if (null == v) return

        when (v.id) {
            R.id.ivForgotPsdBack -> onBackPressed()
            R.id.btForgotSend -> clickForgotPsdSend()
        }
    }

    private fun clickForgotPsdSend() {
        // A failed check has already posted a message to emailInput, so returning here is enough
        // for the observer to show it.
        if (!validateEmail(mViewBinding.etForgotPsdEmail.text.toString())) {
            return
        }

        if (NetworkUtils.isNetworkAvailable(this)) { // 有网络
            // The loading dialog is shown only on the network path; with no network only a toast
            // appears.
            showLoadingDialog()
            callBackObserver(
                liveData = forgotPsdViewModel.checkEmail(mViewBinding.etForgotPsdEmail.text.toString()),
                owner = this,
                success = {
                    when {
                        // An is_valid value of true is shown as the unregistered message; only
                        // false goes on to the reset request.
                        it.is_valid -> showEmailUnregistered()
                        !it.is_valid -> {
                            // The email is read from the field again here rather than reused from
                            // the check above.
                            callBackObserver(
                                liveData = forgotPsdViewModel.forgotPassword(mViewBinding.etForgotPsdEmail.text.toString()),
                                owner = this,
                                success = { dealForgotPsdSuccess() }, error = {
                                when (it.code) {
                                    // Error codes map to messages: 400 shows the invalid-email
                                    // text, 1001 the unregistered text, and any other code the
                                    // default error.
                                    400 -> showEmailInvalid()
                                    1001 -> showEmailUnregistered()
                                    else -> showDefaultError()
                                }
                            })
                        }
                    }
                },
                error = { showDefaultError() }
            )
        } else {
            showToast(resources.getString(R.string.common_no_network))
        }
    }

    /** 处理点击提交成功 **/
    private fun dealForgotPsdSuccess() {
        // The dialog cannot be cancelled, so the user must press its single button, which
        // dismisses it and finishes the activity.
        val dialog = CommonDialog(context)
        dialog.allowCancel(false)
        dialog.setSingleButtonMode(true)
        dialog.setTitleText(resources.getString(R.string.account_warn_sent_email))
        dialog.setContent(resources.getString(R.string.account_alert_go_email))
        dialog.setSingleText(resources.getString(R.string.common_got_it))
        dialog.setSingleClickListener(block = {
            it.dismiss()
            finish()
        })
        dialog.show()
    }


    /** 绑定订阅 **/
    private fun bindObservers() {
        // Null values are ignored; a disabled button is drawn at half opacity and does not accept
        // clicks.
        forgotPsdViewModel.submitEnabled.observe(this, Observer {
            it?.let {
                mViewBinding.btForgotSend.let { bt ->
                    bt.alpha = if (it) 1.0f else 0.5f
                    bt.isClickable = it
                }
            }
        })

        // Empty messages are skipped, so posting an empty string does not hide or clear a message
        // that is already shown.
        forgotPsdViewModel.emailInput.observe(this, Observer {
            if (TextUtils.isEmpty(it)) {
                return@Observer
            }

            mViewBinding.etForgotPsdEmail.setTextColor(resources.getColor(R.color.common_bcr))
            mViewBinding.tvForgotPsdCheckPsdTips.text = it
            mViewBinding.tvForgotPsdCheckPsdTips.visibility = View.VISIBLE
            // Submit stays off until the next edit makes the watcher call updateSubmitEnabled.
            forgotPsdViewModel.submitEnabled.value = false
        })
    }


    /** 验证邮箱的正确性 **/
    private fun validateEmail(textContent: String): Boolean {
        // Emptiness is checked before format, so "" gets the enter-email message, and only a
        // non-empty string that fails the format check gets the invalid-email message.
        return if (TextUtils.isEmpty(textContent)) {
            forgotPsdViewModel.emailInput.value = resources?.getString(R.string.account_warn_enter_email)
            false
        } else if (!AccountUtils2.isValidEmail(textContent)) {
            forgotPsdViewModel.emailInput.value = resources?.getString(R.string.account_warn_email_invalid)
            false
        } else {
            true
        }
    }

    /**
     * 显示邮箱未注册
     */
    private fun showEmailUnregistered() {
        forgotPsdViewModel.emailInput.value = resources?.getString(R.string.account_warn_email_unregistered)
    }

    /**
     * 显示邮箱不合法
     */
    private fun showEmailInvalid() {
        forgotPsdViewModel.emailInput.value = resources?.getString(R.string.account_warn_email_invalid)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the watcher so later text events do not reach the view model after the screen
        // is gone.
        mViewBinding.etForgotPsdEmail.removeTextChangedListener(textWatcher)
        dismissLoading()
    }
}
