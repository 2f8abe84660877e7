/*
 * Thin pass-through over the account API client. Each method returns the client's result
 * unchanged, and failures from the network call reach the caller.
 */
package com.galnolor.account.repository

import com.galnolor.account.api.AccountApiClient
import com.galnolor.account.model.request.LoginBody
import com.galnolor.account.model.request.RegisterBody

class AccountRepository(private val net: AccountApiClient) {
    suspend fun login(body: LoginBody) = net.login(body)
    suspend fun register(body: RegisterBody) = net.register(body)
    suspend fun forgetPassword(email: String) = net.forgetPassword(email)
    suspend fun checkRegisterEmail(email: String) = net.checkRegisterEmail(email)
}
