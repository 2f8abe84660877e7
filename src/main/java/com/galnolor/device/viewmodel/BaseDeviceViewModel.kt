/*
 * Base view model for a device screen: it drives a Bluetooth SPP link through a controller that
 * the subclass supplies, and exposes the link and device state as LiveData. Connect and disconnect
 * run on the IO dispatcher, and the connect outcome is posted to connected. The mute, volume,
 * battery and charging setters write only when the value changes, so observers are not notified
 * twice for the same state. Network and database work goes to the repository and comes back either
 * as LiveData through emit or into result through launch.
 */
package com.galnolor.device.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.ankerwork.deviceExport.search.SearchCallback
import com.galnolor.ankerwork.deviceExport.sppconnection.AbstractSppConnection
import com.galnolor.ankerwork.deviceExport.util.DeviceFinder
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.device.model.request.CheckUpdateModel
import com.galnolor.device.model.request.DeviceBindModel
import com.galnolor.device.model.request.InviteCommentRequestModel
import com.galnolor.device.model.request.PushPopStateRequestModel
import com.galnolor.device.model.response.CheckUpdateResponse
import com.galnolor.device.model.response.InviteCommentResponse
import com.galnolor.device.repository.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseDeviceViewModel(private val repository: DeviceRepository) : BaseViewModel() {

    /**
     * Connect and disconnect call this on the IO dispatcher each time they run, so it should
     * return the same live connection.
     */
    abstract fun getDeviceController(): AbstractSppConnection

    abstract fun getDeviceModel(): DeviceInfo?

    val connected = MutableLiveData<Boolean>(false)
    /**
     * The link and device state start at 0 or false until the first update arrives.
     */
    val battery = MutableLiveData(0)
    val charging = MutableLiveData(false)
    val mute = MutableLiveData(false)
    val volume = MutableLiveData(0)

    /**
     * 扫描设备的过程
     */
    fun openDeviceSearch(context: Context, productModel: ProductModel, callBack: SearchCallback) {
        DeviceFinder.instance.startSearch(context, productModel, callBack)
    }

    fun disconnectDevice() {
        launchOnIO {
            getDeviceController().closeLink()
        }
    }

    fun connectDevice(macAddress: String) {
        viewModelScope.launch {
            var isConnect = false
            withContext(Dispatchers.IO) {
                // Doing the blocking connect on IO keeps the main thread free; the boolean it
                // returns is the only success signal.
                isConnect = getDeviceController().connect(macAddress)
            }
            // A failed attempt also posts false, so a stale true from an earlier link is cleared.
            if (isConnect) {
                connected.postValue(true)
            } else {
                connected.postValue(false)
            }
        }
    }

    /**
     * 升级逻辑相关网络请求
     */
    fun checkUpdate(
        productCode: String,
        body: CheckUpdateModel,
    ): LiveData<CheckUpdateResponse> = emit {
        repository.checkUpdate(productCode, body)
    }

    fun setMute(isMute: Boolean) {
        if (mute.value == isMute) return
        // Plain assignment uses setValue, so these setters must be called on the main thread.
        mute.value = isMute
    }

    fun setVolume(volume: Int) {
        val old = this.volume.value
        // For example, if volume holds 5, setVolume(5) writes nothing, while setVolume(6) notifies
        // observers.
        if (old == null || old != volume) {
            this.volume.value = volume
        }
    }

    fun setBattery(level: Int) {
        val old = battery.value
        if (old == null || old != level) {
            battery.value = level
        }
    }

    fun setCharging(isCharging: Boolean) {
        if (charging.value == isCharging) return
        charging.value = isCharging
    }

    /**
     * 绑定设备
     */
    fun bindDevices(body: DeviceBindModel) = launch(result) {
        repository.bindDevice(body)
    }

    /**
     * 保存、获取设备信息
     */
    fun saveConnectedDevice(model: ConnectedDeviceModel) {
        // Records already stored for the same product code are deleted first, so each save
        // replaces them rather than adding a duplicate.
        val oldList = getConnectedDevices(model.productCode)
        if (!oldList.isNullOrEmpty()) {
            repository.deleteConnectedDevices(oldList)
        }
        repository.saveConnectedDevice(model)
    }

    fun getConnectedDevices(productCode: String) =
        repository.getConnectedDevicesByProduct(productCode)

    /**
     * 邀请评论相关网络请求
     */
    fun checkInvite(body: InviteCommentRequestModel): LiveData<InviteCommentResponse> = emit {
        repository.sendInviteComment(body)
    }

    /**
     * 入仓出仓功能
     */
    fun pushPopState(body: PushPopStateRequestModel) = launch(result) {
        repository.changePopState(body)
    }

}
