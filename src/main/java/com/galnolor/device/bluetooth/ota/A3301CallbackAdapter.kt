/*
 * Gives every A3301Callback and ExportCallback method an empty body. A listener can therefore
 * subclass it and override only the events it needs. The class is non-abstract, so no interface
 * member is left without a body.
 */
package com.galnolor.device.bluetooth.ota

import com.galnolor.device.model.A3301UserDataModel

/**
 * The default bodies do nothing and return Unit, so an override need not call super.
 */
open class A3301CallbackAdapter : A3301Callback {
    override fun onSwitchChanged(value: Boolean) = Unit

    override fun onRecordingChanged(value: Boolean) = Unit

    override fun onUserDataReceived(success: Boolean, deviceInfo: A3301UserDataModel?) = Unit

    override fun onSyncFinished(success: Boolean) = Unit

    override fun onSettingsChanged(value: Boolean) = Unit

    override fun onVolumeChanged(value: Boolean, pos: Int) = Unit

    override fun onIndicatorChanged(value: Boolean, light: Boolean) = Unit

    override fun onPlayStateChanged(value: Boolean) = Unit

    override fun onStatusUpdated(value: Boolean, state: Boolean) = Unit

    override fun onStandbyChanged(value: Boolean) = Unit

    override fun onLevelChanged(value: Boolean, level: Int) = Unit

    override fun onConnectionChanged(value: Boolean) = Unit

    override fun onDeviceInfoReceived(success: Boolean, deviceInfo: A3301DeviceInfo) = Unit

    override fun onMuteChanged(value: Boolean) = Unit

    /**
     * onError and onData come from ExportCallback rather than A3301Callback.
     */
    override fun onError(code: Int, tag: String) = Unit

    override fun onData(data: ByteArray?) = Unit

    override fun onLockChanged(value: Boolean) = Unit

    override fun onPowerChanged(value: Boolean) = Unit
}
