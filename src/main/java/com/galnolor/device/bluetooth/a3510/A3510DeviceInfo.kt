/*
 * Holds the state of one A3510 device as a mutable data class extending DeviceInfo;
 * A3510EventHandler reads single fields from it and passes each to the matching A3510EventCallback
 * method.
 */
package com.galnolor.device.bluetooth.a3510

import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.device.model.a3510.A3510ANC
import com.galnolor.device.model.eq.EQInfoWithCustomValues
import com.galnolor.device.model.eq.EQWaveValueBean

/**
 * Every property has a default, so it can be built with no arguments; as a data class, its equals,
 * hashCode and copy cover only these constructor properties, not state held in DeviceInfo.
 */
data class A3510DeviceInfo(
    var macAdress: String = "",
    var checkPhone: Boolean = false,
    var checkMicro: Boolean = false,
    var checkSound: Boolean = false,
    var setWarnTone: Boolean = false,
    var setMuteLight: Boolean = false,
    var setBusyLight: Boolean = false,
    var mode: String = "11",
    var bigMode: Int = 1,
    var noiseSmallMode: Int = 1,
    var transSmallMode: Int = 1,
    var setSidetone: Boolean = false,
    var setAutoplay: Boolean = false,
    // 麦克风状态
    var mikeState: Boolean = false,
    var eqIndex: Int = 0,
    var eqInfoWithCustomValues: EQInfoWithCustomValues? = null,
    var gender: Int = 0,
    var ageRange: Int = 0,
    var hearIdSwitch: Boolean = false,
    var leftHearIdData: EQWaveValueBean? = null,
    var rightHearIdData: EQWaveValueBean? = null,
    var hearIdTime: Int = 0,
    var ancInfo: A3510ANC? = null,
    var hearIdHasData: Boolean = false,
    var firmwareTraceData: String = ""
) : DeviceInfo()
