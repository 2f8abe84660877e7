/*
 * Declares the device-side HTTP endpoints as a Retrofit service: each suspend function is one
 * request whose annotation gives the method and relative path, with {placeholders} filled from
 * @Path arguments and request models serialized from @Body. Calls suspend until the response is
 * converted into the declared response type, so they must run inside a coroutine. The log upload
 * is multipart: it carries the file as one part, adds params as query parameters and sets three
 * timeout-named headers on that request only. Firmware checks fill the {model} path segment from
 * the productCode argument.
 */
package com.galnolor.device.api

import com.galnolor.common.model.BaseResponse
import com.galnolor.common_func.common.bean.OnlineProductResponse
import com.galnolor.device.model.request.CheckUpdateModel
import com.galnolor.device.model.request.DeviceBindModel
import com.galnolor.device.model.request.DeviceUnBindModel
import com.galnolor.device.model.request.EqUpdateRequestModel
import com.galnolor.device.model.request.InviteCommentRequestModel
import com.galnolor.device.model.request.PushPopStateRequestModel
import com.galnolor.device.model.response.CheckUpdateResponse
import com.galnolor.device.model.response.EqResponse
import com.galnolor.device.model.response.InviteCommentResponse

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 设备相关的Retrofit接口
 *
 */
interface DeviceApi {

    @HTTP(method = "DELETE", path = "device/unbind", hasBody = true)
    suspend fun unbindDevice(@Body body: DeviceUnBindModel): BaseResponse

    /**
     * 上传均衡器
     */
    @POST("device/eq")
    suspend fun updateEqualizer(@Body body: EqUpdateRequestModel): EqResponse

    /**
     * 获取已上传的均衡器
     */
    @GET("device/eq/{product_code}")
    suspend fun getEqualizer(@Path("product_code") productCode: String): EqResponse

    /**
     * 检查是否邀请评论
     */
    @POST("pop_up/is_need")
    suspend fun checkInviteComment(@Body body: InviteCommentRequestModel): InviteCommentResponse

    @PUT("device/bind")
    suspend fun bindDevice(@Body body: DeviceBindModel): BaseResponse

    /**
     * 更改弹窗状态
     */
    @PUT("pop_up/change_pop_state")
    suspend fun changePopState(@Body body: PushPopStateRequestModel): BaseResponse

    /**
     * 上传设备日志
     */
    @Multipart
    @Headers("connect_timeout:60000", "read_timeout:60000", "write_timeout:60000")
    @POST("device/log/file/{product_code}/{device_sn}")
    suspend fun uploadLogFile(
        @Path("product_code") product_code: String,
        @Path("device_sn") device_sn: String,
        @Part file: MultipartBody.Part,
        @QueryMap params: HashMap<String, String>
    ): BaseResponse

    /*
    * 检查固件升级
    * */
    @POST("device/ankerwork/{model}/firmware/update")
    suspend fun checkFirmwareUpdate(
        @Path("model") productCode: String,
        @Body body: CheckUpdateModel
    ): CheckUpdateResponse

    /**
     * Takes no arguments, so the server alone decides which products come back.
     */
    @GET("product/all_online_products")
    suspend fun getOnlineProducts(): OnlineProductResponse

}
