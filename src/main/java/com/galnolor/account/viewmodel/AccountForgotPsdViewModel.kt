/*
 * Adds forgot-password screen state to the shared account view model: the email text and a submit
 * flag set from the input.
 */
package com.galnolor.account.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnolor.account.repository.AccountRepository

class AccountForgotPsdViewModel(rep: AccountRepository) : AccountViewModel(rep) {

    /**
     * 忘记密码页面提交按钮的状态控制和改变
     */
    val submitEnabled = MutableLiveData(false)
    /**
     * 忘记密码页面输入框的内容改变
     */
    val emailInput = MutableLiveData("")

    fun updateSubmitEnabled(textContent: CharSequence?) {
        // Null or empty text disables submit, and any other text enables it without a format
        // check.
        submitEnabled.value = textContent.isNullOrEmpty().not()
    }
}
