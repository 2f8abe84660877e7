/*
 * Holds login screen state on top of the shared account view model: the email and password text, a
 * changed flag for each field and the login-enabled flag. validateInputs checks both fields
 * against the AccountUtils regexes and, when both pass, also sets both changed flags. markChanged
 * sets one flag, and refreshLoginEnabled works out the enabled state from the two flags.
 */
package com.galnolor.account.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnolor.account.repository.AccountAreaRepository
import com.galnolor.account.repository.AccountRepository
import com.galnolor.common.utils.AccountUtils

class AccountLoginViewModel(
    rep: AccountRepository,
    private val areaRep: AccountAreaRepository
) : AccountViewModel(rep) {

    /**
     * 登录页面邮箱栏改变
     */
    val emailChanged = MutableLiveData<Boolean>()
    /**
     * 登录页面密码栏改变
     */
    val psdChanged = MutableLiveData<Boolean>()
    /**
     * 登录页面按钮状态控制
     */
    val loginEnabled = MutableLiveData(false)
    /**
     * 登录页面邮箱内容输入
     */
    val emailText = MutableLiveData("")
    /**
     * 登录页面密码内容输入
     */
    val psdText = MutableLiveData("")

    /**
     * Returns the area code from areaRep, not an area name.
     */
    fun getCurrentAreaName() = areaRep.getAreaCode()

    fun checkRegex(isEmailChange: Boolean, needRegexText: String): Boolean {
        return if (isEmailChange) {
            //change is email,and need check email
            AccountUtils.isEmailValidWithRegex(needRegexText)
        } else {
            //change is password,and need check password
            AccountUtils.isPsdValidWithRegex(needRegexText)
        }
    }

    fun validateInputs(emailContent: CharSequence?, psdContent: CharSequence?) {
        val emailValid =
            !emailContent.isNullOrEmpty() && AccountUtils.isEmailValidWithRegex(emailContent.toString())
        val psdValid =
            !psdContent.isNullOrEmpty() && AccountUtils.isPsdValidWithRegex(psdContent.toString())
        loginEnabled.value = emailValid && psdValid
        // Setting both flags here means a later refreshLoginEnabled still gives true.
        if (loginEnabled.value == true) {
            emailChanged.value = true
            psdChanged.value = true
        }
    }

    fun refreshLoginEnabled() {
        // Stays null until both flags have been set. For example, email true with psd never set
        // gives null, not false.
        loginEnabled.value = emailChanged.value?.let { email ->
            psdChanged.value?.let { psd ->
                email && psd
            }
        }
    }

    fun markChanged(isEmailChange: Boolean) {
        if (isEmailChange) emailChanged.value = true else psdChanged.value = true
    }
}
