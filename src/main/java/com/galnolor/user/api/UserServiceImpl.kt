/*
 * Singleton that fulfils UserService by forwarding every call to a proxy that the shared network
 * instance creates from the same interface. Each override passes its argument straight through and
 * returns the proxy's result unchanged. It adds no caching, retry or error handling, so exceptions
 * from the suspended call reach the caller. Callers can depend on the UserService type and use
 * this object as its default.
 */
package com.galnolor.user.api

import com.galnolor.common.model.BaseResponse
import com.galnolor.common.network.AnkerNetwork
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

object UserServiceImpl : UserService {

    /**
     * Created once, on the first access to the object, so the network singleton must be ready by
     * then; an exception here surfaces as an initialization error on that first access.
     */
    private val api: UserService =
        AnkerNetwork.getInstance().create(UserService::class.java)

    @PUT("user/up_user_info")
    override suspend fun updateUserInfo(@Body body: UpdateNickNameBody): BaseResponse? {
        return api.updateUserInfo(body)
    }

    @GET("user/user_setting")
    override suspend fun getNotificationSettings(): GetNotificationResponse? {
        return api.getNotificationSettings()
    }

    @PUT("user/user_setting/up")
    override suspend fun updateNotificationSettings(@Body model: NotificationModel): BaseResponse? {
        return api.updateNotificationSettings(model)
    }

    @POST("user/password/change")
    override suspend fun changePassword(@Body body: ChangePsdBody): BaseResponse? {
        return api.changePassword(body)
    }

    @GET("product/all_online_products")
    override suspend fun getAllOnlineProducts(): OnlineProductResponse? {
        return api.getAllOnlineProducts()
    }

    @PUT("help/feedback")
    override suspend fun sendFeedback(@Body body: FeedbackBody): BaseResponse? {
        return api.sendFeedback(body)
    }

    /**
     * Only forwards the DELETE; no local data, such as stored messages or devices, is cleared
     * here.
     */
    @DELETE("user/destroy")
    override suspend fun deleteAccount(): BaseResponse? {
        return api.deleteAccount()
    }

    @POST("message/get_message")
    override suspend fun getMessages(@Body body: GetMessageBody): GetMessageResponse? {
        return api.getMessages(body)
    }

    /**
     * Only forwards the request; any local session or token cleanup must happen in the caller.
     */
    @PUT("user/logout")
    override suspend fun logout(): BaseResponse? {
        return api.logout()
    }
}
