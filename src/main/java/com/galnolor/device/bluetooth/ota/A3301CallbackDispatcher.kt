/*
 * Turns ReceiveDataDispatchBean messages, delivered as Android Message objects, into calls on each
 * registered A3301Callback. handleMessage picks a branch from msg.what: 1 goes to device-info
 * events, 4 goes to user-data events, and any other value is dropped. Within a branch, the bean's
 * command id picks which callback method each listener gets. A message whose obj is not a bean is
 * treated as an error: the framed link is reset and onError receives the what code and the String
 * in obj.
 */
package com.galnolor.device.bluetooth.ota

import android.os.Message
import com.galnolor.ankerwork.deviceExport.model.ReceiveDataDispatchBean
import com.galnolor.ankerwork.deviceExport.sppconnection.DeviceEventDispatcher
import com.galnolor.ankerwork.deviceExport.sppconnection.FramedSppLink
import com.galnolor.device.model.A3301UserDataModel

class A3301CallbackDispatcher(
    dIEventCallback: List<A3301Callback>,
    private val cmd: FramedSppLink
) : DeviceEventDispatcher<A3301Callback>(dIEventCallback) {

    // Byte 6 of each command template holds the command id reported back by the device.
    private fun dispatchDeviceEvent(info: A3301DeviceInfo, command: Byte, success: Boolean) {
        // Each callback is checked in list order. when takes the first matching branch, so if two
        // templates share byte 6, only the earlier branch fires. A command id that matches no
        // template calls nothing.
        for (callback in callbacks) {
            when (command) {
                DeviceCommands.deviceInfoCommand[6] -> callback.onDeviceInfoReceived(success, info)
                DeviceCommands.statusCommand[6] -> callback.onPlayStateChanged(success)
                DeviceCommands.batteryCommand[6] -> callback.onLevelChanged(success, info.batteryLevel)
                DeviceCommands.chargingCommand[6] -> callback.onStatusUpdated(success, info.isChanging)
                DeviceCommands.promptVoiceCommand[6] -> callback.onPowerChanged(success)
                DeviceCommands.autoPowerOffIndexCommand[6] -> callback.onMuteChanged(success)
                DeviceCommands.autoPowerOffSwitchCommand[6] -> callback.onSwitchChanged(success)
                DeviceCommands.indicatorLightCommand[6] -> callback.onStandbyChanged(success)
                DeviceCommands.muteSetCommand[6] -> callback.onRecordingChanged(success)
                DeviceCommands.volumeCommand[6] -> callback.onVolumeChanged(success, info.volume)
                DeviceCommands.resetCommand[6] -> callback.onSettingsChanged(success)
                DeviceCommands.soundModeCommand[6] -> callback.onLockChanged(success)
                DeviceCommands.volumeSetCommand[6] -> callback.onConnectionChanged(success)
                DeviceCommands.muteCommand[6] -> callback.onIndicatorChanged(success, info.isMute)
            }
        }
    }

    private fun dispatchUserDataEvent(data: A3301UserDataModel?, command: Byte, success: Boolean) {
        for (callback in callbacks) {
            when (command) {
                // Success is passed on only when data is not null, so a failed or empty parse
                // reaches listeners as false with null.
                DeviceCommands.userDataCommand[6] -> callback.onUserDataReceived(success && data != null, data)
                DeviceCommands.powerCommand[6] -> callback.onSyncFinished(success)
            }
        }
    }

    override fun handleMessage(msg: Message) {
        val obj = msg.obj
        if (obj is ReceiveDataDispatchBean) {
            val command = obj.commandId
            val success = obj.isSuccess
            val deviceInfo = obj.info
            when (msg.what.toByte()) {
                // A what value of 1 requires info to be an A3301DeviceInfo. Any other type throws
                // ClassCastException here.
                1.toByte() -> dispatchDeviceEvent(deviceInfo as A3301DeviceInfo, command, success)
                // The nullable cast lets a null info through to dispatchUserDataEvent, which
                // reports it as a failure.
                4.toByte() -> dispatchUserDataEvent(deviceInfo as A3301UserDataModel?, command, success)
            }
        } else {
            // The link is reset before listeners hear of the error. The non-bean obj must be a
            // non-null String, or the cast throws.
            cmd.reset()
            onError(msg.what, obj as String)
        }
    }
}
