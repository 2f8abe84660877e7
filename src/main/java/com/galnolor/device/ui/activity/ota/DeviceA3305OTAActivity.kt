/*
 * Installs A3305 firmware, which may have an RK part sent by the view model and a part run by
 * startGaiaUpgrade from the parent activity. upgradeType picks the path in startInstall. Device
 * events reach deviceListener, which is registered in initDownloader and removed in
 * releaseResources. Part counts from the device drive the progress bar and request the next part.
 * A reconnect after the RK part sends the stop command and then either finishes (mode 1) or moves
 * on to startGaiaUpgrade (mode 3).
 */
package com.galnolor.device.ui.activity.ota

import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.ankerwork.deviceExport.util.ByteUtils
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.ota.UpgradeStatus
import com.galnolor.common.utils.DeviceLogger
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.annotation.EventBusEnabled
import com.galnolor.device.DrawableIds
import com.galnolor.device.base.ProductInfoA3305
import com.galnolor.device.bluetooth.a3305.A3305Command
import com.galnolor.device.bluetooth.a3305.A3305DeviceInfo
import com.galnolor.device.bluetooth.a3305.DeviceEventCallbackAdapter
import com.galnolor.device.firmware.FirmwarePartManager
import com.galnolor.device.viewmodel.DeviceA3305ViewModel
import com.galnolor.device.viewmodel.ota.DeviceOtaViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

@Route(path = "/device/DeviceA3305OTAActivity")
@EventBusEnabled
class DeviceA3305OTAActivity : DeviceOTAGAIAActivity() {
    /**
     * Provided by Koin and returned as both the OTA view model and the base view model.
     */
    private val deviceViewModel: DeviceA3305ViewModel by viewModel()
    /**
     * Holds the highest part count accepted so far. A lower count does not move the progress bar
     * back.
     */
    private var currentPosition = 0

    override fun createViewModel(): DeviceOtaViewModel {
        return deviceViewModel
    }

    override fun getDeviceConfig(): ProductModel {
        return ProductInfoA3305()
    }

    override fun initDownloader() {
        deviceViewModel.deviceManager.addEventCallback(deviceListener)
    }

    override fun getViewModel(): BaseViewModel = deviceViewModel

    override fun initView() {
        isVoiceUpgrade = true
        super.initView()
        mViewBinding.imgIcon.setImageResource(DrawableIds.img_homepage_3305)
    }

    override fun startInstall() {
        // The major version is the text before the first dot, so "3.12" gives 3, and text that is
        // not a number throws NumberFormatException.
        val version = updateModel.lastPackage.version.split(".")[0].toInt()
        // onCount ignores part counts until this flag is set. For an upgradeType other than 1, 2
        // or 3, the flag is set but nothing is sent.
        isInstallInProgress = true
        // Mode 1 sends the RK part only. Mode 2 goes straight to startGaiaUpgrade. Mode 3 sends the RK part
        // with true and continues to startGaiaUpgrade after the device reconnects (see onToggle).
        when (upgradeType) {
            1 -> deviceViewModel.setOTAStart(mDownloadRKPath, false, version)
            2 -> {
                startGaiaUpgrade()
            }
            3 -> {
                deviceViewModel.setOTAStart(mDownloadRKPath, true, version)
            }
        }
    }

    override fun releaseResources() {
        deviceViewModel.deviceManager.removeEventCallback(deviceListener)
    }

    override fun showChargeRequired() {
        deviceViewModel.deviceManager.requestDeviceInfo()
    }

    override fun startInstallProcess() {
        // the charging query (sent by the manager's requestLogStatus)
        deviceViewModel.deviceManager.requestLogStatus()
    }

    override fun getDeviceInfo(): DeviceInfo {
        return deviceViewModel.deviceManager.deviceInfo
    }

    private val deviceListener = object : DeviceEventCallbackAdapter() {
        override fun onCount(success: Boolean, count: Int) {
            // Counts that arrive before the part manager is initialized, or outside an install,
            // are dropped entirely.
            if (FirmwarePartManager.isInitialized && isInstallInProgress) {
                deviceViewModel.upgradeStatus.value = UpgradeStatus.INSTALLING
                // An equal count recomputes the same progress, and a lower count skips the update
                // but still reaches setOTAPackage below.
                if (count >= currentPosition) {
                    currentPosition = count
                    val packageCount = FirmwarePartManager.open().partCount.toDouble()
                    // A zero part count or download size skips the update instead of dividing by
                    // zero.
                    if (packageCount > 0 && downloadSize > 0) {
                        // Example: 5 of 10 parts sent, curRKFileSize 40 and downloadSize 100
                        // give 0.5 × 40 / 100 = 0.20. Progress is rounded down to two decimals.
                        val per: Double = currentPosition.toDouble() / packageCount
                        val progress =
                            BigDecimal(curRKFileSize * per / downloadSize).setScale(
                                2,
                                BigDecimal.ROUND_DOWN
                            ).toFloat()
                        LogUtils.debugTagged(
                            "haha",
                            "position === $currentPosition   per === ${100 * per}%  progress === $progress"
                        )
                        updateProgress(progress)
                    }
                }
                // This runs for every count that passes the first check, whether or not progress
                // was updated.
                deviceViewModel.setOTAPackage(count)
            }
        }

        override fun onError(errorCode: Int, op: String) {
            // Only the stop command's timeout (op: the hex of its header) ends the upgrade.
            if (op == ByteUtils.toHexString(A3305Command.stopCommand)) {
                onInstallError()
            }
        }

        // A report with success false is ignored. A successful disconnect counts as an install
        // error.
        override fun onToggle(success: Boolean, connected: Boolean) {
            if (success) {
                if (connected) {
                    // After reconnecting, the stop command is sent (and its reply watched).
                    deviceViewModel.deviceManager.sendCommand(A3305Command.stopCommand)
                    when (upgradeType) {
                        1 -> {
                            // Mode 1 has no second part, so the install ends here. The status
                            // moves to SUCCESS 15 seconds later on the parent's handler.
                            deviceViewModel.upgradeStatus.value = UpgradeStatus.INSTALL_SUCCESS
                            mHandler.postDelayed({
                                mViewModel.upgradeStatus.value = UpgradeStatus.SUCCESS
                            }, 15000)
                        }
                        3 -> {
                            startGaiaUpgrade()
                        }
                    }
                } else {
                    onInstallError()
                }
            }
        }

        override fun onAck(success: Boolean) {
            if (success) {
                // A successful ack starts the second part whatever upgradeType is set.
                startGaiaUpgrade()
            }
        }

        override fun onDeviceUpdate(success: Boolean, deviceInfo: A3305DeviceInfo) {
            if (success) {
                // Only successful reports update the charging state, and isChanging is read as
                // that flag.
                deviceViewModel.charging.value = deviceInfo.isChanging
            }
        }

        override fun onDeviceStatus(success: Boolean, deviceInfo: A3305DeviceInfo) {
            if (success) {
                // Only successful status reports update the battery level.
                deviceViewModel.battery.value = deviceInfo.getBatteryLevel()
            }
        }

        override fun onData(data: ByteArray?) {
            DeviceLogger.logError("receive = ${ByteUtils.toHexString(data)}\n")
        }
    }
}
