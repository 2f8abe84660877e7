/*
 * Holds the auto power-off panel state as four LiveData fields for observers: visibility, the auto
 * switch, charging status and the index of the chosen off time. The update method sets all four at
 * once, while the setters and updateCharging change single fields.
 */
package com.galnolor.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnolor.common.base.BaseViewModel
import com.galnolor.device.repository.DeviceRepository

/**
 * 设备自动关机的vm
 */
class DeviceAutoPowerOffViewModel(rep: DeviceRepository) : BaseViewModel() {

    // 是否显示的flag，true--显示，false--隐藏
    val showFlag = MutableLiveData<Boolean>()

    // 自动关机延时开关
    val autoSwitch = MutableLiveData<Boolean>()

    // 是否处于充电状态，true--充电，false--未充电
    val charging = MutableLiveData<Boolean>()

    // 自动关机的关机时间==>里面的下标
    val autoIndex = MutableLiveData<Int>()

    fun update(charging: Boolean, autoIndex: Int, autoSwitch: Boolean, show: Boolean) {

        this.autoIndex.value = autoIndex
        this.charging.value = charging
        this.autoSwitch.value = autoSwitch
        this.showFlag.value = show
    }

    /**更新设备的当前自动关机状态*/
    fun updateCharging(chargingStatus: Boolean, autoIndex: Int) {
        // Returns early when the charging state is unchanged, so autoIndex changes here only when
        // charging flips; the first call always passes, because charging starts as null.
        if (charging.value == chargingStatus) return
        this.autoIndex.value = autoIndex
        charging.value = chargingStatus
    }

    fun setAutoIndex(index: Int) {
        this.autoIndex.value = index
    }

    fun setAutoSwitch(isOn: Boolean) {
        this.autoSwitch.value = isOn
    }
}
