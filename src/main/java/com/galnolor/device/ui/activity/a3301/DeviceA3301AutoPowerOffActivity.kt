/*
 * Connects the shared auto-power-off screen to an A3301 device through its view model's device
 * manager. beforeInitView builds the view model. initSubViews registers the callback adapter and
 * this activity with the device manager, and releaseResources unregisters both. Device callbacks
 * are turned into the base screen's setting-result and charging handlers. The get and apply
 * overrides either read or write the cached deviceInfo or send a new setting to the device.
 */
package com.galnolor.device.ui.activity.a3301

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.deviceExport.util.FirmwareVersion
import com.galnolor.device.bluetooth.ota.A3301CallbackAdapter
import com.galnolor.device.bluetooth.ota.DeviceCommands
import com.galnolor.device.databinding.DeviceAutoPowerOffActivityBinding
import com.galnolor.device.ui.activity.DeviceAutoPowerOffActivity
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.a3301.DeviceA3301ViewModel
import com.galnolor.device.viewmodel.a3301.DeviceA3301ViewModelFactory

@Route(path = "/device/DeviceA3301AutoPowerOffActivity")
class DeviceA3301AutoPowerOffActivity : DeviceAutoPowerOffActivity() {

    /**
     * Assigned only in beforeInitView, and every other override reads it, so any call made before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: DeviceA3301ViewModel

    /**
     * Turns device-manager callbacks into the base screen's handlers. One instance is kept in a
     * field so releaseResources can remove the same object that initSubViews added.
     */
    private val listener = object : A3301CallbackAdapter() {
        override fun onSwitchChanged(on: Boolean) {
            this@DeviceA3301AutoPowerOffActivity.onSwitchSetResult(on)
        }

        override fun onStatusUpdated(updated: Boolean, charging: Boolean) {
            // Charging state is passed on only when the status report is flagged as updated.
            if (updated) {
                onChargingChanged(charging)
            }
        }


        override fun onMuteChanged(muted: Boolean) {
            this@DeviceA3301AutoPowerOffActivity.onMinuteSetResult(muted)
        }

        override fun onError(errorCode: Int, tag: String) {
            // Every error first ends the loading state. The code is then compared with the values
            // parseVersion derives from the index and switch commands, so a failed write reports
            // false to the matching handler, and any other code is ignored.
            dismissLoading()
            if (errorCode == FirmwareVersion.parseVersion(DeviceCommands.autoPowerOffIndexCommand)) {
                this@DeviceA3301AutoPowerOffActivity.onMinuteSetResult(false)
            } else if (errorCode == FirmwareVersion.parseVersion(DeviceCommands.autoPowerOffSwitchCommand)) {
                this@DeviceA3301AutoPowerOffActivity.onSwitchSetResult(false)
            }
        }

        override fun onData(data: ByteArray?) {
            // Any data received from the device also ends the loading state, but leaves the shown
            // settings unchanged.
            dismissLoading()
        }
    }

    override fun createBinding(): DeviceAutoPowerOffActivityBinding {
        return DeviceAutoPowerOffActivityBinding.inflate(layoutInflater)
    }

    override fun initSubViews() {
        mViewModel.deviceManager.addCallback(listener)
        mViewModel.deviceManager.addListener(this)
    }

    override fun applyMinuteIndex(index: Int) {
        // Only updates the cached deviceInfo, so nothing is sent to the device;
        // applyMinuteSelection is the path that sends the index.
        mViewModel.deviceManager.deviceInfo.autoPowerOffIndex = index
    }

    override fun applySwitchStatus(switchOn: Boolean) {
        mViewModel.deviceManager.deviceInfo.isAutoPowerOffSwitch = switchOn
    }

    override fun applyMinuteSelection(index: Int) {
        mViewModel.deviceManager.setAutoPowerOffIndex(index)
    }

    override fun applySwitchOn(isOn: Boolean) {
        // Sends the switch state through the device manager; applySwitchStatus only changes the
        // cached copy.
        mViewModel.deviceManager.setAutoPowerOffSwitch(isOn)
    }

    override fun shouldShowSwitch(): Boolean {
        return true
    }

    override fun isSwitchOn(): Boolean {
        return mViewModel.deviceManager.deviceInfo.isAutoPowerOffSwitch
    }

    override fun createViewModel(): BaseDeviceViewModel {
        return mViewModel
    }
    override fun beforeInitView() {
        // The factory is keyed by productKey, and ViewModelProvider hands back the same instance
        // for this activity across configuration changes.
        val factory = DeviceA3301ViewModelFactory(this.productKey)
        mViewModel = ViewModelProvider(this, factory).get(
            DeviceA3301ViewModel::class.java
        )
    }
    override fun isCharging(): Boolean {
        return mViewModel.deviceManager.deviceInfo.isChanging
    }

    override fun getDeviceModel(): String {
        return mViewModel.deviceManager.deviceInfo.serialNumber
    }

    override fun getMinuteValue(): Int {
        return mViewModel.deviceManager.deviceInfo.autoPowerOffIndex
    }

    public override fun releaseResources() {
        // Removes the same listener object and activity that initSubViews registered, so this
        // activity no longer receives device callbacks.
        mViewModel.deviceManager.removeCallback(listener)
        this.mViewModel.deviceManager.removeListener(this)
    }

}
