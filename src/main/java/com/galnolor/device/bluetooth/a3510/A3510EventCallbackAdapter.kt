/*
 * Gives every A3510EventCallback method an empty body, including onData and onError from
 * ExportCallback, so a listener can extend this open class and override only the events it needs.
 */
package com.galnolor.device.bluetooth.a3510

open class A3510EventCallbackAdapter : A3510EventCallback {
    /**
     * Raw bytes are ignored here; A3510EventHandler does not call onData.
     */
    override fun onData(data: ByteArray?) {
    }
    override fun onWarnTone(success: Boolean, warnTone: Boolean) {
    }

    override fun onMikeState(success: Boolean, mikeState: Boolean) {
    }

    override fun onCheckMicro(success: Boolean, checkMicro: Boolean) {
    }

    override fun onAutoplay(success: Boolean, autoplay: Boolean) {
    }

    override fun onSidetone(success: Boolean, sidetone: Boolean) {
    }

    override fun onCheckSound(success: Boolean, checkSound: Boolean) {
    }

    override fun onBusyLight(success: Boolean, busyLight: Boolean) {
    }

    override fun onDeviceInfoResponse(success: Boolean, deviceInfo: A3510DeviceInfo) {
    }

    override fun onGender(success: Boolean, gender: Boolean) {
    }

    override fun onAgeRange(success: Boolean, ageRange: Int) {
    }

    override fun onDeviceInfo(success: Boolean, deviceInfo: A3510DeviceInfo) {
    }

    /**
     * A3510EventHandler calls this after resetting the link when a message carries no
     * ReceiveDataDispatchBean; the default drops the error.
     */
    override fun onError(what: Int, tag: String) {
    }

    override fun onFirmwareTrace(success: Boolean, byteString: String) {

    }

    override fun onCheckPhone(success: Boolean, checkPhone: Boolean) {
    }

    override fun onMode(success: Boolean, mode: String) {
    }

    override fun onMuteLight(success: Boolean, muteLight: Boolean) {
    }

}
