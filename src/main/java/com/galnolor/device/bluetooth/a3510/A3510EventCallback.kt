/*
 * Declares the listener that A3510EventHandler notifies, with one method per decoded setting; each
 * method gets a success flag and a value read from A3510DeviceInfo.
 */
package com.galnolor.device.bluetooth.a3510

import com.galnolor.ankerwork.deviceExport.sppconnection.ExportCallback

interface A3510EventCallback : ExportCallback {
    fun onWarnTone(success: Boolean, warnTone: Boolean)
    fun onMikeState(success: Boolean, mikeState: Boolean)
    fun onCheckMicro(success: Boolean, checkMicro: Boolean)
    fun onAutoplay(success: Boolean, autoplay: Boolean)
    fun onSidetone(success: Boolean, sidetone: Boolean)
    fun onCheckSound(success: Boolean, checkSound: Boolean)
    fun onBusyLight(success: Boolean, busyLight: Boolean)
    /**
     * Fired for message type 2, whereas onDeviceInfo fires for the deviceInfo command id under
     * type 1.
     */
    fun onDeviceInfoResponse(success: Boolean, deviceInfo: A3510DeviceInfo)
    fun onGender(success: Boolean, gender: Boolean)
    fun onAgeRange(success: Boolean, ageRange: Int)
    fun onDeviceInfo(success: Boolean, deviceInfo: A3510DeviceInfo)
    fun onFirmwareTrace(success: Boolean, byteString: String)
    fun onCheckPhone(success: Boolean, checkPhone: Boolean)
    fun onMode(success: Boolean, mode: String)
    fun onMuteLight(success: Boolean, muteLight: Boolean)
}
