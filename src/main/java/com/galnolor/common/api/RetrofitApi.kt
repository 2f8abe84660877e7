/*
 * Declares the GET endpoints for the policy, user message and user menu data as suspend calls,
 * with the policy request also carrying timeout values of 2000 as request headers.
 */
package com.galnolor.common.api

import com.galnolor.common.model.GetUserMsgResponse
import com.galnolor.common.model.PolicyInfoResponse
import com.galnolor.common.model.RedDotModel
import retrofit2.http.GET
import retrofit2.http.Headers

interface RetrofitApi {

    @Headers(
        "connect_timeout:2000",
        "read_timeout:2000",
        "write_timeout:2000"
    )
    @GET("anker/new_policy")
    suspend fun fetchPolicyInfo():PolicyInfoResponse

    @GET("user/user_msg")
    suspend fun fetchUserMsg():GetUserMsgResponse

    @GET("user/user_menu")
    suspend fun fetchUserMenu():RedDotModel
}
