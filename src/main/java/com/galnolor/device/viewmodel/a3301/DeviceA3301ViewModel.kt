/*
 * Bridges the A3301 device manager and the UI: LiveData fields mirror the manager's deviceInfo,
 * and setter methods send commands to the manager without changing deviceInfo. When the device
 * answers, the matching on...Result or Ack method either commits the LiveData value into
 * deviceInfo or rolls the LiveData back to the stored value. This means the UI must write the new
 * value into the LiveData before the answer arrives, because the success path reads it with !!.
 * loadDeviceInfo and updateDeviceInfo refresh the LiveData from deviceInfo, and buildUserDataJson
 * turns usage counters into a JSON string.
 */
package com.galnolor.device.viewmodel.a3301

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.ankerwork.deviceExport.sppconnection.AbstractSppConnection
import com.galnolor.device.R
import com.galnolor.device.bluetooth.ota.A3301DeviceInfo
import com.galnolor.device.bluetooth.ota.A3301DeviceManager
import com.galnolor.device.model.A3301UserDataModel
import com.galnolor.device.repository.DeviceRepository
import com.galnolor.device.viewmodel.ota.DeviceOtaViewModel

/**
 * A3301 设备 ViewModel
 *
 * 通过 DeviceController 发送数据以及获取属性
 *
 */
