/*
 * Exposes the app's Retrofit endpoints as a singleton that callers can use directly or receive
 * through Koin. Each suspend method forwards to a proxy built from RetrofitApi by the shared
 * AnkerNetwork instance, and returns that call's parsed response or throws its failure.
 */
package com.galnolor.common.api

import com.galnolor.common.model.GetUserMsgResponse
import com.galnolor.common.model.PolicyInfoResponse
import com.galnolor.common.model.RedDotModel
import com.galnolor.common.network.AnkerNetwork
import retrofit2.http.GET
import retrofit2.http.Headers

object ApiService : RetrofitApi {

    /**
     * Created once, on first access to the object, and shared by every call.
     */
    private val api= AnkerNetwork.getInstance().create(RetrofitApi::class.java)

    @Headers(
        "connect_timeout:2000",
        "read_timeout:2000",
        "write_timeout:2000"
    )
    @GET("anker/new_policy")
    override suspend fun fetchPolicyInfo(): PolicyInfoResponse {
        return api.fetchPolicyInfo()
    }

    @GET("user/user_msg")
    override suspend fun fetchUserMsg(): GetUserMsgResponse {
        return api.fetchUserMsg()
    }

    @GET("user/user_menu")
    override suspend fun fetchUserMenu(): RedDotModel {
        return api.fetchUserMenu()
    }
}
