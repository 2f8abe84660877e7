/*
 * Declares the user-account HTTP calls as suspend functions, each pairing an HTTP verb with a path
 * relative to the client's base URL. Calls with a parameter send that object as the request body;
 * the rest send none. UserServiceImpl builds a proxy from this interface and forwards to it.
 */
package com.galnolor.user.api

import com.galnolor.common.model.BaseResponse
import com.galnolor.common_func.common.bean.OnlineProductResponse
import com.galnolor.user.model.request.ChangePsdBody
import com.galnolor.user.model.request.FeedbackBody
import com.galnolor.user.model.request.GetMessageBody
import com.galnolor.user.model.request.NotificationModel
import com.galnolor.user.model.request.UpdateNickNameBody
import com.galnolor.user.model.response.GetMessageResponse
import com.galnolor.user.model.response.GetNotificationResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserService {
    /**
     * Every return type is nullable, so callers must handle a null result as well as any exception
     * the suspended call throws.
     */
    @PUT("user/up_user_info")
    suspend fun updateUserInfo(@Body body: UpdateNickNameBody): BaseResponse?

    @GET("user/user_setting")
    suspend fun getNotificationSettings(): GetNotificationResponse?

    @PUT("user/user_setting/up")
    suspend fun updateNotificationSettings(@Body model: NotificationModel): BaseResponse?

    @POST("user/password/change")
    suspend fun changePassword(@Body body: ChangePsdBody): BaseResponse?

    @GET("product/all_online_products")
    suspend fun getAllOnlineProducts(): OnlineProductResponse?

    @PUT("help/feedback")
    suspend fun sendFeedback(@Body body: FeedbackBody): BaseResponse?

    @DELETE("user/destroy")
    suspend fun deleteAccount(): BaseResponse?

    @POST("message/get_message")
    suspend fun getMessages(@Body body: GetMessageBody): GetMessageResponse?

    @PUT("user/logout")
    suspend fun logout(): BaseResponse?
}