class DeviceA3301ViewModel(rep: DeviceRepository, private val productCode: String) :
    DeviceOtaViewModel(rep) {

    /**
     * Looked up by productCode; the same object serves as the SPP controller and its deviceInfo as
     * the committed state that every commit, rollback and refresh here reads or writes.
     */
    val deviceManager: A3301DeviceManager = A3301DeviceManager.getInstance(productCode)

    //产品名LiveData
    private val productNameLive: MutableLiveData<String> = MutableLiveData()

    // 音效模式索引
    val modeLive: MutableLiveData<Int> = MutableLiveData(0)

    // 固件版本
    val versionLive: MutableLiveData<String> = MutableLiveData()

    // serial Number数据
    val serialLive: MutableLiveData<String> = MutableLiveData()

    // livedata属性,控制界面语音播报
    val promptLive: MutableLiveData<Boolean> = MutableLiveData()

    // 静音灯光
    val muteLive: MutableLiveData<Boolean> = MutableLiveData()

    //自动关机
    val autoPowerTextLive: MutableLiveData<String> = MutableLiveData()

    // 自动关机时间文本：按索引取分钟数，未开启或充电中显示关闭
    private fun buildAutoPowerText(
        context: Context,
        autoSwitch: Boolean,
        charging: Boolean,
        index: Int
    ): String {
        // Auto power-off shows as minutes only when the switch is on and the device is not
        // charging; every other combination yields the localized off text.
        return if (!charging && autoSwitch) {
            val timeArr = context.resources?.getStringArray(R.array.auto_power_0ff_arr_name)
            // Clamps the index into the string array's range, e.g. with four entries -2 becomes 0
            // and 7 becomes 3; the array supplies only this bound, not the displayed text.
            val valueIndex = when (index) {
                in Integer.MIN_VALUE..-1 -> 0
                in 0..(timeArr!!.size - 1) -> index
                else -> timeArr.size - 1
            }


            // Maps the clamped index to a minute count: 0 to "5", 1 to "10", 2 to "30", 3 to "60";
            // any higher index, possible only if the array has more than four entries, falls back
            // to "30".
            when (valueIndex) {
                0 -> "5"
                1 -> "10"
                2 -> "30"
                3 -> "60"
                else -> "30"
            }
        } else {
            context.resources?.getString(R.string.common_off).toString()
        }
    }

    //处理mode改变
    private fun applyMode(mode: Int) {
        // Assigns only on change, since setting a LiveData value notifies observers even when it
        // is unchanged.
        if (modeLive.value == mode) {

        } else {
            modeLive.value = mode
        }
    }


    /**
     * 灯光字段
     *
     */
    fun onMuteResult(isSuccess: Boolean) {
        // muteLive carries the indicator-light state; success stores it into
        // deviceInfo.isIndicatorLight, failure restores muteLive from it.
        if (isSuccess) {
            deviceManager.deviceInfo.isIndicatorLight = muteLive.value!!

        } else {
            muteLive.value = deviceManager.deviceInfo.isIndicatorLight
        }
    }

    /**
     * Same commit-or-rollback rule, using mute and setMute for the rollback.
     */
    fun onMuteAck(isSuccess: Boolean) {
        if (isSuccess) {
            deviceManager.deviceInfo.isMute = mute.value!!
        } else {
            setMute(deviceManager.deviceInfo.isMute)
        }
    }

    /**
     * Same commit-or-rollback rule for the voice prompt.
     */
    fun onPromptResult(isSuccess: Boolean) {
        if (isSuccess) {
            deviceManager.deviceInfo.isPromptVoice = promptLive.value!!
        } else {
            promptLive.value = deviceManager.deviceInfo.isPromptVoice
        }

    }

    /**
     * Rollback goes through applyMode, so observers are notified only if the mode actually
     * differs.
     */
    fun onModeResult(isSuccess: Boolean) {
        if (isSuccess) {
            deviceManager.deviceInfo.soundModeIndex = modeLive.value!!
        } else {
            applyMode(deviceManager.deviceInfo.soundModeIndex)
        }
    }

    /**
     * Commit-or-rollback for volume via volume and setVolume.
     */
    fun onVolumeResult(isSuccess: Boolean) {
        if (isSuccess) {
            deviceManager.deviceInfo.volume = volume.value!!
        } else {
            setVolume(deviceManager.deviceInfo.volume)
        }
    }

    // 拼接上报字段为JSON，无字段时返回空字符串
    fun buildUserDataJson(viewModel: A3301UserDataModel): String {
        // Each counter above zero adds one "KEY": "value" pair ending in a comma; zero or negative
        // counters are left out, and number counts what was added.
        val keyStringBuilder: StringBuilder = StringBuilder()
        var number = 0
        if (viewModel.play > 0) {
            keyStringBuilder.append("\"PLAY\": \"" + viewModel.play + "\"" + ",")
            number++
        }
        if (viewModel.pause > 0) {
            keyStringBuilder.append("\"PAUSE\": \"" + viewModel.pause + "\"" + ",")
            number++
        }
        if (viewModel.volumePlus > 0) {
            keyStringBuilder.append("\"MIC_VOLUME_UP\": \"" + viewModel.volumePlus + "\"" + ",")
            number++
        }
        if (viewModel.volumeReduce > 0) {
            keyStringBuilder.append("\"MIC_VOLUME_DOWN\": \"" + viewModel.volumeReduce + "\"" + ",")
            number++
        }
        if (viewModel.bluetoothShort > 0) {
            keyStringBuilder.append("\"DEV_BLUETOOTH_SHORT\": \"" + viewModel.bluetoothShort + "\"" + ",")
            number++
        }
        if (viewModel.multiShort > 0) {
            keyStringBuilder.append("\"MULTI_BTN_SHORT\": \"" + viewModel.multiShort + "\"" + ",")
            number++
        }
        if (viewModel.multiDouble > 0) {
            keyStringBuilder.append("\"MULTI_BTN_DOUBLE\": \"" + viewModel.multiDouble + "\"" + ",")
            number++
        }
        if (viewModel.muteShort > 0) {
            keyStringBuilder.append("\"DEV_MUTE_SHORT\": \"" + viewModel.muteShort + "\"" + ",")
            number++
        }
        if (viewModel.auxOut > 0) {
            keyStringBuilder.append("\"DEV_AUX_OUT\": \"" + viewModel.auxOut + "\"" + ",")
            number++
        }
        if (viewModel.charging > 0) {
            keyStringBuilder.append("\"DEV_CHARGING\": \"" + viewModel.charging + "\"" + ",")
            number++
        }
        if (viewModel.totalRestBattery1 > 0) {
            keyStringBuilder.append("\"DEV_TOTAL_REST_BATTERY1\": \"" + viewModel.totalRestBattery1 + "\"" + ",")
            number++
        }
        if (viewModel.totalRestBattery2 > 0) {
            keyStringBuilder.append("\"DEV_TOTAL_REST_BATTERY2\": \"" + viewModel.totalRestBattery2 + "\"" + ",")
            number++
        }
        if (viewModel.totalRestBattery3 > 0) {
            keyStringBuilder.append("\"DEV_TOTAL_REST_BATTERY3\": \"" + viewModel.totalRestBattery3 + "\"" + ",")
            number++
        }
        if (viewModel.totalRestBattery4 > 0) {
            keyStringBuilder.append("\"DEV_TOTAL_REST_BATTERY4\": \"" + viewModel.totalRestBattery4 + "\"" + ",")
            number++
        }
        if (viewModel.totalRestBattery5 > 0) {
            keyStringBuilder.append("\"DEV_TOTAL_REST_BATTERY5\": \"" + viewModel.totalRestBattery5 + "\"" + ",")
            number++
        }
        if (viewModel.bluetoothConnect > 0) {
            keyStringBuilder.append("\"DEV_BLUETOOTH_CONNECT\": \"" + viewModel.bluetoothConnect + "\"" + ",")
            number++
        }
        if (viewModel.powerOn > 0) {
            keyStringBuilder.append("\"POWER_ON\": \"" + viewModel.powerOn + "\"" + ",")
            number++
        }
        if (viewModel.powerOff > 0) {
            keyStringBuilder.append("\"POWER_OFF\": \"" + viewModel.powerOff + "\"" + ",")
            number++
        }
        // Drops the trailing comma and wraps in braces, e.g. play=3 and powerOff=1 give {"PLAY":
        // "3","POWER_OFF": "1"}; with no pairs the function returns "" directly from the else
        // branch.
        val jsonString: String = if (number > 0) {
            "{" + keyStringBuilder.replace(
                keyStringBuilder.length - 1,
                keyStringBuilder.length,
                ""
            ) + "}"
        } else {
            return ""
        }
        return jsonString

    }


    /**
     * Fills muteLive from isIndicatorLight rather than isMute, matching what onMuteResult commits.
     */
    fun loadDeviceInfo(context: Context) {
        val info: A3301DeviceInfo = deviceManager.deviceInfo
        versionLive.value = info.firmwareVersion
        serialLive.value = info.serialNumber
        promptLive.value = info.isPromptVoice
        muteLive.value = info.isIndicatorLight
        updateAutoPowerText(
            context,
            info.isAutoPowerOffSwitch,
            info.isChanging,
            info.autoPowerOffIndex
        )
    }

    /**
     * 获取数据是否上报的字段
     */
    fun sendDeviceUserData() {
        // Runs the request through launchOnIO, whereas requestStatus and the setters below call
        // the manager on the caller's thread.
        launchOnIO {
            deviceManager.requestUserData()
        }
    }

    /**
     * 获取设备的综合状态
     */
    fun requestStatus() {
        deviceManager.requestStatus()
    }

    /**
     * 获取设备电量
     */
    fun sendGetBatteryCmd() {
        launchOnIO {
            deviceManager.requestBattery()
        }
    }

    /**
     * 获取设备充电状态
     */
    fun sendGetChargingStatusCmd() {
        launchOnIO {
            deviceManager.requestCharging()
        }
    }

    //设置自动关机
    fun setIndicator(isIndicator: Boolean) {
        // Sends only the indicator-light setting; deviceInfo changes later, through onMuteResult.
        deviceManager.setIndicatorLight(isIndicator)
    }

    /**
     *  设置mute
     */
    fun sendMute(muteStatus: Boolean) {
        deviceManager.setMute(muteStatus)
    }

    /**
     * 恢复出厂设置
     */
    fun requestSync() {
        deviceManager.resetDevice()
    }

    /**
     * 设置语音提示
     */
    fun setPrompt(isPrompt: Boolean) {
        deviceManager.setPromptVoice(isPrompt)
    }

    /**
     * Despite its name, this asks the device for a status report on the IO path.
     */
    fun sendResetUserData() {
        launchOnIO {
            deviceManager.requestStatusReport()
        }
    }

    /**
     * 设置模式
     */
    fun setMode(mode: Int) {
        deviceManager.setSoundModeIndex(mode)
    }

    /**
     * 设置音量
     */
    fun sendVolume(newVolume: Int) {
        deviceManager.setVolume(newVolume)
    }

    /**
     * Also used by loadDeviceInfo; callers can push fresh switch, charging and index values to
     * recompute the text.
     */
    fun updateAutoPowerText(
        context: Context,
        autoSwitch: Boolean,
        charging: Boolean,
        autoIndex: Int,
    ) {
        autoPowerTextLive.value = buildAutoPowerText(context, autoSwitch, charging, autoIndex)
    }

    /**
     * 更新需要更新的数据，拿到的是DeviceInfo模型
     */
    fun updateDeviceInfo(context: Context, deviceInfo: A3301DeviceInfo) {
        // Only the exact code "A3301" selects the A3301 name; any other code, including an empty
        // one, gets the A3302 name.
        if ("A3301" == deviceInfo.productCode) {
            productNameLive.value = context.resources?.getString(R.string.common_product_a3301)
        } else {
            productNameLive.value = context.resources?.getString(R.string.common_product_a3302)
        }
        // Pushes battery, charging, mode, volume and mute from the given info into the view
        // model's LiveData without writing anything back to deviceInfo.
        setBattery(deviceInfo.batteryLevel)
        setCharging(deviceInfo.isChanging)
        applyMode(deviceInfo.soundModeIndex)
        setVolume(deviceInfo.volume)
        setMute(deviceInfo.isMute)
    }

    /**
     * Returns the same manager that all commands here go through.
     */
    override fun getDeviceController(): AbstractSppConnection {
        return deviceManager
    }

    override fun getDeviceModel(): DeviceInfo? {
        return deviceManager.deviceInfo
    }

}
