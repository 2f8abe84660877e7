/*
 * Declares the listener contract for decoded device replies, on top of the inherited
 * ExportCallback methods. Each method receives a success flag and, where the reply carries one, a
 * decoded value, an A3305DeviceInfo record or a raw payload.
 */
package com.galnolor.device.bluetooth.a3305

import com.galnolor.ankerwork.deviceExport.sppconnection.ExportCallback

interface DeviceEventCallback : ExportCallback {

    fun onDeviceVersion(success: Boolean, deviceVersion: Int)

    fun onQueryComplete(success: Boolean)

    fun onSwitch(success: Boolean, on: Boolean)

    fun onClose(success: Boolean)

    fun onEnd(success: Boolean)

    fun onDeviceInfo(success: Boolean, deviceInfo: A3305DeviceInfo)

    fun onDeviceStatus(success: Boolean, deviceStatus: A3305DeviceInfo)

    fun onDeviceUpdate(success: Boolean, deviceUpdate: A3305DeviceInfo)

    fun onResume(success: Boolean)

    fun onCancel(success: Boolean)

    fun onSync(success: Boolean)

    fun onPause(success: Boolean)

    fun onStart(success: Boolean)

    fun onReset(success: Boolean)

    fun onSetValue(success: Boolean, value: Int)

    fun onSetRecordVolume(success: Boolean, value: Int)

    fun onCount(success: Boolean, count: Int)

    fun onToggle(success: Boolean, on: Boolean)

    fun onAck(success: Boolean)

    fun onFileHeader(success: Boolean, ack: Boolean)

    /**
     * DeviceMessageHandler passes index -1 and content null when the frame is too short to hold
     * them.
     */
    fun onDataReceived(success: Boolean, index: Int, content: ByteArray?)
}
