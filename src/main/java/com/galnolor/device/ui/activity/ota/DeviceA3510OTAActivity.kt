/*
 * Runs the firmware install for A3510 and A3511 devices on top of the shared OTA activity.
 * onPrepareViews builds a DeviceA3510ViewModel through a factory keyed by the product code chosen
 * from an intent extra, and initView creates an OtaUpgrader for the stored MAC address.
 * startInstall passes the downloaded file to that upgrader and turns its callbacks into
 * upgradeStatus changes, progress updates or an install error. Disconnects abort the upgrader, and
 * releaseResources frees it. Because a3510ViewModel is lateinit, every override that reads it
 * throws if called before onPrepareViews.
 */
package com.galnolor.device.ui.activity.ota

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.ota.UpgradeStatus
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.utils.event.EventBusEnabled
import com.galnolor.device.R
import com.galnolor.device.base.DeviceStateListener
import com.galnolor.device.base.ProductInfoA3510
import com.galnolor.device.base.ProductInfoA3511
import com.galnolor.device.ota.OtaUpgrader
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModelFactory
import com.galnolor.device.viewmodel.ota.DeviceOtaViewModel

@EventBusEnabled
@Route(path = "/device/DeviceA3510OTAActivity")
class DeviceA3510OTAActivity : BaseDeviceOTAActivity() {

    /**
     * Reports otaType as the minimum battery level; the value starts at 2 and nothing in this
     * class changes it.
     */
    override fun getMinBatteryLevel(): Int = otaType

    private var otaType = 2
    /**
     * Lazy, so the string is read from resources on first use, after the activity has a context.
     */
    private val lowBatteryTips: String by lazy { resources.getString(R.string.ota_low_20_battery_tips) }

    override fun getLowBatteryText(): String = this.lowBatteryTips

    private lateinit var a3510ViewModel: DeviceA3510ViewModel

    override fun createViewModel(): DeviceOtaViewModel {
        return a3510ViewModel
    }

    private lateinit var a3510OtaHelp: OtaUpgrader

    override fun initDownloader() {

    }

    /**
     * Device info is read through the view model's deviceManager, so it reflects whatever that
     * manager currently holds.
     */
    override fun getDeviceInfo(): DeviceInfo {
        return a3510ViewModel.deviceManager.deviceInfo
    }

    override fun getDeviceConfig(): ProductModel {
        // Only the exact string A3511 selects the A3511 config; any other value, including a
        // missing extra (null), falls back to A3510.
        return if (intent.getStringExtra("INTENT_KEY_3510_OTA_PRODUCT_CODE") == "A3511") {
            ProductInfoA3511()
        } else {
            ProductInfoA3510()
        }
    }

    override fun onPrepareViews() {
        // A fresh product config is built here just to read its code, so the factory's product
        // follows the same intent extra as getDeviceConfig.
        val factory = DeviceA3510ViewModelFactory(getDeviceConfig().productCode)
        a3510ViewModel = ViewModelProvider(this, factory)[DeviceA3510ViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel {
        return a3510ViewModel
    }

    override fun showChargeRequired() {
        // Instead of showing anything itself, this publishes the device's current battery level
        // into the view model's battery LiveData.
        a3510ViewModel.battery.value = getDeviceInfo().batteryLevel
    }

    override fun startInstallProcess() {
        // Publishes the device's charging flag into the view model's charging LiveData.
        a3510ViewModel.charging.value = getDeviceInfo().isChanging
    }

    override fun onDisconnected(mac: String?) {
        super.onDisconnected(mac)
        // The base handling runs first, then the upgrader is aborted.
        a3510OtaHelp.abort()
    }

    override fun initView() {
        super.initView()
        // a3510OtaHelp is lateinit and set only here, so onDisconnected and releaseResources
        // must not run before initView.
        a3510OtaHelp = OtaUpgrader(this, SpUtil.getMacAddress(), productName)
    }


    override fun startInstall() {
        LogUtils.errorTagged(className, "startUpgrade...")
        val address = SpUtil.getMacAddress()
        // With no stored MAC address nothing is started and the status is left unchanged.
        if (!TextUtils.isEmpty(address)) {
            a3510OtaHelp.startUpgrade(this, object : DeviceStateListener {
                override fun onMessage(msg: String?) {
                    // Any message from the upgrader counts as a finished install; the final
                    // SUCCESS state is set 20 seconds later on mHandler.
                    a3510ViewModel.upgradeStatus.setValue(UpgradeStatus.INSTALL_SUCCESS)
                    mHandler.postDelayed({
                        mViewModel.upgradeStatus.setValue(UpgradeStatus.SUCCESS)
                    }, 20000)

                }

                override fun onProgress(mac: String?, progress: Int) {
                    // Progress is scaled by 100, so a value of 50 reaches updateProgress as 0.5.
                    updateProgress(progress / 100f)
                }

                override fun onStatus(mac: String?, code: Int) {
                    // Every status code reported here is treated as an install error.
                    LogUtils.errorTagged(className, "onUpdateError..." + code + "," + mac)
                    onInstallError()
                }


            }, mDownloadPath)

            // INSTALLING is set once the upgrade has been handed to the upgrader.
            a3510ViewModel.upgradeStatus.setValue(UpgradeStatus.INSTALLING)
        }
    }

    override fun releaseResources() {
        // Frees the upgrader created in initView.
        a3510OtaHelp.release()
    }
}
