/*
 * Lists the events an A3301 listener can receive, each reporting whether the device's reply
 * succeeded, some with a value taken from the reply.
 */
package com.galnolor.device.bluetooth.ota

import com.galnolor.ankerwork.deviceExport.sppconnection.ExportCallback
import com.galnolor.device.model.A3301UserDataModel

interface A3301Callback : ExportCallback {
    /**
     * deviceInfo may be null. The dispatcher then reports success as false, even if the device
     * replied with success.
     */
    fun onUserDataReceived(success: Boolean, deviceInfo: A3301UserDataModel?)
    fun onSyncFinished(success: Boolean)
    fun onLockChanged(value: Boolean)
    fun onIndicatorChanged(value: Boolean, light: Boolean)
    fun onPlayStateChanged(value: Boolean)
    fun onLevelChanged(value: Boolean, level: Int)
    fun onStatusUpdated(value: Boolean, state: Boolean)
    fun onConnectionChanged(value: Boolean)
    fun onVolumeChanged(value: Boolean, pos: Int)
    fun onSwitchChanged(value: Boolean)
    fun onMuteChanged(value: Boolean)
    fun onPowerChanged(value: Boolean)
    fun onSettingsChanged(value: Boolean)
    fun onStandbyChanged(value: Boolean)
    fun onRecordingChanged(value: Boolean)
    /**
     * Receives the whole parsed info object, not a single field.
     */
    fun onDeviceInfoReceived(success: Boolean, deviceInfo: A3301DeviceInfo)
}
