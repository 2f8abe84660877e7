/*
 * Runs the login screen: the email and password fields are checked as they are edited and when
 * they lose focus, and the login button sends a LoginBody request. Validation flows one way:
 * helper methods write warning text and a false flag into the view model's LiveData, and the
 * observers registered in observeLiveData repaint the field, its tip and the login button. A
 * successful login saves the credentials and user data, posts two EventBus messages and may open
 * the home screen before finishing. Other controls open sign-up (whose result refills the email),
 * password recovery, area selection and a skip path to home.
 */
package com.galnolor.account.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.account.AccountColorRes
import com.galnolor.account.AccountIdRes
import com.galnolor.account.AccountStringRes
import com.galnolor.account.DrawableResources
import com.galnolor.account.databinding.AccountLoginActivityBinding
import com.galnolor.account.model.request.LoginBody
import com.galnolor.account.model.response.LoginModel
import com.galnolor.account.viewmodel.AccountLoginViewModel
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.utils.KeyboardHeightUtils
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.common.utils.Preference
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/account/AccountLoginActivity")
class AccountLoginActivity : BaseVMActivity<AccountLoginActivityBinding>(),
    View.OnClickListener {

    /**
     * Delegated to Preference under this key with default false; initView writes true through
     * setNewVersionState.
     */
    private var mNewVersionState: Boolean by Preference(
        "area_new_version_login_state",
        false
    )

    /**
     * Area choice read through Preference with a default-constructed model; updateAreaName shows
     * its Chinese or English name.
     */
    private var mUserChooseAreaModel: ChangeAreaDataModel by Preference(
        "user_key_change_area_model",
        ChangeAreaDataModel()
    )

    /**
     * Each email edit clears any earlier error styling and hands both current field values to the
     * view model, so both fields are checked together.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            mViewBinding.etLoginEmail.setTextColor(resources.getColor(AccountColorRes.common_bcp2))
            mViewBinding.tvLoginEmailTips.visibility = View.INVISIBLE
            loginViewModel.validateInputs(s, mViewBinding.etLoginPassword?.text)
        }
    }

    /**
     * Same as the email watcher but for the password field; the email text is read from the view
     * so the view model always sees the pair.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            mViewBinding.etLoginPassword.setTextColor(resources.getColor(AccountColorRes.common_bcp2))
            mViewBinding.tvLoginPassWordTips.visibility = View.INVISIBLE
            loginViewModel.validateInputs(mViewBinding.etLoginEmail?.text, s)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * When the email field loses focus and its text passes the local checks, a server check runs
     * if the network is up. When the returned is_valid flag is true, the field is shown with the
     * unregistered warning; errors are only logged. Without network, only the local check applies.
     */
    private val emailFocusListener: View.OnFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            view?.let {
                if (!hasFocus && validateInput(true, mViewBinding.etLoginEmail.text.toString())) {
                    if (NetworkUtils.isNetworkAvailable(this@AccountLoginActivity)) {
                        loginViewModel.checkEmail(mViewBinding.etLoginEmail.text.toString())
                            .callBackObserver(this@AccountLoginActivity, {
                                if (it.is_valid) {
                                    showEmailUnregistered()
                                }
                            }, {
                                LogUtils.error("iiii:$it")
                            })
                    }

                }
            }
        }
    }

    /**
     * The Boolean result of validateInput is ignored here; only its side effects on the LiveData
     * fields and the login button matter.
     */
    private val passwordFocusListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            view?.let {
                if (!hasFocus) {
                    // 失焦后触发传参
                    validateInput(false, mViewBinding.etLoginPassword.text.toString())
                }
            }
        }
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, AccountColorRes.backgroundColor1)
    }

    private val loginViewModel: AccountLoginViewModel by viewModel()
    override fun getViewModel(): BaseViewModel = loginViewModel

    override fun onCompleted() {
        dismissLoading()
    }

    /**
     * Wires listeners, fills the email field from the saved email with the cursor at its end, and
     * sets up the area launcher and LiveData observers.
     */
    override fun initView() {
        super.initView()
        // A previously skipped account shows the skip icon and hides the text link; otherwise the
        // text link is shown and the icon removed.
        mViewBinding.tvLoginSkip.visibility =
            if (AccountUtils2.isAccountSkipped(applicationContext)) {
                mViewBinding.ivLoginSkip.visibility = View.VISIBLE
                View.GONE
            } else {
                mViewBinding.ivLoginSkip.visibility = View.GONE
                View.VISIBLE
            }
        mViewBinding.etLoginEmail.onFocusChangeListener = emailFocusListener
        mViewBinding.etLoginPassword.onFocusChangeListener = passwordFocusListener
        mViewBinding.etLoginEmail.addTextChangedListener(emailTextWatcher)
        mViewBinding.etLoginPassword.addTextChangedListener(passwordTextWatcher)
        mViewBinding.ivLoginPsdAppear.setOnClickListener(this)
        mViewBinding.tvLoginSignUp.setOnClickListener(this)
        mViewBinding.tvLoginForgotPsd.setOnClickListener(this)
        mViewBinding.btLogin.setOnClickListener(this)
        mViewBinding.tvLoginSkip.setOnClickListener(this)
        mViewBinding.ivLoginSkip.setOnClickListener(this)
        mViewBinding.tvAreaName.setOnClickListener(this)
        // Calling setText fires emailTextWatcher, so validateInputs already runs here with the
        // saved email and the empty password.
        mViewBinding.etLoginEmail.setText(
            AccountUtils.getSavedEmail(
                this
            )
        )
        mViewBinding.etLoginEmail.setSelection(
            AccountUtils.getSavedEmail(
                this
            ).length
        )
        mViewBinding.etLoginEmail.requestFocus()
        loginViewModel.getCurrentAreaName()
        // Written after the saved email is filled in, so the button starts disabled whatever the
        // watchers produced; the observer attached later receives this false value.
        loginViewModel.loginEnabled.value = false
        mStartAreaActivityIntent = Intent(this, AccountAreaActivity::class.java)
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // relies on initView running during creation. Any result, including cancel, refreshes the
        // area label.
        mAreaLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                updateAreaName()
            }
        observeLiveData()

        KeyboardHeightUtils.attach(
            this,
            object : KeyboardHeightUtils.OnKeyboardStateListener {
                // Same split as in initView, except the text link becomes INVISIBLE rather than
                // GONE in the skipped case, so it keeps its space.
                override fun onKeyboardHidden(keyboardHeight: Int) {
                    mViewBinding.tvLoginSkip.visibility =
                        if (AccountUtils2.isAccountSkipped(applicationContext)) {
                            mViewBinding.ivLoginSkip.visibility = View.VISIBLE
                            View.INVISIBLE
                        } else {
                            mViewBinding.ivLoginSkip.visibility = View.GONE
                            View.VISIBLE
                        }
                }

                // The text link is removed while the keyboard is up; the icon keeps its
                // visibility.
                override fun onKeyboardShown(keyboardHeight: Int) {
                    mViewBinding.tvLoginSkip.visibility = View.GONE
                }
            })
        setNewVersionState(true)
        onStatist("2", "APP", "APP_LOGIN_VIEW")
    }

    override fun createBinding(): AccountLoginActivityBinding =
        AccountLoginActivityBinding.inflate(layoutInflater)

    /**
     * Only the sign-up flow is handled: 3001 is the request code passed to
     * Router.navigateForResult in onClick. The returned email is used if present; otherwise the
     * current field text is kept, then the cursor moves to its end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3001 -> {
                    var email =
                        data.getStringExtra("account_navigation_sign_up_to_login_email").orEmpty()
                    if (TextUtils.isEmpty(email)) {
                        email = mViewBinding.etLoginEmail.text.toString()
                    }
                    mViewBinding.etLoginEmail.setText(email)
                    mViewBinding.etLoginEmail.setSelection(email.length)
                    mViewBinding.etLoginEmail.requestFocus()
                }
            }
        }
    }

    /**
     * The skip text and skip icon share skipToHome; the area label goes through mAreaLauncher, so
     * its return comes back via the launcher callback, not onActivityResult.
     */
    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                AccountIdRes.ivLoginPsdAppear -> {
                    togglePasswordVisibility(mViewBinding.etLoginPassword, mViewBinding.ivLoginPsdAppear)
                }

                AccountIdRes.tvLoginSignUp -> {
                    Router.navigateForResult(
                        this,
                        this,
                        "/account/AccountSignUpActivity",
                        3001
                    )
                }

                AccountIdRes.tvLoginForgotPsd -> {
                    Router.navigate(
                        this,
                        "/account/AccountForgotPsdActivity",
                    )
                }

                AccountIdRes.btLogin -> {
                    performLogin()
                }

                AccountIdRes.tvLoginSkip -> {
                    skipToHome()
                }

                AccountIdRes.ivLoginSkip -> {
                    skipToHome()
                }

                AccountIdRes.tvAreaName -> {
                    mAreaLauncher.launch(mStartAreaActivityIntent)
                }

            }
        }

    }

    /**
     * Detaches the watchers and drops anything queued on mainHandler so no callback reaches the
     * views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewBinding.etLoginEmail.removeTextChangedListener(emailTextWatcher)
        mViewBinding.etLoginPassword.removeTextChangedListener(passwordTextWatcher)
        mainHandler.removeCallbacksAndMessages(null)
        dismissLoading()
    }

    /**
     * Refreshes the area label every time the screen returns to the foreground, in addition to the
     * launcher callback.
     */
    override fun onResume() {
        super.onResume()
        updateAreaName()
    }

    fun setNewVersionState(isNew: Boolean) {
        mNewVersionState = isNew
    }

    /**
     * Hides the keyboard, then sends the login only when the network is available; otherwise a
     * no-network toast is shown. The loading dialog is shown before the request and dismissed in
     * onCompleted.
     */
    private fun performLogin() {
        onClickStatist("Me", "ME_LOGIN_CLICK")
        currentFocus?.let { AccountUtils2.hideSoftInput(it) }
        val isNetAvai = NetworkUtils.isNetworkAvailable(this)
        if (isNetAvai) {
            val loginBody = LoginBody(
                mViewBinding.etLoginEmail.text.toString(),
                mViewBinding.etLoginPassword.text.toString(),
            )
            showLoadingDialog()
            loginViewModel.login(loginBody).callBackObserver(this, {
                handleLoginSuccess(it)
            }, {
                LogUtils.error("$it")
                // Error codes map to field feedback: 145 shows a locked toast, 400 marks the email
                // as invalid, 1001 marks it unregistered, 1006 flags both fields as wrong
                // credentials, and any other code gets the default error.
                when (it.code) {
                    145 -> {
                        showToast(getString(AccountStringRes.login_failure_locked))
                    }

                    400 -> {
                        showInvalidWarning(true)
                    }

                    1001 -> {
                        showEmailUnregistered()
                    }

                    1006 -> {
                        showWrongCredentials()
                    }

                    else -> {
                        showDefaultError()
                    }
                }
            })
        } else {
            if (!isNetAvai) {
                showToast(resources.getString(AccountStringRes.common_no_network))
            }
        }
    }

    /**
     * Saves the typed email and password and the returned user data, then posts event 508, calls
     * aRouterOk and posts event 506 in that order. Home is opened only when the account was not
     * marked skipped, so a user who reached login after skipping simply returns on finish.
     */
    private fun handleLoginSuccess(responseModel: LoginModel) {
        AccountUtils2.saveEmailPassword(
            applicationContext,
            mViewBinding.etLoginEmail.text.toString(),
            mViewBinding.etLoginPassword.text.toString()
        )
        AccountUtils2.saveUserMessage(
            applicationContext,
            responseModel.data,
        )
        showToast(resources.getString(AccountStringRes.account_login_success))
        EventBus.post(EventMessage(508, null))
        aRouterOk()
        EventBus.post(EventMessage(506, null))
        if (!AccountUtils2.isAccountSkipped(this)) {
            AccountUtils2.markAccountSkipped(applicationContext)
            Router.navigate(this, "/app/HomeNavigationActivity")
        }
        finish()
    }

    /**
     * The changed flags drive repainting: a false flag shows the matching text from emailText or
     * psdText as the tip and turns the field red.
     */
    private fun observeLiveData() {
        loginViewModel.emailChanged.observe(this) { hasChanged ->
            mViewBinding.etLoginEmail.let { inputView ->
                mViewBinding.tvLoginEmailTips.let { tipsView ->
                    updateFieldState(
                        inputView,
                        tipsView,
                        hasChanged,
                        loginViewModel.emailText.value
                    )
                }
            }
        }

        loginViewModel.psdChanged.observe(this) { hasChanged ->
            mViewBinding.etLoginPassword.let { inputView ->
                mViewBinding.tvLoginPassWordTips.let { tipsView ->
                    updateFieldState(
                        inputView,
                        tipsView,
                        hasChanged,
                        loginViewModel.psdText.value
                    )
                }
            }
        }

        // A null value is ignored; true restores full opacity and clicks, false dims the button to
        // half opacity and stops clicks.
        loginViewModel.loginEnabled.observe(this) { isEnabled ->
            isEnabled?.also {
                mViewBinding.btLogin.also { button ->
                    button.alpha = if (it) 1.0f else 0.5f
                    button.isClickable = it
                }
            }
        }
    }

    /**
     * Returns true only for non-empty text that passes the view model's regex; in that case the
     * field is marked changed. Example: an empty email calls showEmptyWarning(true), which sets
     * emailChanged to false, and the observer shows the enter-email tip in red. The login button
     * state is refreshed in every branch.
     */
    private fun validateInput(isEmail: Boolean, content: String): Boolean {
        var isValid = false
        if (TextUtils.isEmpty(content)) {
            showEmptyWarning(isEmail)
        } else {
            if (loginViewModel.checkRegex(isEmail, content)) {
                isValid = true
                loginViewModel.markChanged(isEmail)
            } else {
                showInvalidWarning(isEmail)
            }
        }
        loginViewModel.refreshLoginEnabled()
        return isValid
    }

    /**
     * Marks the account as skipped before leaving, which changes how the skip controls and the
     * post-login navigation behave next time.
     */
    private fun skipToHome() {
        AccountUtils2.markAccountSkipped(applicationContext)
        Router.navigate(
            this,
            "/app/HomeNavigationActivity",
        )
        finish()
    }

    /**
     * Set in initView and used by the tvAreaName click, so clicks arriving before initView would
     * fail.
     */
    private lateinit var mStartAreaActivityIntent: Intent

    private lateinit var mAreaLauncher: ActivityResultLauncher<Intent>

    /**
     * Picks the stored area's Chinese name under a Chinese locale and its English name otherwise.
     */
    private fun updateAreaName() {
        mViewBinding.tvAreaName.text =
            if (LocaleUtils.isChinese(mContext)) mUserChooseAreaModel.chineseName else mUserChooseAreaModel.englishName
    }

    /**
     * Treats the field as hidden only when it uses the shared PasswordTransformationMethod
     * instance. Both branches move the cursor back to the end after switching and update the eye
     * icon to match.
     */
    private fun togglePasswordVisibility(editText: EditText, psdImage: ImageView) {
        editText.requestFocus()
        if (editText.transformationMethod == PasswordTransformationMethod.getInstance()) {
            AccountUtils2.showPassword(editText)
            editText.setSelection(editText.length())
            psdImage.setImageResource(DrawableResources.ic_cb_enterpassword_appear)
        } else {
            AccountUtils2.hidePassword(editText)
            editText.setSelection(editText.length())
            psdImage.setImageResource(DrawableResources.ic_cb_enterpassword_disappear)
        }
    }

    /**
     * INVISIBLE keeps the tip's layout space, so the form does not shift when errors appear. A
     * null or empty tip is shown as an empty string.
     */
    private fun updateFieldState(
        editText: EditText,
        tipsText: TextView,
        isValid: Boolean,
        tips: CharSequence?
    ) {
        if (isValid) {
            editText.setTextColor(resources.getColor(AccountColorRes.common_bcp2))
            tipsText.visibility = View.INVISIBLE
        } else {
            editText.setTextColor(resources.getColor(AccountColorRes.common_bcr))
            tipsText.visibility = View.VISIBLE
            tipsText.text = if (TextUtils.isEmpty(tips)) "" else tips
        }
    }

    /**
     * Writes the enter-email or enter-password message and a false flag; the LiveData observers do
     * the repainting.
     */
    private fun showEmptyWarning(isEmail: Boolean) {
        if (isEmail) {
            loginViewModel.emailText.value =
                resources?.getString(AccountStringRes.account_warn_enter_email)
            loginViewModel.emailChanged.value = false
        } else {
            loginViewModel.psdText.value =
                resources?.getString(AccountStringRes.account_warn_enter_password)
            loginViewModel.psdChanged.value = false
        }
    }

    /**
     * For the password, the invalid case uses the length message; code 400 from login also lands
     * in the email branch.
     */
    private fun showInvalidWarning(isEmail: Boolean) {
        if (isEmail) {
            loginViewModel.emailText.value =
                resources?.getString(AccountStringRes.account_warn_email_invalid)
            loginViewModel.emailChanged.value = false
        } else {
            loginViewModel.psdText.value =
                resources?.getString(AccountStringRes.account_warn_password_length)
            loginViewModel.psdChanged.value = false
        }
    }

    /**
     * Puts the same wrong-credentials message on both fields, then refreshes the login button
     * state.
     */
    private fun showWrongCredentials() {
        loginViewModel.emailText.value =
            resources?.getString(AccountStringRes.account_warn_wrong_email_and_pwd)
        loginViewModel.emailChanged.value = false
        loginViewModel.psdText.value =
            resources?.getString(AccountStringRes.account_warn_wrong_email_and_pwd)
        loginViewModel.psdChanged.value = false
        loginViewModel.refreshLoginEnabled()
    }

    /**
     * Only the email field is flagged; the password field keeps its current state.
     */
    private fun showEmailUnregistered() {
        loginViewModel.emailText.value =
            resources?.getString(AccountStringRes.account_warn_email_unregistered)
        loginViewModel.emailChanged.value = false
        loginViewModel.refreshLoginEnabled()
    }

}
