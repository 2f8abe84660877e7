/*
 * Drives a sign-up form with email, password and confirm-password fields, each tagged with a field
 * code (2001, 2002, 2003) that is passed to the view model. Typing clears a field's error styling
 * and forwards the text to the view model. Losing focus runs validateField, which writes a message
 * and a validity flag into the view model's LiveData. bindObservers renders those flags and sets
 * the submit button's look from submitEnabled. Submitting checks the terms box, password match and
 * network, then registers; on success it saves the account and finishes, returning the email as a
 * result extra.
 */
package com.galnolor.account.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import app.dialog.CommonDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.account.R
import com.galnolor.account.databinding.AccountSignUpActivityBinding
import com.galnolor.account.model.request.RegisterBody
import com.galnolor.account.model.response.RegisterModel
import com.galnolor.account.viewmodel.AccountSignUpViewModel
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.ext.Router
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.utils.ChangeAreaStore
import com.galnolor.common.utils.KeyboardHeightUtils
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.common.utils.Preference
import com.galnolor.common.utils.SpUtil

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/account/AccountSignUpActivity")
class AccountSignUpActivity : BaseVMActivity<AccountSignUpActivityBinding>(),  View.OnClickListener  {

    /**
     * The base class uses this binding as mViewBinding, which every view access below goes
     * through.
     */
    override fun createBinding(): AccountSignUpActivityBinding {
        return AccountSignUpActivityBinding.inflate(layoutInflater)
    }

