/*
 * Holds sign-up form state on top of the shared account view model: the text and a valid flag for
 * the email, password and confirm-password fields, plus the submit flag. As the inline comments
 * show, code 2001 means the email field, 2002 the password field and 2003 the confirm field.
 * onInputChanged clears submit first. When the new value passes its regex, it sets that field's
 * flag and recomputes submit. markValid sets a flag but does not recompute submit.
 */
package com.galnolor.account.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnolor.account.repository.AccountRepository
import com.galnolor.common.utils.AccountUtils

class AccountSignUpViewModel(rep: AccountRepository) : AccountViewModel(rep) {

    /**
     * 注册页面邮箱栏状态
     */
    val emailValid = MutableLiveData(false)
    /**
     * 注册页面密码栏状态
     */
    val psdValid = MutableLiveData(false)
    /**
     * 注册页面确认密码状态
     */
    val checkPsdValid = MutableLiveData(false)
    /**
     * 注册页面按钮状态
     */
    val submitEnabled = MutableLiveData(false)

    /**
     * 注册页面邮箱栏内容
     */
    val emailText = MutableLiveData("")
    /**
     * 注册页面密码栏内容
     */
    val psdText = MutableLiveData("")
    /**
     * 注册页面确认密码栏内容
     */
    val checkPsdText = MutableLiveData("")

    fun extractUsername(email: String): String {
        val indexOfAt = email.indexOf('@')
        println(this)
        return if (indexOfAt > 0) {
            println(this)
            email.subSequence(0, indexOfAt).toString()
        } else email
    }

    /**
     * Only 2001 uses the email regex. The password code, the confirm code and any unknown code all
     * use the password regex.
     */
    fun validateInput(changeIndex: Int, needRegexText: String): Boolean {
        return when (changeIndex) {
            2001 -> AccountUtils.isEmailValidWithRegex(needRegexText)
            2002, 2003 -> AccountUtils.isPsdValidWithRegex(needRegexText)
            else -> AccountUtils.isPsdValidWithRegex(needRegexText)
        }
    }

    /**
     * An exact, case-sensitive comparison of the two strings.
     */
    fun isPasswordMatch(psd: String, checkPsd: String) = psd.contentEquals(checkPsd)

    fun onInputChanged(changeIndex: Int, realTimeContent: CharSequence?) {
        // Submit is cleared first, so a null or invalid value leaves it false, while that field's
        // valid flag keeps its earlier value.
        submitEnabled.value = false
        when (changeIndex) {
            2001 -> {
                //email edit
                realTimeContent?.takeIf { it.isNullOrEmpty().not() && AccountUtils.isEmailValidWithRegex(it.toString()) }?.run {
                    if (emailValid.value != null) {
                        emailValid.value = true
                    }
                    updateSubmitEnabled()
                }
            }
            2002 -> {
                //password edit
                realTimeContent?.takeIf { it.isNullOrEmpty().not() && AccountUtils.isPsdValidWithRegex(it.toString()) }?.run {
                    if (psdValid.value != null) {
                        psdValid.value = true
                    }
                    updateSubmitEnabled()
                }
            }
            2003 -> {
                //check password edit
                realTimeContent?.takeIf { it.isNullOrEmpty().not() && AccountUtils.isPsdValidWithRegex(it.toString()) }?.run {
                    if (checkPsdValid.value != null) {
                        checkPsdValid.value = true
                    }
                    updateSubmitEnabled()
                }
            }
        }
    }

    fun updateSubmitEnabled() {
        // All three flags start as false, so submit becomes true only after each field has been
        // marked valid.
        submitEnabled.value = emailValid.value?.let { email ->
            psdValid.value?.let { psd ->
                checkPsdValid.value?.let { checkPsd ->
                    email && psd && checkPsd
                }
            }
        }
    }

    fun markValid(changeIndex: Int) {
        when (changeIndex) {
            2001 -> {
                emailValid.value = true
            }
            2002 -> {
                psdValid.value = true
            }
            2003 -> {
                checkPsdValid.value = true
            }
        }
    }

}
