/*
 * The base account view model wraps each AccountRepository request (register, login, forgot
 * password and register-email check) in the BaseViewModel emit builder and returns what emit
 * produces. The subclasses add form state for each screen.
 */
package com.galnolor.account.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnolor.account.model.request.LoginBody
import com.galnolor.account.model.request.RegisterBody
import com.galnolor.account.model.response.CheckEmailModel
import com.galnolor.account.repository.AccountRepository
import com.galnolor.common.base.BaseViewModel

open class AccountViewModel(private val rep: AccountRepository) : BaseViewModel() {

    /**
     * 注册页面check email返回结果
     */
    private val checkEmailSuccessLiveData = MutableLiveData<CheckEmailModel>()

    /**
     * 注册请求
     */
    fun register(body: RegisterBody) = emit {
        rep.register(body)
    }

    /**
     * 登录请求
     */
    fun login(body: LoginBody) = emit {
        rep.login(body = body)
    }

    /**
     * 忘记密码请求
     */
    fun forgotPassword(email: String) = emit {
        // Passes the email to rep.forgetPassword, a repository method with a different name from
        // this one.
        rep.forgetPassword(email)
    }

    /**
     * 检查注册邮箱请求
     */
    fun checkEmail(email: String) = emit { rep.checkRegisterEmail(email) }

}
