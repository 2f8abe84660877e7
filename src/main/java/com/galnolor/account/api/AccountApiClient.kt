/*
 * Implements the account API as a singleton that forwards every call unchanged to a
 * Retrofit-generated proxy, so callers use the same suspend functions without building the proxy
 * themselves.
 */
package com.galnolor.account.api

import com.galnolor.account.model.request.LoginBody
import com.galnolor.account.model.request.RegisterBody
import com.galnolor.account.model.response.CheckEmailModel
import com.galnolor.account.model.response.LoginModel
import com.galnolor.account.model.response.RegisterModel
import com.galnolor.common.model.BaseResponse
import com.galnolor.common.network.NetworkManager

object AccountApiClient : AccountApi {

    /**
     * Created once, on first access to the object, from the instance the network manager returns,
     * and shared by every override below.
     */
    private val service = NetworkManager.getInstance().create(AccountApi::class.java)

    override suspend fun login(body: LoginBody): LoginModel {
        return service.login(body)
    }

    override suspend fun register(body: RegisterBody): RegisterModel {
        return service.register(body)
    }

    override suspend fun forgetPassword(email: String): BaseResponse {
        return service.forgetPassword(email)
    }

    override suspend fun checkRegisterEmail(email: String): CheckEmailModel {
        return service.checkRegisterEmail(email)
    }
}