    val viewModel: AccountSignUpViewModel by viewModel<AccountSignUpViewModel>()
    /**
     * Read through the Preference delegate on every access, so each updateAreaName call shows
     * whatever is stored under this key at that moment.
     */
    private var mUserChooseAreaModel: ChangeAreaDataModel by Preference(
        "user_key_change_area_model", ChangeAreaDataModel()
    )
    private lateinit var mAreaLauncher: ActivityResultLauncher<Intent>
    private lateinit var mStartAreaActivityIntent: Intent//选择区号
    /**
     * Hands the base class the same Koin-provided instance this activity observes, so both act on
     * one view model.
     */
    override fun getViewModel(): BaseViewModel = viewModel

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.backgroundColor1)
    }

    override fun initView() {
        super.initView()
        // 监听输入框
        mViewBinding.etSignUpEmail.addTextChangedListener(emailWatcher)
        mViewBinding.etSignUpPassword.addTextChangedListener(passwordWatcher)
        mViewBinding.etSignUpCheckPassword.addTextChangedListener(checkPasswordWatcher)
        mViewBinding.etSignUpEmail.onFocusChangeListener = emailFocusListener
        mViewBinding.etSignUpPassword.onFocusChangeListener = passwordFocusListener
        mViewBinding.etSignUpCheckPassword.onFocusChangeListener = checkPasswordFocusListener
        mViewBinding.ivSignUpBack.setOnClickListener(this)
        mViewBinding.ivSignUpPsdAppear.setOnClickListener(this)
        mViewBinding.ivSignUpCheckPsdAppear.setOnClickListener(this)
        mViewBinding.btSignUp.setOnClickListener(this)

        val fullText = resources.getString(R.string.gdpr_register_agree_tips)
        val terms = resources.getString(R.string.gdpr_terms_of_user)
        val policy = resources.getString(R.string.gdpr_privacy_policy)
        applyPolicyLinks(fullText, terms, policy)

        mViewBinding.etSignUpEmail.requestFocus()
        bindObservers()

        // The lambda reads mAreaLauncher only when tapped, and by then the assignments further
        // down in initView have already run.
        mViewBinding.tvSignAreaName.setOnClickListener {
            mAreaLauncher.launch(mStartAreaActivityIntent)
        }
        updateAreaName()
        mStartAreaActivityIntent = Intent(this, AccountAreaActivity::class.java)
        // The callback ignores the returned data and simply re-reads the stored area model, so any
        // result code, including cancel, refreshes the label.
        mAreaLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                updateAreaName()
            })
    }

    /**
     * Back also finishes with RESULT_OK but an empty email, so a caller can tell a plain exit from
     * a sign-up only by checking whether the extra is empty.
     */
    override fun onBackPressed() {
        finishWithEmail("")
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        when (id) {
            R.id.ivSignUpBack -> {
                onBackPressed()
            }

            R.id.ivSignUpPsdAppear -> {
                // 密码可见性切换
                togglePasswordVisibility(mViewBinding.etSignUpPassword, mViewBinding.ivSignUpPsdAppear)
            }

            R.id.ivSignUpCheckPsdAppear -> {
                // 确认密码可见性切换
                togglePasswordVisibility(
                    mViewBinding.etSignUpCheckPassword,
                    mViewBinding.ivSignUpCheckPsdAppear
                )
            }

            R.id.btSignUp -> {
                attemptSignUp()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除监听器
        mViewBinding.etSignUpEmail.removeTextChangedListener(emailWatcher)
        mViewBinding.etSignUpPassword.removeTextChangedListener(passwordWatcher)
        mViewBinding.etSignUpCheckPassword.removeTextChangedListener(checkPasswordWatcher)
        dismissLoading()
    }

    /**
     * Re-evaluated on every resume, so the subscribe checkbox follows an area change made in
     * AccountAreaActivity once this screen is visible again.
     */
    override fun onResume() {
        super.onResume()
        // 中国区隐藏邮件订阅选项
        mViewBinding.cbSignUpSubscribe.visibility = if (ChangeAreaStore.isChinaArea()) View.GONE else View.VISIBLE
    }

    /**
     * Field format checks are not repeated here; they run on focus loss. This path checks, in
     * order, the terms box, the password match and the network, and only then sends the request.
     */
    private fun attemptSignUp() {
        // 隐藏键盘
        AccountUtils2.hideSoftInput(currentFocus)

        // 检查隐私协议勾选状态
        if (!mViewBinding.tvSignUpTermsPolicy.isChecked) {
            val promptContent = getString(R.string.gdpr_register_prompt)
            showToast(promptContent)
            return
        }
        // Compares the two raw texts as typed; on mismatch only the confirm field is flagged.
        val isMatch = viewModel.isPasswordMatch(mViewBinding.etSignUpPassword.text.toString(), mViewBinding.etSignUpCheckPassword.text.toString())
        if (isMatch) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Arguments in order: email, a username the view model derives from that email,
                // password, and the subscribe checkbox state.
                val registerBody = RegisterBody(
                    mViewBinding.etSignUpEmail.text.toString(),
                    viewModel.extractUsername(mViewBinding.etSignUpEmail.text.toString()),
                    mViewBinding.etSignUpPassword.text.toString(),
                    mViewBinding.cbSignUpSubscribe.isChecked
                )
                // The loading dialog is dismissed in onCompleted, or in onDestroy if the activity
                // goes away first.
                showLoadingDialog()
                viewModel.register(registerBody).callBackObserver(this, success = {
                    handleRegisterResult(it)
                }, {
                    when (it.code) {
                        // Server code 1002 means the email already exists, shown under the email
                        // field.
                        1002 -> {
                            // 邮箱已被注册
                            showEmailRegisteredWarning()
                        }
                        400 -> {
                            // 2001 here is the email field code, not a server code: a 400 response
                            // is shown as an invalid-email message under the email field.
                            showInvalidWarning(2001)
                        }
                        else -> {
                            showDefaultError()
                        }
                    }
                })
            } else {
                showToast(resources.getString(R.string.common_no_network))
            }
        } else {
            showPasswordMismatchWarning()
        }
    }

    /**
     * Runs only on a successful registration, and stores the subscribe choice and the credentials
     * with the returned token before any UI is shown.
     */
    private fun handleRegisterResult(response: RegisterModel) {
        SpUtil.put(
            this,
            "keyMenuSettingEmail",
            mViewBinding.cbSignUpSubscribe.isChecked
        )
        AccountUtils2.saveAccount(
            applicationContext,
            mViewBinding.etSignUpEmail.text.toString(),
            mViewBinding.etSignUpPassword.text.toString(),
            response.token
        )
        val dialog = CommonDialog(context)
        // The dialog cannot be cancelled, so the only way out is its button, which finishes the
        // activity with the registered email.
        dialog.allowCancel(false)
        dialog.setTitleText(resources.getString(R.string.account_sign_success))
        dialog.setSingleButtonMode(true)
        dialog.setSingleText(resources.getString(R.string.common_got_it))
        dialog.setSingleClickListener {
            it.dismiss()
            finishWithEmail(mViewBinding.etSignUpEmail.text.toString())
        }
        dialog.show()
    }

    /**
     * The extra key must match the one the receiving screen reads; both back navigation and
     * success go through here.
     */
    private fun finishWithEmail(signUpEmail: String) {
        // 将邮箱作为结果返回上一页并关闭
        val data = Intent()
        data.putExtra("account_navigation_sign_up_to_login_email", signUpEmail)
        setResult(RESULT_OK, data)
        finish()
    }


    /**
     * Each validity observer reads the matching message LiveData's current value, which is why the
     * show* helpers set the message before the flag: when the flag's observer fires, the new text
     * is already in place.
     */
    private fun bindObservers() {
        viewModel.emailValid.observe(this) {
            updateFieldTip(mViewBinding.etSignUpEmail, mViewBinding.tvSignUpEmailTips, it, viewModel.emailText.value)
        }
        viewModel.psdValid.observe(this) {
            updateFieldTip(
                mViewBinding.etSignUpPassword,
                mViewBinding.tvSignUpPassWordTips,
                it,
                viewModel.psdText.value
            )
        }
        viewModel.checkPsdValid.observe(this) {
            updateFieldTip(
                mViewBinding.etSignUpCheckPassword,
                mViewBinding.tvSignUpCheckPsdTips,
                it,
                viewModel.checkPsdText.value
            )
        }
        viewModel.submitEnabled.observe(this) {
            // A null value is ignored. Otherwise the button is dimmed to 0.5 alpha and made
            // non-clickable while the form is not ready.
            it?.let {
                mViewBinding.btSignUp.alpha = if (it) 1.0f else 0.5f
                mViewBinding.btSignUp.isClickable = it
            }
        }
        // tvGonView goes GONE while the keyboard is up, so it takes no space. It is INVISIBLE when
        // the keyboard hides, so it keeps its space but is not drawn.
        KeyboardHeightUtils.attach(this, object : KeyboardHeightUtils.OnKeyboardStateListener {
            override fun onKeyboardHidden(height: Int) {
                mViewBinding.tvGonView.visibility = View.INVISIBLE
            }

            override fun onKeyboardShown(height: Int) {
                mViewBinding.tvGonView.visibility = View.GONE
            }
        })
    }

    // 设置用户协议和隐私政策的点击事件
    private fun applyPolicyLinks(policyNotice: String, termsOfUse: String, privacyPolicy: String) {
        val policyLinkText = SpannableString(policyNotice)
        var startIndex = policyNotice.toUpperCase().indexOf(termsOfUse.toUpperCase())
        if (startIndex < 0) {
            startIndex = 0
        }
        var startIndexPolicy = policyNotice.toUpperCase().indexOf(privacyPolicy.toUpperCase())
        if (startIndexPolicy < 0) {
            startIndexPolicy = 0
        }

        // The click span and the color span below use the same range, so the highlighted text is
        // also the tappable text.
        policyLinkText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) { // 没有网络后不跳转至用户协议，提示Toast
                if (!NetworkUtils.isNetworkAvailable(this@AccountSignUpActivity)) {
                    showToast(getString(R.string.common_no_network))
                    return
                }
                Router.navigate(this@AccountSignUpActivity, "/user/UserAboutTermsActivity")

            }
        }, startIndex, startIndex + termsOfUse.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Same handling as the terms link, with the privacy-policy range and route.
        policyLinkText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) { // 没有网络后不跳转至隐私政策，提示Toast
                if (!NetworkUtils.isNetworkAvailable(this@AccountSignUpActivity)) {
                    showToast(getString(R.string.common_no_network))
                    return
                }
                Router.navigate(this@AccountSignUpActivity, "/user/UserAboutPolicyActivity")
            }
        }, startIndexPolicy, startIndexPolicy + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        policyLinkText.setSpan(ForegroundColorSpan(resources.getColor(R.color.common_bcb)), startIndex, startIndex + termsOfUse.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        policyLinkText.setSpan(ForegroundColorSpan(resources.getColor(R.color.common_bcb)), startIndexPolicy, startIndexPolicy + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        mViewBinding.termsContent.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.termsContent.text = policyLinkText
    }

    /**
     * Matches showLoadingDialog in attemptSignUp, so the spinner does not outlive the request.
     */
    override fun onCompleted() {
        dismissLoading()
    }

    /**
     * Returns true only when the text is non-empty and the view model's validateInput accepts it
     * for this field code. Empty input and rejected input each write their own message.
     * updateSubmitEnabled runs in every branch, so the button state follows the latest result.
     */
    private fun validateField(changeIndex: Int, editContent: String): Boolean {
        var isValid = false
        if (TextUtils.isEmpty(editContent)) {
            showEmptyWarning(changeIndex)
        } else if (viewModel.validateInput(
                changeIndex,
                editContent
            )
        ) {
            viewModel.markValid(changeIndex)
            isValid = true
        } else {
            showInvalidWarning(changeIndex)
        }
        viewModel.updateSubmitEnabled()
        return isValid
    }

    private fun updateAreaName() {
        // Picks the Chinese or English name of the stored area according to the current locale.
        mViewBinding.tvSignAreaName.text = if (LocaleUtils.isChinese(context))  mUserChooseAreaModel.chineseName else mUserChooseAreaModel.englishName
    }

    // 密码隐藏和显示
    private fun togglePasswordVisibility(editText: EditText, psdImage: ImageView) {
        editText.requestFocus()
        val currentState = editText.transformationMethod
        // Checks against the shared PasswordTransformationMethod instance. Any other
        // transformation, including none, is treated as visible and switched to hidden.
        if (currentState == PasswordTransformationMethod.getInstance()) {
            // 当前是隐藏密码状态，切换为显示
            AccountUtils2.showPassword(editText)
            // Puts the cursor back at the end of the text after the switch.
            editText.setSelection(editText.length())
            psdImage.setImageResource(R.drawable.ic_cb_enterpassword_appear)
        } else {
            // 当前是显示密码状态，切换为隐藏
            AccountUtils2.hidePassword(editText)
            editText.setSelection(editText.length())
            psdImage.setImageResource(R.drawable.ic_cb_enterpassword_disappear)
        }
    }

    /**
     * Valid input gets the normal text color and an INVISIBLE tip, which keeps its layout space so
     * the form does not shift. Invalid input turns red and shows the tip text, or an empty string
     * when there is no message.
     */
    private fun updateFieldTip(
        editText: EditText,
        tipsText: TextView,
        isValid: Boolean,
        tips: CharSequence?
    ) {
        if (isValid) {
            // 校验通过，恢复正常文字颜色并隐藏提示
            editText.setTextColor(resources.getColor(R.color.common_bcp2))
            tipsText.visibility = View.INVISIBLE
        } else {
            // 当不合规的时候，要高亮error
            editText.setTextColor(resources.getColor(R.color.common_bcr))
            tipsText.visibility = View.VISIBLE
            tipsText.text = if (TextUtils.isEmpty(tips)) "" else tips
        }
    }

    // 输入为空时的提示
    private fun showEmptyWarning(changeIndex: Int) {
        when (changeIndex) {
            2001 -> {
                viewModel.emailText.value = resources?.getString(R.string.account_warn_enter_email)
                viewModel.emailValid.value = false
            }

            2002 -> {
                viewModel.psdText.value = resources?.getString(R.string.account_warn_enter_password)
                viewModel.psdValid.value = false
            }

            2003 -> {
                viewModel.checkPsdText.value =
                    resources?.getString(R.string.account_warn_enter_password)
                viewModel.checkPsdValid.value = false
            }
        }
    }

    // 输入不合规时的提示
    private fun showInvalidWarning(changeIndex: Int) {
        when (changeIndex) {
            2001 -> {
                viewModel.emailText.value =
                    resources?.getString(R.string.account_warn_email_invalid)
                viewModel.emailValid.value = false
            }

            2002 -> {
                viewModel.psdText.value =
                    resources?.getString(R.string.account_warn_password_length)
                viewModel.psdValid.value = false
            }

            2003 -> {
                viewModel.checkPsdText.value =
                    resources?.getString(R.string.account_warn_password_length)
                viewModel.checkPsdValid.value = false
            }
        }
    }

    /**
     * Called both for server error 1002 and when the focus-loss email check reports is_valid
     * false. It recalculates the submit state so the button reflects the rejected email.
     */
    private fun showEmailRegisteredWarning() {
        viewModel.emailText.value = resources?.getString(R.string.account_warn_email_registered)
        viewModel.emailValid.value = false
        viewModel.updateSubmitEnabled()
    }

    /**
     * Only the confirm field is marked, so the password field keeps its own state.
     */
    private fun showPasswordMismatchWarning() {
        viewModel.checkPsdText.value = resources?.getString(R.string.account_warn_password_disagree)
        viewModel.checkPsdValid.value = false
        viewModel.updateSubmitEnabled()
    }

    /**
     * Each edit clears the error color and tip right away. The view model gets the text with the
     * field code, and error messages come back only on the next focus loss or submit.
     */
    private val emailWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mViewBinding.etSignUpEmail.setTextColor(resources.getColor(R.color.common_bcp2))
            mViewBinding.tvSignUpEmailTips.visibility = View.INVISIBLE
            viewModel.onInputChanged(2001, s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mViewBinding.etSignUpPassword.setTextColor(resources.getColor(R.color.common_bcp2))
            mViewBinding.tvSignUpPassWordTips.visibility = View.INVISIBLE
            viewModel.onInputChanged(2002, s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private val checkPasswordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mViewBinding.etSignUpCheckPassword.setTextColor(resources.getColor(R.color.common_bcp2))
            mViewBinding.tvSignUpCheckPsdTips.visibility = View.INVISIBLE
            viewModel.onInputChanged(2003, s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Acts only when focus leaves the field. The server availability check is sent only after
     * local validation passes and the network is available. No failure handler is given, so a
     * failed check leaves the field as locally validated.
     */
    private val emailFocusListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
        if (view != null && !hasFocus) {
            // EditText失去焦点时的处理逻辑
            val editText = mViewBinding.etSignUpEmail
            // 表单校验
            val validateResultEmail = validateField(2001, editText.text.toString())
            if (validateResultEmail && NetworkUtils.isNetworkAvailable(this)) {
                viewModel.checkEmail(editText.text.toString()).callBackObserver(this, success = {
                    if (!it.is_valid) {
                        showEmailRegisteredWarning()
                    }
                })

            }
        }
    }

    /**
     * Local validation only; the password has no server check.
     */
    private val passwordFocusListener =
        View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (view != null && !hasFocus) {
                // EditText失去焦点时的处理逻辑
                val editText = mViewBinding.etSignUpPassword
                // 表单校验
                validateField(2002, editText.text.toString())
            }

        }

    /**
     * Checks only the field's own content here; the match against the password is checked at
     * submit.
     */
    private val checkPasswordFocusListener =
        View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (view != null && !hasFocus) {
                // EditText失去焦点时的处理逻辑
                val editText = mViewBinding.etSignUpCheckPassword
                // 表单校验
                validateField(2003,  editText.text.toString())
            }
        }

}
