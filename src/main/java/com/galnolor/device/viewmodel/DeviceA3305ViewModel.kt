/*
 * Backs the A3305 device screens: methods forward user actions and queries to the shared
 * A3305DeviceManager, and LiveData fields mirror device state for the UI. Settings edits follow a
 * commit-or-rollback rule: once the device answers, the update methods either copy the current
 * LiveData value into the manager's deviceInfo or restore the LiveData from it. Log retrieval runs
 * through writeLog, which stores each received block in LogPartManager and requests further
 * batches. On the last block it reports success to the device and uploads the log file with device
 * metadata through the repository. Suspending manager calls run in viewModelScope.
 */
package com.galnolor.device.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnolor.ankerwork.deviceExport.sppconnection.AbstractSppConnection
import com.galnolor.common.utils.AppUtil
import com.galnolor.common.utils.MD5Util
import com.galnolor.device.ArrayResourceIds
import com.galnolor.device.DeviceStrings
import com.galnolor.device.bluetooth.a3305.A3305DeviceInfo
import com.galnolor.device.bluetooth.a3305.A3305DeviceManager
import com.galnolor.device.log.LogPartManager
import com.galnolor.device.repository.DeviceRepository
import com.galnolor.device.viewmodel.ota.DeviceOtaViewModel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.HashMap

/**
 * @Description: A3305设备适用的ViewModel
 *
 */
open class DeviceA3305ViewModel(rep: DeviceRepository) : DeviceOtaViewModel(rep) {

    /**
     * Manager obtained from A3305DeviceManager.instance; getDeviceModel and getDeviceController
     * return it to the OTA base class, so values written into its deviceInfo here are the same
     * ones that base class reads.
     */
    val deviceManager = A3305DeviceManager.instance
    private val repository = rep

    /**
     * Starts at 0; updateMode writes it only when the mode differs, so observers are not notified
     * again for a repeated mode.
     */
    val deviceMode = MutableLiveData(0)

    val muteState = MutableLiveData(true)

    /**A3305设备的指示灯状态*/
    val powerState = MutableLiveData(true)

    /**A3305设备的名称*/
    val infoText = MutableLiveData("")

    /**A3305设备的关机时间*/
    val autoPowerText = MutableLiveData<String>()

    /**根据响应结果更新设备名称*/
    fun updateInfo(isSuccess: Boolean) {
        // Success commits the edited name into the cached deviceInfo; failure rolls infoText back
        // to the cached name, so the UI stops showing an unconfirmed value.
        if (isSuccess)
            deviceManager.deviceInfo.deviceName = infoText.value
        else
            infoText.value = deviceManager.deviceInfo.deviceName
    }

    /**根据响应结果更新设备电源指示灯状态*/
    fun updatePowerState(isSuccess: Boolean) {
        // Same commit-or-rollback rule as updateInfo, applied to the indicator light flag.
        if (isSuccess) deviceManager.deviceInfo.indicatorLight = powerState.value!!
        else powerState.value = deviceManager.deviceInfo.indicatorLight
    }

    /**根据响应结果更新设备的静音状态*/
    fun updateMuteState(isSuccess: Boolean) {
        if (isSuccess) deviceManager.deviceInfo.promptTone = muteState.value!!
        else muteState.value = deviceManager.deviceInfo.promptTone
    }

    fun refreshDevice() {
        // 请求设备的功能状态
        deviceManager.requestFunctionStatus()
    }

    override fun getDeviceModel(): A3305DeviceInfo {
        return deviceManager.deviceInfo
    }

    override fun getDeviceController(): AbstractSppConnection = deviceManager

    /**获取设置的自动关机时间文本*/
    private fun autoPowerOffText(context: Context, autoSwitch: Boolean, charging: Boolean, index: Int): String {
        val powerTimes: Array<String>?
        var time = "30"
        // Charging or a disabled auto switch shows the localized off string, whatever the index.
        if (charging || !autoSwitch)
            time = context.resources?.getString(DeviceStrings.common_off).toString()
        else {
            powerTimes = context.resources?.getStringArray(ArrayResourceIds.auto_power_0ff_arr_name)
            // The string array is used only for its size, to clamp the index: with four entries,
            // index -2 becomes 0 and index 7 becomes 3, which yields 60.
            val autoIndex = if (index < 0) 0 else when {
                index > powerTimes!!.size - 1 -> powerTimes.size - 1
                else -> index
            }
            // Index 2, and any index above 3 that the array size allows, keeps the default 30.
            when (autoIndex) {
                0 -> {
                    time = "5"
                }
                1 -> {
                    time = "10"
                }
                2 -> {
                }
                3 -> {
                    time = "60"
                }
            }
        }
        return time
    }

