/*
 * Gives device screens one place to reach local device and EQ records and the device server API.
 * Each method forwards to exactly one DAO from DaoProvider or one DeviceApiClient call, and
 * returns its result unchanged, with no caching or mapping. Connected-device reads, saves and bulk
 * deletes are plain functions that run the DAO on the caller's thread. The other methods are
 * suspend functions and must be called from a coroutine.
 */
package com.galnolor.device.repository

import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.common.model.BaseResponse
import com.galnolor.common_func.common.bean.OnlineProductResponse
import com.galnolor.device.api.DeviceApiClient
import com.galnolor.device.db.DaoProvider
import com.galnolor.device.model.request.CheckUpdateModel
import com.galnolor.device.model.request.DeviceBindModel
import com.galnolor.device.model.request.DeviceUnBindModel
import com.galnolor.device.model.request.EqUpdateRequestModel
import com.galnolor.device.model.request.InviteCommentRequestModel
import com.galnolor.device.model.request.PushPopStateRequestModel
import com.galnolor.device.model.response.CheckUpdateResponse
import com.galnolor.device.model.response.EqResponse
import com.galnolor.device.model.response.InviteCommentResponse
import okhttp3.MultipartBody

class DeviceRepository(
        private val net: DeviceApiClient,
        private val db: DaoProvider
) {

    fun getConnectedDevices(): List<ConnectedDeviceModel> {
        return db.connectedDeviceDao.selectAll()
    }

    /**
     * Same as getConnectedDevices, but only rows whose product code matches.
     */
    fun getConnectedDevicesByProduct(productCode: String): List<ConnectedDeviceModel> {
        return db.connectedDeviceDao.selectAll(productCode)
    }


    fun deleteConnectedDevices(modelList: List<ConnectedDeviceModel>) {
        db.connectedDeviceDao.deleteAll(modelList)
    }

    fun saveConnectedDevice(model: ConnectedDeviceModel) {
        // The fields are passed one by one. A new field on ConnectedDeviceModel is not stored
        // unless it is added here and to replaceInto.
        db.connectedDeviceDao.replaceInto(
                model.macAddress,
                model.deviceName,
                model.productIcon,
                model.productCode,
                model.lastConnectionTime,
                model.systemCurrentSecond,
                model.deviceSn,
                model.firmware_version
        )
    }

    suspend fun deleteConnectedDevice(connectedDevice: ConnectedDeviceModel) {
        db.connectedDeviceDao.delete(connectedDevice)
    }

    suspend fun getOnlineProduct(): OnlineProductResponse {
        return net.getOnlineProducts()
    }

    /**
     * The serial number, status, file part and extra string map all go to the upload call as
     * given.
     */
    suspend fun uploadLog(sn: String, status: String, body: MultipartBody.Part, map: HashMap<String, String>): BaseResponse {
        return net.uploadLogFile(sn, status, body, map)
    }

    suspend fun bindDevice(request: DeviceBindModel): BaseResponse {
        return net.bindDevice(request)
    }

    suspend fun unbindDevice(request: DeviceUnBindModel): BaseResponse {
        return net.unbindDevice(request)
    }

    suspend fun getEqualizer(sn: String): EqResponse {
        return net.getEqualizer(sn)
    }

    /**
     * Both the product code and the request body go to the firmware check unchanged.
     */
    suspend fun checkUpdate(productCode: String,checkUpdateModel: CheckUpdateModel): CheckUpdateResponse {
        return net.checkFirmwareUpdate(productCode,checkUpdateModel)
    }

    suspend fun changePopState(request: PushPopStateRequestModel): BaseResponse {
        return net.changePopState(request)
    }

    suspend fun updateEq(request: EqUpdateRequestModel): EqResponse {
        return net.updateEqualizer(request)
    }

    suspend fun deleteCustomEq(equalizerDBModel: CustomEQDBModel) {
        db.customEQDao.delete(equalizerDBModel)
    }

    /**
     * This removes the custom EQ entries that match both userId and productCode.
     */
    suspend fun deleteProductEq(userId: String, productCode: String) {
        db.customEQDao.deleteProductEq(userId,productCode)
    }

    suspend fun insertAllCustomEq(list: ArrayList<CustomEQDBModel>) {
        db.customEQDao.insertAll(list)
    }

    suspend fun updateCustomEq(equalizerDBModel: CustomEQDBModel) {
        db.customEQDao.update(equalizerDBModel)
    }

    suspend fun insertCustomEq(equalizerDBModel: CustomEQDBModel) {
        db.customEQDao.insert(equalizerDBModel)
    }

    /**
     * Filters only by serial number, unlike getCurrentUserEq, which also filters by user id.
     */
    suspend fun getNoLoginEq(sn: String): List<CustomEQDBModel> {
        return db.customEQDao.selectNoLoginEq(sn)
    }

    suspend fun getCurrentUserEq(sn: String,userId:String): List<CustomEQDBModel>{
        return db.customEQDao.selectCurrentUserEq(sn,userId)
    }

    /**
     * Forwards to checkInviteComment and returns its response as is.
     */
    suspend fun sendInviteComment(model: InviteCommentRequestModel): InviteCommentResponse {
        return net.checkInviteComment(model)
    }
}
