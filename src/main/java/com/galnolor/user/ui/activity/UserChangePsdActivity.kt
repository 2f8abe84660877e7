/*
 * Screen for changing the account password, with three fields: current, new, and confirmation.
 * Each field is checked on the device as the user types and when it loses focus, and the request
 * goes to the server only after all three pass. Each text watcher hides its field's tip and sends
 * the text to UserProfileViewModel. Each focus-loss listener runs the matching verify method,
 * which writes a warning into the view model's input LiveData and then sets a validity flag.
 * observeViewModel turns those flags into visible tips and sets how the submit button looks. After
 * a successful change, the new password is saved locally and the screen closes.
 */
package com.galnolor.user.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.user.DrawableResourceIds
import com.galnolor.user.UserColorRes
import com.galnolor.user.UserStringRes
import com.galnolor.user.UserViewIds
import com.galnolor.user.databinding.UserChangePsdActivityBinding
import com.galnolor.user.model.request.ChangePsdBody
import com.galnolor.user.viewModel.UserProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered under this ARouter path so other screens can open it through Router by path string.
 */
@Route(path = "/user/UserChangePsdActivity")
class UserChangePsdActivity : BaseVMActivity<UserChangePsdActivityBinding>(), View.OnClickListener {

    private val profileViewModel: UserProfileViewModel by viewModel()

