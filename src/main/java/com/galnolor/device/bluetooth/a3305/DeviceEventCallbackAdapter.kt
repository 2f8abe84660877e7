/*
 * Gives every DeviceEventCallback method, including onError and onData inherited from
 * ExportCallback, an empty body. A listener can subclass this open class and override only the
 * replies it needs, leaving the rest as no-ops; the class itself holds no state.
 */
package com.galnolor.device.bluetooth.a3305

open class DeviceEventCallbackAdapter : DeviceEventCallback {

    override fun onDeviceVersion(success: Boolean, deviceVersion: Int) {}

    override fun onQueryComplete(success: Boolean) {}

    override fun onSwitch(success: Boolean, on: Boolean) {}

    override fun onClose(success: Boolean) {}

    override fun onEnd(success: Boolean) {}

    override fun onFileHeader(success: Boolean, ack: Boolean) {}

    override fun onDeviceInfo(success: Boolean, deviceInfo: A3305DeviceInfo) {}

    /**
     * The parameter is named deviceInfo here but deviceStatus in the interface, so a
     * named-argument call must use whichever name belongs to the static type of the reference; the
     * same split applies to onDeviceUpdate below.
     */
    override fun onDeviceStatus(success: Boolean, deviceInfo: A3305DeviceInfo) {}

    override fun onDeviceUpdate(success: Boolean, deviceInfo: A3305DeviceInfo) {}

    override fun onResume(success: Boolean) {}

    override fun onCancel(success: Boolean) {}

    override fun onPause(success: Boolean) {}

    override fun onSync(success: Boolean) {}

    override fun onStart(success: Boolean) {}

    override fun onReset(success: Boolean) {}

    override fun onCount(success: Boolean, count: Int) {}

    override fun onToggle(success: Boolean, on: Boolean) {}

    override fun onSetValue(success: Boolean, value: Int) {}

    override fun onSetRecordVolume(success: Boolean, value: Int) {}

    override fun onAck(success: Boolean) {}

    override fun onError(what: Int, msg: String) {}

    override fun onData(data: ByteArray?) {}

    override fun onDataReceived(success: Boolean, index: Int, content: ByteArray?) {}
}