    fun requestDeviceState() {
        deviceManager.requestDeviceState()
    }

    fun requestDeviceSettings() {
        deviceManager.requestDeviceSettings()
    }

    fun getDeviceInfo() {
        // Runs in viewModelScope, so the query is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            deviceManager.queryDeviceInfo()
        }
    }

    fun postLogPackageNum(num: Int) {
        viewModelScope.launch {
            deviceManager.postLogPackageNum(num)
        }
    }

    fun sendLogResult(isSuccess: Boolean) {
        deviceManager.sendLogResult(isSuccess)
    }

    fun setDeviceMode(mode: Int) {
        deviceManager.setDeviceMode(mode)
    }

    fun switchMute(isMute: Boolean) {
        deviceManager.setMuteEnabled(isMute)
    }

    fun setDeviceName(name: String) {
        deviceManager.setDeviceName(name)
    }

    fun changeVolume(volume: Int) {
        deviceManager.setRecordVolume(volume)
    }

    fun setIndicatorLight(isOpen: Boolean) {
        deviceManager.setIndicatorLight(isOpen)
    }

    fun setLogStart() {
        viewModelScope.launch {
            deviceManager.setLogStart()
        }
    }

    fun setOTAPackage(position: Int) {
        viewModelScope.launch {
            deviceManager.sendFirmwarePackages(position)
        }
    }

    /**
     * Begins an update by sending the firmware header for the file at path; individual packages go
     * through setOTAPackage by position.
     */
    fun setOTAStart(path: String, hasBT: Boolean, rkVersion: Int) {
        viewModelScope.launch {
            deviceManager.sendFirmwareHeader(path, hasBT, rkVersion)
        }
    }

    fun stopOta() {
        deviceManager.stopOta()
    }

    fun switchAutoPowerOff(isOpen: Boolean) {
        deviceManager.setAutoPowerOff(isOpen)
    }

    fun updateAutoPowerText(context: Context, autoSwitch: Boolean, charging: Boolean, autoIndex: Int) {
        autoPowerText.value = autoPowerOffText(context, autoSwitch, charging, autoIndex)
    }

    fun updateMode(mode: Int) {
        if (deviceMode.value != mode) {
            deviceMode.value = mode
        }
    }

    /**把日志文件打包上传到服务器*/
    fun uploadLogFile(path: String) {
        // The form part is named file, and its file name is the MD5 of the current time in
        // milliseconds plus .zip.
        val file = File(path)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData(
            "file",
            MD5Util.md5Encrypt(System.currentTimeMillis().toString(), false) + ".zip",
            requestBody
        )
        val deviceInfo = deviceManager.deviceInfo
        // Metadata sent with the upload: fixed product code and platform, the serial and firmware
        // version read from deviceInfo at call time, and the app version.
        val map = HashMap<String, String>()
        map["product_code"] = "A3305"
        map["device_sn"] = deviceInfo.serialNumber
        map["firmware_version"] = deviceInfo.firmwareVersion
        map["software_version"] = AppUtil.getVersionName()
        map["platform"] = "Android"
        // result tracks the request while it is in progress.
        launch(result) {
            repository.uploadLog("A3305", deviceInfo.serialNumber, part, map)
        }
    }

    fun writeLog(position: Int, data: ByteArray) {
        viewModelScope.launch {
            val logManager = LogPartManager.getOrCreate()
            logManager.writeBlock(position, data)
            val nextPosition = position + 1
            // The partCount check comes first, so the last part triggers the upload even if it
            // falls on a batch boundary. For example, with segmentCount 10 and partIndex 0,
            // writing position 9 asks for the next batch from 10 and sets partIndex to 10.
            if (nextPosition == logManager.partCount) {
                // 日志包全部写入后上传日志文件
                sendLogResult(true)
                // Reaching partCount ends the log, so no further batch is requested; the result
                // goes to the device before the upload is launched.
                uploadLogFile(logManager.path)
            } else if (nextPosition == logManager.partIndex + logManager.segmentCount) {
                postLogPackageNum(nextPosition)
                logManager.partIndex = nextPosition
            }
        }
    }
}
