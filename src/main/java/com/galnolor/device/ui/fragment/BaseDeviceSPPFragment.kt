/*
 * Base fragment that links an SPP connection callback to a device view model. initView runs the
 * onPreInit hook and registers this fragment as a listener on the view model's device controller.
 * It also registers a Bluetooth receiver, and onDestroyView undoes both. Connect, disconnect and
 * connect-failure events each post the connected flag, set the debug mode to match, and post event
 * 507 with a (connected, macAddress) pair.
 */
package com.galnolor.device.ui.fragment

import androidx.viewbinding.ViewBinding
import com.galnolor.ankerwork.deviceExport.receive.BluetoothReceiver
import com.galnolor.ankerwork.deviceExport.util.DeviceFinder
import com.galnolor.common.base.BaseVMFragment
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.libspp.SppCallback

abstract class BaseDeviceSPPFragment<VB: ViewBinding> : BaseVMFragment<VB>(), SppCallback {


    private var receiver: BluetoothReceiver? = null

    /**
     * Built once, on first access, by the subclass's createViewModel; getViewModel and
     * deviceViewModel both read it.
     */
    protected val baseViewModel by lazy { createViewModel() }

    override fun getViewModel(): BaseViewModel = deviceViewModel

    /**
     * 连接断开回调
     */
    override fun onDisconnected(macAddress: String?) {
        deviceViewModel.connected.postValue(false)
        DeviceConstant.setDebugMode(false)
        EventBus.post(EventMessage(507, Pair(false, macAddress)))
    }

    /**
     * Does the same as onDisconnected, but is an open method rather than a callback override, so a
     * subclass must call it.
     */
    open fun onConnectFailed(macAddress: String?) {
        deviceViewModel.connected.postValue(false)
        DeviceConstant.setDebugMode(false)
        EventBus.post(EventMessage(507, Pair(false, macAddress)))
    }

    protected open fun onPreInit(){

    }

    override fun onConnected(macAddress: String?, deviceName: String?) {
        deviceViewModel.connected.postValue(true)
        DeviceConstant.setDebugMode(true)
        EventBus.post(EventMessage(507, Pair(true, macAddress)))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in initView, so the controller keeps no reference to a destroyed
        // view.
        deviceViewModel.getDeviceController().removeListener(this)
        // receiver stays null if initView never ran, and then nothing is unregistered.
        receiver?.let { DeviceFinder.unregisterReceiver(requireContext(), it) }
    }

    override fun initView() {
        // Runs before super.initView so a subclass can set up state before the base setup.
        onPreInit()
        super.initView()
        deviceViewModel.getDeviceController().addListener(this)
        receiver = DeviceFinder.registerReceiver(requireContext())
    }

    abstract fun initSpp()

    abstract fun createViewModel(): BaseDeviceViewModel

    protected val deviceViewModel: BaseDeviceViewModel  get() = baseViewModel
}
