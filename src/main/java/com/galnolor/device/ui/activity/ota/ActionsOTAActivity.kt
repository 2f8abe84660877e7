/*
 * Installs firmware over a serial Bluetooth link managed by ActionsOTADeviceManager. startInstall
 * reads the saved MAC address and connects on a worker thread. Once the link reports connected, a
 * main-thread message two seconds later hands the downloaded file path to OtaUpdater. The updater
 * sends outgoing blocks back through onData, which writes them to the link, and every incoming
 * link block goes to onOtaCallback. Progress, completion and errors return through the callbacks
 * this class overrides, and battery and charging readings flow from the device manager into the
 * view model.
 */
package com.galnolor.device.ui.activity.ota

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.ankerwork.deviceExport.util.ByteUtils
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.ota.UpgradeStatus
import com.galnolor.common.utils.DeviceLogger
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.device.base.DeviceStateListener
import com.galnolor.device.bluetooth.ota.A3301CallbackAdapter
import com.galnolor.device.bluetooth.ota.ActionsOTADeviceManager
import com.galnolor.device.bluetooth.ota.OtaUpdater
import com.galnolor.device.callback.ByteDataCallback
import com.galnolor.device.callback.PacketCallback
import com.galnolor.device.viewmodel.a3301.DeviceA3301ViewModel
import com.galnolor.device.viewmodel.a3301.DeviceA3301ViewModelFactory
import com.galnolor.device.viewmodel.ota.DeviceOtaViewModel
import com.galnolor.libspp.SppCallback
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class ActionsOTAActivity : BaseDeviceOTAActivity(), PacketCallback, DeviceStateListener {

    /**
     * Created in setupExtra and cleared in onDestroy, and every use goes through ?., so a late
     * message after destroy does nothing.
     */
    private var otaHandler: OtaUpdater? = null

    /**
     * Written by the worker thread and read on the main thread, hence volatile; it stops
     * connectDevice from starting a second connect while one is running.
     */
    @Volatile
    private var isConnecting = false

    /**
     * Created in onCreate and shut down in onDestroy, so a connectDevice call outside that span
     * schedules nothing.
     */
    private var executor: ThreadPoolExecutor? = null
    /**
     * Set in onPrepareViews, so any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceViewModel: DeviceA3301ViewModel

    /**
     * Bound to the main looper, so link callbacks and the connect worker reach the UI and the
     * updater only through messages run on the main thread.
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_TO_START_INSTALL -> {
                    LogUtils.errorTagged(className, "mDownloadPath=$mDownloadPath")
                    otaHandler?.startUpdate(this@ActionsOTAActivity, null, mDownloadPath)
                }
                MESSAGE_SPP_CONNECTED_FAILED -> onSppConnectedFailed(msg.obj as String)
                MESSAGE_SPP_DISCONNECTED -> {
                    updateUiWhenError(ERROR_CODE_SPP_DISCONNECTED)
                    // The error is shown first, and then the updater is paused, so an unfinished
                    // transfer stops on a dropped link.
                    otaHandler?.suspendUpdate()
                }
                else -> {}
            }
        }
    }

    private val deviceListener: A3301CallbackAdapter = object : A3301CallbackAdapter() {
        override fun onData(data: ByteArray?) {
            DeviceLogger.logError("receive = ${ByteUtils.toHexString(data)}\n")
        }

        override fun onStatusUpdated(status: Boolean, charging: Boolean) {
            // Readings reported with status false are dropped, and the last value stays.
            if (status) deviceViewModel.charging.value = charging
        }

        override fun onLevelChanged(status: Boolean, level: Int) {
            if (status) deviceViewModel.battery.value = level
        }
    }

    private val otaListener = object : ByteDataCallback {
        override fun onError(error: Int, tag: String) {}
        override fun onData(data: ByteArray?) {}
        override fun onBytes(bytes: ByteArray?) {
            LogUtils.errorTagged(className, "receiveOta: ${ByteUtils.toHexString(bytes)}")
            // Each block read from the link goes to the updater unchanged, and the updater parses
            // the device's replies.
            otaHandler?.onOtaCallback(bytes!!)
        }
    }

    private val sppListener: SppCallback = object : SppCallback {
        override fun onConnected(tag: String?, macAddress: String?) {
            LogUtils.verboseTagged(className, "OnSppConnected -----111111111")
            messageHandler.removeMessages(MESSAGE_SPP_DISCONNECTED)
            // A pending disconnect error is cancelled first, so a quick drop and reconnect does
            // not end the install. The start is then delayed by 2000 ms.
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MESSAGE_TO_START_INSTALL), 2000)
        }

        // The link reports "disconnected" through onStatus.
        override fun onStatus(macAddress: String?) {
            LogUtils.verboseTagged(className, "OnSppDisconnected -----111111111")
            // Once isTransferComplete is true, a drop raises no error. Before that, any pending
            // start is cancelled so the install does not begin on a closed link.
            if (!isTransferComplete) {
                messageHandler.removeMessages(MESSAGE_TO_START_INSTALL)
                messageHandler.sendMessage(messageHandler.obtainMessage(MESSAGE_SPP_DISCONNECTED))
            }
        }

        override fun onError(macAddress: String?) {}
    }

    private fun connectDevice(macAddress: String) {
        LogUtils.errorTagged(className, "connectDevice: start connect to OTA spp with macAddress $macAddress")
        // A second call while a connect runs returns at once, and the worker clears the flag when
        // connect returns, whether or not it succeeded.
        if (isConnecting) return
        isConnecting = true
        executor?.execute {
            isConnecting = true
            // The connect blocks the worker thread. Only failure is reported here, with the MAC as
            // msg.obj, while success drives the next step through sppListener.onConnected.
            if (!ActionsOTADeviceManager.getInstance().connect(macAddress)) {
                messageHandler.sendMessage(messageHandler.obtainMessage(MESSAGE_SPP_CONNECTED_FAILED, macAddress))
            }
            isConnecting = false
        }
    }

    private fun onSppConnectedFailed(macAddress: String) {
        LogUtils.errorTagged(className, "onSppConnectedFailed macAddress $macAddress")
        updateUiWhenError(ERROR_CODE_SPP_CONNECT_FAILED)
    }

    private fun disconnectOtaDevice() {
        val instance = ActionsOTADeviceManager.getInstance()
        // closeLink runs only while the link is up, so repeated error callbacks do not close it
        // twice.
        if (instance.isLinkConnected()) instance.closeLink()
    }

    private fun updateUiWhenError(errorCode: Int) {
        LogUtils.errorTagged(className, "ota updateUIWhenError with errorCode $errorCode")
        onInstallError()
    }

    override fun getViewModel(): BaseViewModel = deviceViewModel
    override fun createViewModel(): DeviceOtaViewModel {
        return deviceViewModel
    }

    override fun initDownloader() {
        deviceViewModel.deviceManager.addListener(this)
        deviceViewModel.deviceManager.addCallback(deviceListener)
    }

    override fun setupExtra() {
        val instance = ActionsOTADeviceManager.getInstance()
        // The link is opened with a fixed service UUID and the product name before the listeners
        // are added and before OtaUpdater exists.
        instance.open("00001101-0000-1000-8000-00805f9b34fb", productName)
        instance.addListener(sppListener)
        instance.addListener(otaListener)
        otaHandler = OtaUpdater(this, this)
    }

    override fun onPrepareViews() {
        deviceViewModel = ViewModelProvider(this, DeviceA3301ViewModelFactory(productName))
            .get(DeviceA3301ViewModel::class.java)
    }

    override fun onStatus(macAddress: String?) {
        super.onStatus(macAddress)
        // After the base handling runs, the link is always closed, with no check on whether it is
        // still connected.
        ActionsOTADeviceManager.getInstance().closeLink()
    }

    override fun onMessage(tag: String?) {
        LogUtils.errorTagged(className, "onUpdateComplete: $tag and clear md5")
        deviceViewModel.upgradeStatus.value = UpgradeStatus.INSTALL_SUCCESS
        // The keyMD5Ota entry is emptied. Fifteen seconds later the status moves from
        // INSTALL_SUCCESS to SUCCESS, unless onDestroy has cleared the handler first.
        SpUtil.put(applicationContext, "keyMD5Ota", "")
        messageHandler.postDelayed({
            mViewModel.upgradeStatus.value = UpgradeStatus.SUCCESS
        }, 15000)
    }

    override fun onStatus(tag: String?, errorCode: Int) {
        LogUtils.verboseTagged(className, "errorCode $errorCode")
        // Error codes from the updater take the same path as the local codes, and the link is
        // closed afterwards.
        updateUiWhenError(errorCode)
        disconnectOtaDevice()
    }

    override fun onPacket(tag: String?, type: Int, sendData: ByteArray?) {
        LogUtils.errorTagged(className, "onAckTimeOut: $type sendData ${ByteUtils.toHexString(sendData)}")
        updateUiWhenError(ERROR_CODE_ACK_TIME_OUT)
        disconnectOtaDevice()
    }

    override fun onData(tag: String?, otaData: ByteArray?) {
        // A null block returns without sending anything.
        ActionsOTADeviceManager.getInstance().sendData(otaData ?: return)
    }

    override fun startInstall() {
        LogUtils.errorTagged(className, "startUpgrade...")
        val macAddress = SpUtil.getMacAddress()
        // With an empty or missing saved MAC, nothing is connected, the status is unchanged and no
        // error is shown.
        if (!TextUtils.isEmpty(macAddress)) {
            connectDevice(macAddress)
            deviceViewModel.upgradeStatus.value = UpgradeStatus.INSTALLING
        }
    }

    override fun releaseResources() {
        deviceViewModel.deviceManager.removeListener(this)
        deviceViewModel.deviceManager.removeCallback(deviceListener)
        ActionsOTADeviceManager.getInstance().removeListener(sppListener)
        ActionsOTADeviceManager.getInstance().removeListener(otaListener)
    }

    override fun showChargeRequired() {
        deviceViewModel.sendGetBatteryCmd()
    }

    override fun startInstallProcess() {
        deviceViewModel.sendGetChargingStatusCmd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pool has 5 core threads, up to 10 threads and a queue of 100 tasks, and it runs only
        // connect tasks.
        executor = ThreadPoolExecutor(5, 10, 5000, TimeUnit.SECONDS, LinkedBlockingDeque(100))
    }

    override fun onDestroy() {
        super.onDestroy()
        otaHandler = null
        // This drops a pending start-install and the delayed SUCCESS update, so neither runs after
        // the screen is gone.
        messageHandler.removeCallbacksAndMessages(null)
        executor?.shutdown()
    }

    override fun getDeviceInfo(): DeviceInfo {
        return deviceViewModel.deviceManager.deviceInfo
    }

    override fun onProgress(tag: String?, per: Int) {
        // per is a percentage: 45 becomes 0.45, the fraction that updateProgress takes.
        val progress = (per / 100.0).toFloat()
        LogUtils.errorTagged(className, "onUpdateProgress: $progress")
        updateProgress(progress)
    }

    private companion object {
        /**
         * These are the msg.what values that messageHandler dispatches on.
         */
        const val MESSAGE_TO_START_INSTALL = 101
        const val MESSAGE_SPP_DISCONNECTED = 102
        const val MESSAGE_SPP_CONNECTED_FAILED = 103

        /**
         * These are local error codes passed to updateUiWhenError, alongside the codes the updater
         * reports through onStatus.
         */
        const val ERROR_CODE_ACK_TIME_OUT = 4
        const val ERROR_CODE_SPP_CONNECT_FAILED = 5
        const val ERROR_CODE_SPP_DISCONNECTED = 6
    }
}
