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
import com.galnolor.device.bluetooth.a3305.DeviceMessageHandler
import com.galnolor.device.firmware.FirmwarePartManager
import com.galnolor.device.viewmodel.DeviceA3305ViewModel
import com.galnolor.device.viewmodel.ota.DeviceOtaViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

/**
 * Update screen for A3305 over GAIA. It drives one of three upgrade modes and scales the part
 * count into overall progress.
 */
@Route(path = "/device/DeviceA3305OTAActivity")
@EventBusEnabled
class DeviceA3305OTAActivity : DeviceOTAGAIAActivity() {
    private val deviceViewModel: DeviceA3305ViewModel by viewModel()
    /**
     * The highest part count seen so far, so the progress bar never moves backwards.
     */
    private var currentPosition = 0

    override fun createViewModel(): DeviceOtaViewModel {
        return deviceViewModel
    }

    override fun getDeviceConfig(): ProductModel {
        return ProductInfoA3305()
    }

    override fun initDownloader() {
        deviceViewModel.getDeviceManager().addCallback(deviceListener)
    }

    override fun getViewModel(): BaseViewModel = deviceViewModel

    override fun initView() {
        setEnableLargeFileDialog(true)
        super.initView()
        binding.imgIcon.setImageResource(DrawableIds.img_homepage_3305)
    }

    override fun startInstall() {
        // Major version is the part before the first dot, so "3.12.0" gives 3. A non-numeric major
        // part throws here.
        val version = upgradeInfo.getLastPackage().getVersion().split(".")[0].toInt()
        setInstallPending(true)
        // Mode 1 runs startOta only. Mode 2 goes straight to startUpgrade2. Mode 3 runs startOta
        // with true and continues to startUpgrade2 after the device reconnects (see onToggle).
        when (upgradeMode) {
            1 -> deviceViewModel.startOta(rkFilePath, false, version)
            2 -> {
                startUpgrade2()
            }
            3 -> {
                deviceViewModel.startOta(rkFilePath, true, version)
            }
        }
    }

    override fun releaseResources() {
        deviceViewModel.getDeviceManager().removeCallback(deviceListener)
    }

    override fun showChargeRequired() {
        deviceViewModel.requestDeviceInfo()
    }

    override fun startInstallProcess() {
        deviceViewModel.refreshDeviceStatus()
    }

    override fun getDeviceInfo(): DeviceInfo {
        return deviceViewModel.getDeviceManager().readDeviceInfo()
    }

    private val deviceListener = object : DeviceEventCallbackAdapter() {
        override fun onCount(success: Boolean, count: Int) {
            // Counts are ignored until the firmware parts are loaded and an install is pending.
            if (FirmwarePartManager.isInitialized() && isInstallPending()) {
                deviceViewModel.upgradeStatus.value = UpgradeStatus.INSTALLING
                if (count >= currentPosition) {
                    currentPosition = count
                    val packageCount = FirmwarePartManager.getInstance().getPartCount().toDouble()
                    if (packageCount > 0 && totalFileLength > 0) {
                        // Example: 5 of 10 parts sent, rkFileLength 40 and totalFileLength 100
                        // give 0.5 × 40 / 100 = 0.20. Progress is rounded down to two decimals.
                        val per: Double = currentPosition.toDouble() / packageCount
                        val progress =
                            BigDecimal(rkFileLength * per / totalFileLength).setScale(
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
                // Called for every count, including one lower than currentPosition.
                deviceViewModel.setOtaPackage(count)
            }
        }

        override fun onError(errorCode: Int, op: String) {
            // Only errors whose op equals the hex of A3305Command.bytes end the upgrade.
            if (op == ByteUtils.toHexString(A3305Command.bytes)) {
                onError()
            }
        }

        override fun onToggle(success: Boolean, connected: Boolean) {
            if (success) {
                if (connected) {
                    // After reconnecting, bytes 5 and 6 of A3305Command.bytes are sent as a
                    // command.
                    deviceViewModel.getDeviceManager()
                        .getDeviceController<DeviceMessageHandler>().sendCommand(
                        A3305Command.bytes[5],
                        A3305Command.bytes[6]
                    )
                    // Mode 1 finishes here and shows SUCCESS 15000 ms after INSTALL_SUCCESS. Mode
                    // 3 moves on to its second stage.
                    when (upgradeMode) {
                        1 -> {
                            deviceViewModel.upgradeStatus.value = UpgradeStatus.INSTALL_SUCCESS
                            handler.postDelayed({
                                otaViewModel.upgradeStatus.value = UpgradeStatus.SUCCESS
                            }, 15000)
                        }
                        3 -> {
                            startUpgrade2()
                        }
                    }
                } else {
                    // A successful toggle that reports the device as not connected fails the
                    // upgrade.
                    onError()
                }
            }
        }

        override fun onAck(success: Boolean) {
            // A successful ack also starts the second stage, whatever the mode.
            if (success) {
                startUpgrade2()
            }
        }

        override fun onDeviceUpdate(success: Boolean, deviceInfo: A3305DeviceInfo) {
            if (success) {
                deviceViewModel.chargingLive.value = deviceInfo.isCharging()
            }
        }

        override fun onDeviceStatus(success: Boolean, deviceInfo: A3305DeviceInfo) {
            if (success) {
                deviceViewModel.batteryLive.value = deviceInfo.getBatteryLevel()
            }
        }

        override fun onData(data: ByteArray) {
            DeviceLogger.logError("receive = ${ByteUtils.toHexString(data)}\n")
        }
    }
}