    /**
     * Hides the old-password tip on every text change, so a stale warning never stays over edited
     * input. PWD_FIELD_OLD tells the view model which of the three fields changed.
     */
    private val oldPsdTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mViewBinding.oldPsdTips?.visibility = View.INVISIBLE
            profileViewModel.onPsdInputChanged(PWD_FIELD_OLD, s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private val newPsdTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mViewBinding.newPsdTips?.visibility = View.INVISIBLE
            profileViewModel.onPsdInputChanged(PWD_FIELD_NEW, s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    private val checkPsdTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mViewBinding.checkPsdTips?.visibility = View.INVISIBLE
            profileViewModel.onPsdInputChanged(PWD_FIELD_CHECK, s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Validation runs only when focus leaves the field, so typing never shows a format warning
     * mid-entry. The text is read from the binding, not from v.
     */
    private val oldPsdFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus && v != null)
            verifyOldPsdAndRefresh(mViewBinding.etChangePsdOldPsd.text.toString())
    }

    private val newPsdFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus && v != null)
            verifyNewPsdAndRefresh(mViewBinding.etChangePsdNewPsd.text.toString())
    }

    private val checkPsdFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus && v != null)
            verifyCheckPsdAndRefresh(mViewBinding.etChangePsdCheckPsd.text.toString())
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, UserColorRes.backgroundColor1)
    }

    override fun getViewModel(): BaseViewModel {
        return profileViewModel
    }

    override fun onCompleted() {
        super.onCompleted()
        dismissLoading()
    }

    override fun initView() {
        super.initView()
        initViewAndVariable()
        observeViewModel()
    }

    override fun createBinding(): UserChangePsdActivityBinding {
        return UserChangePsdActivityBinding.inflate(layoutInflater)
    }


    private fun initViewAndVariable() = mViewBinding.run {
        titleBar.imgLeft.setOnClickListener(this@UserChangePsdActivity)
        etChangePsdOldPsd.addTextChangedListener(oldPsdTextWatcher)
        etChangePsdOldPsd.onFocusChangeListener = oldPsdFocusChangeListener
        etChangePsdNewPsd.addTextChangedListener(newPsdTextWatcher)
        etChangePsdNewPsd.onFocusChangeListener = newPsdFocusChangeListener
        etChangePsdCheckPsd.addTextChangedListener(checkPsdTextWatcher)
        etChangePsdCheckPsd.onFocusChangeListener = checkPsdFocusChangeListener
        ivChangePsdOldPsdAppear.setOnClickListener(this@UserChangePsdActivity)
        ivChangePsdNewPsdAppear.setOnClickListener(this@UserChangePsdActivity)
        ivChangePsdCheckPsdAppear.setOnClickListener(this@UserChangePsdActivity)
        tvChangePsdForgotPsd.setOnClickListener(this@UserChangePsdActivity)
        btChangePsdDone.setOnClickListener(this@UserChangePsdActivity)
        // Focus starts on the old-password field, so its focus-loss check runs as soon as the user
        // moves to another field.
        etChangePsdOldPsd.requestFocus()
    }


    /**
     * Ids are matched against UserViewIds. A click from any other view does nothing.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                UserViewIds.imgLeft -> onBackPressed()
                UserViewIds.ivChangePsdOldPsdAppear -> togglePsdVisibility(mViewBinding.etChangePsdOldPsd, mViewBinding.ivChangePsdOldPsdAppear)
                UserViewIds.ivChangePsdNewPsdAppear -> togglePsdVisibility(mViewBinding.etChangePsdNewPsd, mViewBinding.ivChangePsdNewPsdAppear)
                UserViewIds.ivChangePsdCheckPsdAppear -> togglePsdVisibility(mViewBinding.etChangePsdCheckPsd, mViewBinding.ivChangePsdCheckPsdAppear)
                UserViewIds.tvChangePsdForgotPsd -> Router.navigate(this, "/account/AccountForgotPsdActivity")
                UserViewIds.btChangePsdDone -> submitChange()
            }
        }
    }

    private fun submitChange() {
        // Hides the keyboard for the focused view before any check, including when there is no
        // network.
        AccountUtils2.hideSoftInput(currentFocus)
        // Without a connection nothing is validated or sent; only the no-network toast appears.
        if (NetworkUtils.isNetworkConnected(this)) {
            val oldPsd = mViewBinding.etChangePsdOldPsd.text.toString()
            val newPsd = mViewBinding.etChangePsdNewPsd.text.toString()
            val checkPsd = mViewBinding.etChangePsdCheckPsd.text.toString()

            if (validateAllPsds(oldPsd, newPsd, checkPsd)) {
                val newPwd = mViewBinding.etChangePsdNewPsd.text.toString()
                // ChangePsdBody takes the new password first and the old password second.
                val psdBody = ChangePsdBody(newPwd, mViewBinding.etChangePsdOldPsd.text.toString())
                showLoadingDialog()
                // A 500 response is treated as a wrong current password and shown under the
                // old-password field. Any other error code goes to showDefaultError.
                profileViewModel.changePsd(psdBody).callBackObserver(this,
                    success = {
                        onChangePsdSuccess(mViewBinding.etChangePsdNewPsd.text.toString())
                    },
                    error = { responseThrowable ->
                        if (responseThrowable.code == 500) {
                            showOldPsdError()
                        } else {
                            showDefaultError()
                        }
                    })
            }
        } else {
            val message = resources.getString(UserStringRes.common_no_network)
            showToast(message)
        }
    }

    private fun onChangePsdSuccess(newPsd: String) {
        // The password saved is the new-field text as read when the success callback runs.
        AccountUtils2.savePassword(this, newPsd)
        loadingDialog?.dismiss()
        val message = resources.getString(UserStringRes.account_change_password_success)
        showToast(message)
        finish()
    }


    private fun observeViewModel() {
        // The tip text comes from the matching input LiveData. The verify methods fill that
        // LiveData with a warning before they set the validity flag, so when this observer fires
        // it reads the message that was just written.
        profileViewModel.curPsdValid.observe(this, Observer { isValid ->
            updateTips(mViewBinding.oldPsdTips, isValid, profileViewModel.curPsdInput.value)
        })

        profileViewModel.newPsdValid.observe(this, Observer { isValid ->
            updateTips(mViewBinding.newPsdTips, isValid, profileViewModel.newPsdInput.value)
        })

        profileViewModel.checkNewPsdValid.observe(this, Observer { isValid ->
            updateTips(mViewBinding.checkPsdTips, isValid, profileViewModel.checkPsdInput.value)
        })

        // A disabled button stays visible at half opacity and ignores clicks. A null value leaves
        // the button unchanged.
        profileViewModel.submitEnabled.observe(this, Observer { enabled ->
            if (enabled != null) {
                mViewBinding.btChangePsdDone?.let {
                    it.alpha = if (enabled) 1.0f else 0.5f
                    it.isClickable = enabled
                }
            }
        })
    }

    /**
     * Returns true only when all three fields pass and the confirmation equals the new password.
     * Every path calls updateSubmitEnabled, so the button reflects the flags written here.
     * Example: the old field is empty, and new and confirmation both pass isValidPassword but
     * differ. oldValid is false, so the new and confirmation checks are skipped, but the else-if
     * branch still marks the mismatch on the confirmation field.
     */
    private fun validateAllPsds(oldPsd: String, newPsd: String, checkPsd: String): Boolean {
        val oldValid = verifyOldPsd(oldPsd)
        // New and confirmation fields are only checked once the old password is valid
        if (oldValid && verifyNewPsd(newPsd) && verifyCheckPsd(checkPsd)) {
            if (newPsd == checkPsd) {
                profileViewModel.checkNewPsdValid.value = true
            } else {
                // The mismatch message replaces the confirmation tip text before its flag is
                // cleared, so the disagree warning is shown instead of no tip.
                profileViewModel.checkPsdInput.value = resources?.getString(UserStringRes.account_warn_password_disagree)
                profileViewModel.checkNewPsdValid.value = false
                profileViewModel.updateSubmitEnabled()
                return false
            }
        } else if (newPsd != checkPsd && AccountUtils2.isValidPassword(checkPsd)) {
            // Reached when an earlier field failed. A mismatch is still reported when the
            // confirmation itself has a valid format, so the user sees it without fixing the other
            // fields first.
            profileViewModel.checkPsdInput.value = resources?.getString(UserStringRes.account_warn_password_disagree)
            profileViewModel.checkNewPsdValid.value = false
            profileViewModel.updateSubmitEnabled()
            return false
        } else {
            // Any warnings for the failing fields were already written by the verify calls above.
            profileViewModel.updateSubmitEnabled()
            return false
        }

        profileViewModel.updateSubmitEnabled()
        return true
    }

    /**
     * An empty value gets the enter-password warning. A non-empty value that fails isValidPassword
     * gets the length warning. A valid value leaves the previous message in place, which does no
     * harm because a true flag hides the tip.
     */
    private fun verifyCheckPsd(checkPsd: String): Boolean {
        val isValid = when {
            TextUtils.isEmpty(checkPsd) -> {
                profileViewModel.checkPsdInput.value = resources?.getString(UserStringRes.account_warn_enter_password)
                false
            }
            AccountUtils2.isValidPassword(checkPsd) -> true
            else -> {
                profileViewModel.checkPsdInput.value = resources?.getString(UserStringRes.account_warn_password_length)
                false
            }
        }
        profileViewModel.checkNewPsdValid.value = isValid
        return isValid
    }

    /**
     * Focus-loss path: checks one field and recomputes the submit state without re-checking the
     * other two.
     */
    private fun verifyCheckPsdAndRefresh(checkPsd: String) {
        verifyCheckPsd(checkPsd)
        profileViewModel.updateSubmitEnabled()
    }

    /**
     * Same rules as verifyCheckPsd, writing to curPsdInput and curPsdValid.
     */
    private fun verifyOldPsd(oldPsd: String): Boolean {
        val isValid = when {
            TextUtils.isEmpty(oldPsd) -> {
                profileViewModel.curPsdInput.value = resources?.getString(UserStringRes.account_warn_enter_password)
                false
            }
            AccountUtils2.isValidPassword(oldPsd) -> true
            else -> {
                profileViewModel.curPsdInput.value = resources?.getString(UserStringRes.account_warn_password_length)
                false
            }
        }
        profileViewModel.curPsdValid.value = isValid
        return isValid
    }

    private fun verifyOldPsdAndRefresh(oldPsd: String) {
        verifyOldPsd(oldPsd)
        profileViewModel.updateSubmitEnabled()
    }

    /**
     * Same rules as verifyCheckPsd, writing to newPsdInput and newPsdValid.
     */
    private fun verifyNewPsd(newPsd: String): Boolean {
        val isValid = when {
            TextUtils.isEmpty(newPsd) -> {
                profileViewModel.newPsdInput.value = resources?.getString(UserStringRes.account_warn_enter_password)
                false
            }
            AccountUtils2.isValidPassword(newPsd) -> true
            else -> {
                profileViewModel.newPsdInput.value = resources?.getString(UserStringRes.account_warn_password_length)
                false
            }
        }
        profileViewModel.newPsdValid.value = isValid
        return isValid
    }

    private fun verifyNewPsdAndRefresh(newPsd: String) {
        verifyNewPsd(newPsd)
        profileViewModel.updateSubmitEnabled()
    }

    /**
     * Requesting focus first moves focus to this field, which runs the focus-loss check of
     * whichever field held focus before.
     */
    private fun togglePsdVisibility(editText: EditText, psdImage: ImageView) {
        editText.requestFocus()
        // Compares with the shared PasswordTransformationMethod instance to tell whether the field
        // is currently masked.
        if (editText.transformationMethod == PasswordTransformationMethod.getInstance()) {
            AccountUtils2.showPassword(editText)
            // Puts the cursor back at the end of the text after the display mode changes.
            editText.setSelection(editText.length())
            psdImage.setImageResource(DrawableResourceIds.ic_cb_enterpassword_appear)
        } else {
            AccountUtils2.hidePassword(editText)
            editText.setSelection(editText.length())
            psdImage.setImageResource(DrawableResourceIds.ic_cb_enterpassword_disappear)
        }
    }

    /**
     * A null tips keeps the TextView's previous text, and an empty one clears it. A valid flag
     * only hides the view and leaves its text as it was.
     */
    private fun updateTips(tipsText: TextView?, isValid: Boolean, tips: CharSequence?) {
        tipsText?.let {
            if (isValid) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                if (tips != null)
                    it.text = if (TextUtils.isEmpty(tips)) "" else tips
            }
        }
    }

    /**
     * Called only for a 500 server response. It reuses the old-password tip and validity flag,
     * then recomputes the submit state.
     */
    private fun showOldPsdError() {
        profileViewModel.curPsdInput.value = resources?.getString(UserStringRes.account_warn_old_error)
        profileViewModel.curPsdValid.value = false
        profileViewModel.updateSubmitEnabled()
    }

    /**
     * Removes the three watchers added in initViewAndVariable. The focus and click listeners stay
     * attached.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
        mViewBinding.etChangePsdOldPsd?.removeTextChangedListener(oldPsdTextWatcher)
        mViewBinding.etChangePsdNewPsd?.removeTextChangedListener(newPsdTextWatcher)
        mViewBinding.etChangePsdCheckPsd?.removeTextChangedListener(checkPsdTextWatcher)
    }

    /**
     * Field identifiers passed to onPsdInputChanged so the view model can tell the three inputs
     * apart.
     */
    companion object {
        const val PWD_FIELD_OLD = 2001
        const val PWD_FIELD_NEW = 2002
        const val PWD_FIELD_CHECK = 2003
    }
}
