/*
 * Base for device screens that react to the SPP connection. The view model comes from the subclass
 * through createViewModel. During initView this activity registers itself as a listener on that
 * view model's device controller and registers a Bluetooth receiver, and both are removed in
 * onDestroy. A disconnect or a connection error shows a dialog on the UI thread. It also reports
 * button clicks with the current device details.
 */
package com.galnolor.device.ui.activity

import androidx.viewbinding.ViewBinding

import app.dialog.CommonDialog

import com.galnolor.ankerwork.deviceExport.receive.BluetoothReceiver
import com.galnolor.ankerwork.deviceExport.util.DeviceFinder
import com.galnolor.common.ActivityTracker
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SPUtil
import com.galnolor.device.R
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.libspp.SppCallback

/**
 * 设备界面的基础activity，子类必须重写createViewModel方法
 *
 *    该类实现了对spp连接的回调处理逻辑，断开连接时弹窗提示
 */
abstract class BaseDeviceSPPActivity<VB : ViewBinding> : BaseVMActivity<VB>(), SppCallback {

    /**
     * Lazy, so createViewModel runs on first use rather than during construction, when subclass
     * fields may not be set yet.
     */
    private val mViewModel by lazy { createViewModel() }
    /**
     * Only set in initView, which is why onDestroy checks isInitialized before unregistering.
     */
    private lateinit var receive: BluetoothReceiver

    abstract fun createViewModel(): BaseDeviceViewModel

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * 子类重写这个方法执行initView前的一些初始化操作
     */
    protected open fun beforeInitView() {}

    override fun onDisconnected(macAddress: String?) {
        LogUtils.errorTagged(className, "OnSppDisconnected")
        // The dialog is built on the UI thread because the callback may arrive on another thread.
        runOnUiThread {
            showDisConnectDialog()
        }
    }

    override fun onSppCnnError(macAddress: String?) {
        LogUtils.errorTagged(className, "OnSppCnnError")
        runOnUiThread {
            showDisConnectDialog()
        }
    }

    /**
     * 摁钮埋点上报
     */
    fun onStatistClickEvent(
        funcName: String,
        vauleContent: String = "",
        sn: String = mViewModel.getDeviceModel()?.serialNumber ?: ""
    ) {
        // Product code and MAC come from stored preferences. The serial number defaults to the
        // view model's device, or an empty string.
        val productCode = SPUtil.getCurrentProductCode()
        val mac = SPUtil.getCurrentMacAddress()
        onClickStatist(
            "Device",
            funcName,
            vauleContent,
            productCode,
            sn,
            mac
        )
    }

    override fun initView() {
        // Subclass setup runs before the base initView does.
        beforeInitView()
        super.initView()
        // Paired with removeListener in onDestroy so the controller does not keep calling a
        // destroyed activity.
        mViewModel.getDeviceController().addListener(this)
        receive = DeviceFinder.registerReceiver(this)
    }

    /**
     * A successful connection is only logged.
     */
    override fun onConnected(macAddress: String?, deviceName: String?) {
        LogUtils.errorTagged(
            className,
            "OnSppConnected mac === $macAddress"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.getDeviceController().removeListener(this)
        // Skips unregistering when the activity is destroyed before initView ran.
        if (this::receive.isInitialized) {
            DeviceFinder.unregisterReceiver(this, receive)
        }
    }

    /**
     * 断开连接之后弹出dialog提示，点击之后统一退出
     */
    private fun showDisConnectDialog() {
        val dialog = CommonDialog(context)
        // The dialog cannot be dismissed by cancelling. Its only button closes every device
        // screen, back to the device tab.
        dialog.allowCancel(false)
        dialog.setTitleText(resources.getString(R.string.device_disconnected))
        dialog.setSingleButtonMode(true)
        dialog.setSingleText(resources.getString(R.string.common_got_it))
        dialog.setSingleClickListener {
            it.dismiss()
            ActivityTracker.handleDeviceDisconnected()
        }
        dialog.show()
    }

}
