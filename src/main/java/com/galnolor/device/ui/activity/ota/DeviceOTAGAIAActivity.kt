/*
 * Base activity that delivers a firmware file over a GAIA BR/EDR service and tracks the upgrade
 * with two main-looper handlers. initView binds GAIABREDRService, and onServiceConnected registers
 * connectionHandler to receive connection-state (what 0) and upgrade (what 7) messages. A subclass
 * calls startGaiaUpgrade, which resets state and connects after a delay. A CONNECTED state then
 * starts the upload, and timeoutHandler runs a start-retry loop (2001), a progress watchdog (2000)
 * and a delayed success (2002). The flags below are shared by both handlers. onUpgradeFailed and
 * UPGRADE_FINISHED reset them and clear every pending timer.
 */
package com.galnolor.device.ui.activity.ota

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import com.galnolor.ankerwork.deviceExport.util.ElapsedTime
import com.galnolor.common.ota.UpgradeStatus
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.utils.event.EventBusManager
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.device.R
import com.galnolor.device.qti.gaiacontrol.services.GAIABREDRService
import com.galnolor.device.qti.libraries.vmupgrade.UpgradeError
import com.galnolor.device.qti.libraries.vmupgrade.UploadProgress
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

abstract class DeviceOTAGAIAActivity : BaseDeviceOTAActivity() {

