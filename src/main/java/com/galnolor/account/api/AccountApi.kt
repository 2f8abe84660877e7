/*
 * Declares the Retrofit endpoints for account work. Login and registration post a JSON body, while
 * password reset (PATCH) and the register-email check (GET) put the email into the URL path.
 */
package com.galnolor.account.api

import com.galnolor.account.model.request.LoginBody
import com.galnolor.account.model.request.RegisterBody
import com.galnolor.account.model.response.CheckEmailModel
import com.galnolor.account.model.response.LoginModel
import com.galnolor.account.model.response.RegisterModel
import com.galnolor.common.model.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountApi {
    @POST("user/login")
    suspend fun login(@Body body: LoginBody): LoginModel

    @POST("user/register")
    suspend fun register(@Body body: RegisterBody): RegisterModel

    /**
     * The email fills the path segment, and Retrofit URL-encodes path values unless told
     * otherwise.
     */
    @PATCH("user/forget_password/{email}")
    suspend fun forgetPassword(@Path("email") email: String): BaseResponse

    @GET("user/check_register_email/{email}")
    suspend fun checkRegisterEmail(@Path("email") email: String): CheckEmailModel
}
