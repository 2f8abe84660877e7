/*
 * Adapts the shared auto-power-off screen to an A3305 device, which has a minute index but no
 * on/off switch. The view model comes from Koin. Its device manager receives the event adapter and
 * this activity in initSubViews and drops both in releaseResources. Events feed the base screen's
 * minute-result and charging handlers. The index is read from the manager's deviceInfo, or sent
 * through the manager's setter.
 */
package com.galnolor.device.ui.activity.a3305

import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.deviceExport.util.FirmwareVersion
import com.galnolor.device.bluetooth.a3305.A3305Command
import com.galnolor.device.bluetooth.a3305.A3305DeviceInfo
import com.galnolor.device.bluetooth.a3305.DeviceEventCallbackAdapter
import com.galnolor.device.ui.activity.DeviceAutoPowerOffActivity
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceA3305ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/device/DeviceA3305AutoPowerOffActivity")
class DeviceA3305AutoPowerOffActivity : DeviceAutoPowerOffActivity() {

    /**
     * Kept in a field so releaseResources can remove the same instance that was registered.
     */
    private val listener = object : DeviceEventCallbackAdapter() {
        override fun onReset(on: Boolean) {
            // The flag from the reset event is reported as the outcome of a minute setting.
            onMinuteSetResult(on)
        }

        override fun onDeviceUpdate(updated: Boolean, deviceInfo: A3305DeviceInfo) {
            if (updated) {
                // Charging state is taken from the device info passed with the update, and only
                // when updated is true.
                onChargingChanged(deviceInfo.isChanging)
            }
        }

        override fun onError(errorCode: Int, tag: String) {
            dismissLoading()
            // Only the code derived from the index command produces a false minute result; any
            // other error just ends loading.
            if (errorCode == FirmwareVersion.parseVersion(A3305Command.autoPowerOffIndexCommand)) {
                this@DeviceA3305AutoPowerOffActivity.onMinuteSetResult(false)
            }
        }

        override fun onData(data: ByteArray?) {
            dismissLoading()
        }
    }

    override fun shouldShowSwitch(): Boolean {
        // With the switch hidden, isSwitchOn reports true and both switch apply methods do
        // nothing, so the timeout depends only on the minute index.
        return false
    }

    override fun initSubViews() {
        mViewModel.deviceManager.addEventCallback(listener)
        mViewModel.deviceManager.addListener(this)
    }

    override fun applyMinuteIndex(index: Int) {
        mViewModel.deviceManager.deviceInfo.autoPowerOffIndex = index
    }

    override fun applySwitchStatus(switchOn: Boolean) {
        // do nothing
    }

    override fun applyMinuteSelection(index: Int) {
        mViewModel.deviceManager.setAutoPowerOffIndex(index)
    }

    override fun isSwitchOn(): Boolean {
        return true
    }

    override fun applySwitchOn(isOn: Boolean) {
        // do nothing
    }

    override fun createViewModel(): BaseDeviceViewModel {
        return mViewModel
    }

    /**
     * No setup is needed here because mViewModel is created lazily by the viewModel() delegate on
     * first access.
     */
    override fun beforeInitView() {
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

    override fun releaseResources() {
        mViewModel.deviceManager.removeEventCallback(listener)
        mViewModel.deviceManager.removeListener(this)
    }

    /**
     * Declared last but resolved lazily, so earlier members can still read it once the activity is
     * running.
     */
    private val mViewModel: DeviceA3305ViewModel by viewModel()

}
