/*
 * Provides one process-wide implementation of DeviceApi that forwards every call unchanged to a
 * Retrofit proxy built from the same interface. Callers use this object instead of creating their
 * own proxy. No call adds caching, retries or error handling, so network and conversion exceptions
 * reach the caller's coroutine.
 */
package com.galnolor.device.api

import com.galnolor.common.model.BaseResponse
import com.galnolor.common.network.AnkerNetwork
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

object DeviceApiClient : DeviceApi {

    /**
     * The proxy is created while the object initializes, on first access to DeviceApiClient. If
     * the network instance cannot create it, that first access fails with an initialization error.
     */
    private val api: DeviceApi = AnkerNetwork.getInstance().create(DeviceApi::class.java)

    override suspend fun unbindDevice(body: DeviceUnBindModel): BaseResponse {
        return api.unbindDevice(body)
    }

    /**
     * 上传均衡器
     */
    override suspend fun updateEqualizer(body: EqUpdateRequestModel) = api.updateEqualizer(body)

    /**
     * 获取已上传的均衡器
     */
    override suspend fun getEqualizer(productCode: String) =
        api.getEqualizer(productCode)

    /**
     * 检查是否邀请评论
     */
    override suspend fun checkInviteComment(body: InviteCommentRequestModel) =
        api.checkInviteComment(body)

    /**
     * 设备绑定接口
     */
    override suspend fun bindDevice(body: DeviceBindModel): BaseResponse {
        return api.bindDevice(body)
    }

    /**
     * 更改弹窗状态
     */
    override suspend fun changePopState(body: PushPopStateRequestModel): BaseResponse {
        return api.changePopState(body)
    }

    /**
     * Arguments keep their order: product_code and device_sn fill the two path segments, file
     * becomes the multipart part, and params become query parameters.
     */
    override suspend fun uploadLogFile(
        product_code: String,
        device_sn: String,
        file: MultipartBody.Part,
        params: HashMap<String, String>
    ): BaseResponse {
        return api.uploadLogFile(product_code, device_sn, file, params)
    }

    /**
     * 检查固件升级
     */
    override suspend fun checkFirmwareUpdate(
        productCode: String,
        body: CheckUpdateModel
    ): CheckUpdateResponse {
        return api.checkFirmwareUpdate(productCode, body)
    }

    override suspend fun getOnlineProducts(): OnlineProductResponse {
        return api.getOnlineProducts()
    }

}