    /**
     * Last confirmation type requested by the service; reset to 0 at start, finish and failure,
     * and the value 2 keeps the disconnect limit from closing the screen.
     */
    private var confirmationCode = 0
    /**
     * Counts DISCONNECTED events seen while not uploading; reset on finish and failure but not by
     * startGaiaUpgrade.
     */
    private var reconnectAttempts = 0
    /**
     * Becomes true with the first progress event, so a disconnect after that is handled as a
     * broken upload rather than a reconnect.
     */
    private var upgrading = false
    private var upgradeDone = false
    private var upgradeStartTime = 0L
    private var gaiaService: GAIABREDRService? = null
    private var bluetoothAddress: String? = null
    /**
     * Number of 2001 restarts of startUpgrade; reset to 0 on each CONNECTED event.
     */
    private var retryCount = 0
    private var serviceBound = false
    /**
     * The watchdog compares lastProgress with newProgress, the latest raw percentage, to detect a
     * stalled upload.
     */
    private var lastProgress = 0f
    private var newProgress = 0f
    private val serviceConnection: ServiceConnection = GaiaServiceConnection()
    /**
     * Bound to the main looper, so its messages and timeoutHandler's never run at the same time
     * and can share the flags without locking.
     */
    private val connectionHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // connection state has changed
                0 -> {
                    // The state arrives boxed in obj; per the logs, 0 is DISCONNECTED and 2 is
                    // CONNECTED, and other states are ignored.
                    val state = msg.obj as Int
                    when (state) {
                        0 -> {
                            LogUtils.error("CONNECTION_STATE_HAS_CHANGED -> DISCONNECTED")
                            if (upgrading) {
                                timeoutHandler.removeCallbacksAndMessages(null)
                                showDisConnectDialog()
                                resetIsInStalling()
                                return
                            }
                            // 2: a COMMIT confirmation is pending
                            if (++reconnectAttempts > 10 && confirmationCode != 2 && !upgradeDone) {
                                showToast(getString(R.string.common_no_network))
                                finish()
                            }
                        }
                        2 -> {
                            LogUtils.error("CONNECTION_STATE_HAS_CHANGED -> CONNECTED")
                            // After the transfer has completed, a reconnect must not restart the
                            // upload.
                            if (upgradeStatus.level >= UpgradeStatus.INSTALL_SUCCESS.level) {
                                LogUtils.error("transferComplete return")
                                return
                            }
                            // Without the extracted BT file there is nothing to send, so the
                            // screen closes.
                            val file = File(mDownloadBTPath)
                            if (!file.exists()) {
                                finish()
                                return
                            }
                            upgradeStartTime = System.currentTimeMillis()
                            gaiaService?.startUpgrade(file)
                            retryCount = 0
                            // If no progress event cancels it within 5 seconds, the 2001 message
                            // restarts the upload.
                            timeoutHandler.sendEmptyMessageDelayed(2001, 5000L)
                        }
                    }
                }
                // upgrade feedback
                7 -> {
                    handleUpgradeEvent(msg.arg1, msg.obj)
                }
            }
        }
    }

    /**
     * Holds the watchdog (2000), the start retry (2001), the delayed success (2002) and posted
     * runnables; removeCallbacksAndMessages(null) drops all of them at once.
     */
    private var timeoutHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                2000 -> {
                    if (upgradeStatus.level >= UpgradeStatus.INSTALL_SUCCESS.level) {
                        return
                    }

                    // Example: last 0 and new 12 stores 12 and checks again in 30 seconds; if the
                    // value is still 12 then, the upgrade fails.
                    if (newProgress == lastProgress) {
                        onUpgradeFailed()
                    } else {
                        LogUtils.error("check next percentage, lastProgress - > $lastProgress" + " newProgress $newProgress")
                        lastProgress = newProgress
                        scheduleProgressCheck()
                    }
                }
                // Counting the start made on connect, the upload is tried up to 4 times, at 0, 5,
                // 10 and 15 seconds, and fails at 20 seconds if no progress has arrived.
                2001 -> if (retryCount < 3) {
                    gaiaService?.startUpgrade(File(mDownloadBTPath))
                    retryCount++
                    sendEmptyMessageDelayed(2001, 5000.toLong())
                } else {
                    onUpgradeFailed()
                }
                2002 -> {
                    // Clears all pending timers first, including the 90-second failure runnable
                    // posted at transfer complete, so success cannot be followed by a failure.
                    removeCallbacksAndMessages(null)
                    mViewModel.upgradeStatus.setValue(UpgradeStatus.SUCCESS)
                }
            }
        }
    }

    protected fun startGaiaUpgrade() {
        isBtDisconnect = true
        // Resets the per-run flags, but retryCount and reconnectAttempts are reset elsewhere, on
        // connect and on finish or failure.
        mViewModel.upgradeStatus.postValue(UpgradeStatus.INSTALLING)
        ElapsedTime.enableTime(true)
        confirmationCode = 0
        upgradeDone = false
        upgrading = false
        lastProgress = 0f
        newProgress = 0f
        connectWithRetry()
    }

    override fun initView() {
        // Set before super.initView so the flag is already true while the base class initializes.
        forcedCheckVersionInfo = true
        super.initView()
        bluetoothAddress = SpUtil.getMacAddress()
        // Binding is asynchronous; until onServiceConnected runs, gaiaService is null and every
        // gaiaService?. call does nothing.
        bindGaiaService()
    }

    override fun onDownloadFinished() {
        mViewModel.unZipPackage(mDownloadZipPath)
    }

    private fun handleConfirmation(confirmationCode: Int) {
        when (confirmationCode) {
            // TRANSFER_COMPLETE: confirmed, marked INSTALL_SUCCESS, then SUCCESS after 45 seconds,
            // while a 90-second failure runnable covers the case where the 2002 message was
            // removed without clearing the other callbacks.
            1 -> {
                LogUtils.error("askForConfirmation  TRANSFER_COMPLETE - > $confirmationCode")
                gaiaService?.sendConfirmation(confirmationCode, true)
                mViewModel.upgradeStatus.setValue(UpgradeStatus.INSTALL_SUCCESS)

                timeoutHandler.sendEmptyMessageDelayed(
                    2002,
                    45000L
                )

                timeoutHandler.postDelayed({
                    onUpgradeFailed()
                }, 90000L)
                // Removes connectionHandler, so the service's later connection and upgrade events
                // for this run are no longer handled here.
                releaseGaiaService()
                EventBusManager.post(EventMessage(504, true))
            }
            2 -> {
                LogUtils.error("askForConfirmation  COMMIT - > $confirmationCode")
                gaiaService?.sendConfirmation(confirmationCode, true)
            }
            3 -> {
                LogUtils.error("askForConfirmation  IN_PROGRESS - > $confirmationCode")
                gaiaService?.sendConfirmation(confirmationCode, true)
            }
            4 -> {
                LogUtils.error("askForConfirmation  WARNING_FILE_IS_DIFFERENT - > $confirmationCode")
                gaiaService?.sendConfirmation(confirmationCode, true)
            }
            5 -> {
                // Low battery on the device is the one request answered with an abort; it also
                // runs the full failure path.
                LogUtils.error("askForConfirmation  BATTERY_LOW_ON_DEVICE - > $confirmationCode")
                gaiaService?.abortUpgrade()
                onUpgradeFailed()
            }
        }
    }

    private fun scheduleProgressCheck() {
        // The watchdog checks progress every 30 seconds and re-arms itself only while the
        // percentage keeps changing.
        timeoutHandler.sendEmptyMessageDelayed(2000, 30000L)
    }


    private fun connectWithRetry() {
        timeoutHandler.postDelayed({
            // If the service has not bound yet, connected is null and the let block is skipped, so
            // neither the retry nor the watchdog is scheduled.
            val connected = gaiaService?.connectToDevice(bluetoothAddress)
            connected?.let {
                if (!it) {
                    LogUtils.error("connect result -> $connected")
                    // wait 200ms for connecting
                    timeoutHandler.postDelayed({
                        // The second attempt decides the outcome: success arms the watchdog and
                        // failure ends the upgrade.
                        if (gaiaService?.connectToDevice(bluetoothAddress) == true) {
                            scheduleProgressCheck()
                        } else {
                            onUpgradeFailed()
                        }
                    }, 200L)
                } else {
                    // A failed first connect is decided by its one retry above.
                    scheduleProgressCheck()
                }
            }
        }, 3500L)
    }

    private fun bindGaiaService() {
        val intent = Intent(
            this,
            GAIABREDRService::class.java
        )
        intent.putExtra(
            "Device Bluetooth address",
            bluetoothAddress
        )
        // The bind result is stored so onDestroy unbinds only a binding that was actually made.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun handleUpgradeEvent(what: Int, obj: Any?) {
        when (what) {
            // UPGRADE_FINISHED: every timer is cancelled before SUCCESS is posted, so no pending
            // watchdog or failure runnable can override it.
            0 -> {
                LogUtils.error("UPGRADE_FINISHED")
                confirmationCode = 0
                reconnectAttempts = 0
                upgrading = false
                timeoutHandler.removeCallbacksAndMessages(null)
                mViewModel.upgradeStatus.postValue(UpgradeStatus.SUCCESS)
                upgradeDone = true
                ElapsedTime.enableTime(false)
                val elapsedSeconds: Int = ElapsedTime.getTimeInSeconds(upgradeStartTime)
                LogUtils.errorTagged(className, "total time $elapsedSeconds")
                return
            }
            1 -> {
                confirmationCode = obj as Int
                LogUtils.error("UPGRADE_REQUEST_CONFIRMATION -> $confirmationCode")
                handleConfirmation(confirmationCode)
                return
            }
            3 -> {
                val upgradeError = obj as UpgradeError
                LogUtils.error("UPGRADE_ERROR  error code === " + upgradeError.getErrorCode())
                // Error code 35 restarts the upload with the same file without counting toward
                // retryCount; every other error ends the upgrade.
                if (upgradeError.getErrorCode() == 35) {
                    val file = File(mDownloadBTPath)
                    gaiaService?.startUpgrade(file)
                } else {
                    onUpgradeFailed()
                }
                return
            }
            2 -> {
                val step = obj as Int
                LogUtils.error("step -> $step")
                return
            }
            4 -> {
                mViewModel.upgradeStatus.postValue(UpgradeStatus.INSTALLING)
                upgrading = true
                val percentage = (obj as UploadProgress).getPercentage().toFloat()
                val per =
                    (curBTFileSize * percentage / 100.0 + curRKFileSize) / downloadSize
                // Rounding down to two decimals means, for example, 0.678 is shown as 0.67.
                val scale = BigDecimal(per).setScale(2, RoundingMode.DOWN).toFloat()
                // The watchdog sees the raw percentage, not the scaled value.
                newProgress = percentage
                LogUtils.error("percentage - > $percentage" + "   per === $scale")
                // Progress proves the upload started, so the start retry is cancelled; the 2000
                // watchdog stays armed.
                timeoutHandler.removeMessages(2001)
                updateProgress(scale)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        ElapsedTime.enableTime(false)
        // The device is disconnected and connectionHandler removed before the service is unbound.
        releaseGaiaService()
        // Unbind whenever the bind succeeded, even if onServiceConnected has not run yet.
        gaiaService?.let { service ->
            LogUtils.error("subDestory isUpgrading " + service.isUpgrading())
        }
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }
        timeoutHandler.removeCallbacksAndMessages(null)
    }


    inner class GaiaServiceConnection : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            gaiaService =
                (iBinder as GAIABREDRService.GaiaBinder).getService()
            gaiaService?.addHandler(connectionHandler)
            LogUtils.error("GAIABREDRService onServiceConnected")
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            releaseGaiaService()
            LogUtils.error("GAIABREDRService onServiceDisconnected")
        }
    }

    private fun releaseGaiaService() {
        // Disconnects the device and stops this activity from receiving the service's messages;
        // gaiaService itself stays set.
        gaiaService?.let {
            it.disconnectDevice()
            gaiaService?.removeHandler(connectionHandler)
        }
    }

    private fun onUpgradeFailed() {
        // Resets the run flags and cancels every timer, including a pending 2002 success, but
        // leaves upgradeDone and retryCount as they were.
        reconnectAttempts = 0
        confirmationCode = 0
        upgrading = false
        showToast(resources.getString(R.string.ota_install_error_occurred))
        ElapsedTime.enableTime(false)
        timeoutHandler.removeCallbacksAndMessages(null)
        resetIsInStalling()
        gaiaService?.disconnectDevice()
        val address = SpUtil.getMacAddress()
        // The failure is reported only when a MAC address is stored.
        if (address.isNotEmpty()) {
            onStatistClickOtaEvent("OTA_FAIL")
        }
    }


}
