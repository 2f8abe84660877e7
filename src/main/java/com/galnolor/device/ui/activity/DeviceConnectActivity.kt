/*
 * State lives in the view model's connectState LiveData. search(), the search callbacks and the
 * Bluetooth-off event set it, and showState() turns each value into the visible layout and, on
 * SUCCESS, into onConnected(). The found device is kept in the device field between connect() and
 * that SUCCESS. initView must assign productModel and viewModel before anything reads them, and
 * the receiver it registers is released in onDestroy.
 */
package com.galnolor.device.ui.activity

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.deviceExport.model.AnkerWorkDevice
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.ankerwork.deviceExport.receive.BluetoothReceiver
import com.galnolor.ankerwork.deviceExport.search.SearchCallback
import com.galnolor.ankerwork.deviceExport.util.DeviceFinder
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.constant.DateConstant
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.common.ext.DeviceSaver
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.SPUtil
import com.galnolor.common.utils.event.EventBusEnabled
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.device.R
import com.galnolor.device.base.ProductInfoA3301
import com.galnolor.device.base.ProductInfoA3302
import com.galnolor.device.base.ProductInfoA3305
import com.galnolor.device.base.ProductInfoA3510
import com.galnolor.device.base.ProductInfoA3511
import com.galnolor.device.databinding.DeviceConnectDeviceActivityBinding
import com.galnolor.device.viewmodel.DeviceConnectViewModeFactory
import com.galnolor.device.viewmodel.DeviceConnectViewModel
import com.galnolor.device.viewmodel.DeviceConnectViewModel.ConnectType
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Connects a device of the product chosen (extra choose_produce_model_key): searches the devices
 * connected to the phone over A2DP for one that matches the product (DeviceFinder), lets the user
 * pick when several match (DeviceManyActivity), opens the product's SPP link, saves the device as
 * the product's connected device and returns to the device tab, which shows it (a chooser that
 * asked for the result closes too).
 */
@EventBusEnabled
@Route(path = "/device/DeviceConnectActivity")
class DeviceConnectActivity : BaseVMActivity<DeviceConnectDeviceActivityBinding>(), SearchCallback {

    private lateinit var viewModel: DeviceConnectViewModel
    private lateinit var productModel: ProductModel
    private var receiver: BluetoothReceiver? = null
    private var device: AnkerWorkDevice? = null

    override fun getViewModel(): BaseViewModel = viewModel

    override fun createBinding() = DeviceConnectDeviceActivityBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing extra or any code not listed falls back to A3301.
        productModel = when (intent.getStringExtra("choose_produce_model_key")) {
            "A3302" -> ProductInfoA3302()
            "A3305" -> ProductInfoA3305()
            "A3510" -> ProductInfoA3510()
            "A3511" -> ProductInfoA3511()
            else -> ProductInfoA3301()
        }
        // Both lateinit fields are set before super.initView() and the observers. Reading
        // viewModel earlier, including through getViewModel(), would throw
        // UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, DeviceConnectViewModeFactory(productModel))
            .get(DeviceConnectViewModel::class.java)
        super.initView()
        mViewBinding.apply {
            titleBar.imgLeft.setOnClickListener { finish() }
            connectingImage.setImageResource(productModel.pictureRes)
            reconnectButton.setOnClickListener { search() }
            settingButton.setOnClickListener { startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS)) }
        }
        // showState receives the latest value only while the activity is at least started, so
        // values set while it is stopped can be skipped.
        viewModel.connectState.observe(this, Observer { showState(it) })
        receiver = DeviceFinder.registerReceiver(this)
        search()
    }

    /** Back from the Bluetooth settings: look again. */
    override fun onRestart() {
        super.onRestart()
        // Only the two settings states trigger a new search. Returning during SEARCHING or ERROR
        // leaves the state alone.
        if (viewModel.connectState.value == ConnectType.SETTING_UNABLE ||
            viewModel.connectState.value == ConnectType.SETTING_NO_DEVICE) {
            search()
        }
    }

    private fun search() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // A null adapter means the phone has no Bluetooth. Both that case and a disabled adapter
        // show the settings prompt without searching.
        if (adapter == null || !adapter.isEnabled) {
            viewModel.connectState.value = ConnectType.SETTING_UNABLE
            return
        }
        viewModel.connectState.value = ConnectType.SEARCHING
        // This activity implements SearchCallback, and results come back through onDeviceFound,
        // onDevicesFound and onSearchFinished below.
        viewModel.startSearch(this, this)
    }

    override fun onDeviceFound(device: AnkerWorkDevice) {
        connect(device)
    }

    override fun onDevicesFound(device: List<AnkerWorkDevice>) {
        val bundle = Bundle()
        // Copied into an ArrayList because putSerializable needs a Serializable, and the List
        // interface is not one.
        bundle.putSerializable("key_device_many_activity", ArrayList(device))
        Router.navigateForResult(this, this, "/device/DeviceManyActivity", bundle, REQUEST_MANY)
    }

    override fun onSearchFinished(isCompleted: Boolean) {
        // isCompleted is ignored; each call moves the state to SETTING_NO_DEVICE.
        viewModel.connectState.value = ConnectType.SETTING_NO_DEVICE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MANY) {
            // A missing extra casts to null, so cancelling, a non-OK result or no chosen device
            // all finish this screen instead of leaving it open.
            val chosen = data?.getSerializableExtra("key_device_many_activity_result") as AnkerWorkDevice?
            if (resultCode == Activity.RESULT_OK && chosen != null) connect(chosen) else finish()
        }
    }

    private fun connect(found: AnkerWorkDevice) {
        // Kept for onConnected, which runs only after the view model reports SUCCESS. The view
        // model is given just the MAC address.
        device = found
        viewModel.connectDevice(found.macAddress)
    }

    private fun showState(state: ConnectType) {
        mViewBinding.apply {
            // At most one of the three layouts is visible; any other state, such as SUCCESS, hides
            // all of them.
            searchingLayout.visibility = if (state == ConnectType.SEARCHING) View.VISIBLE else View.GONE
            errorLayout.visibility = if (state == ConnectType.ERROR) View.VISIBLE else View.GONE
            settingLayout.visibility =
                if (state == ConnectType.SETTING_UNABLE || state == ConnectType.SETTING_NO_DEVICE) View.VISIBLE else View.GONE
            when (state) {
                ConnectType.SETTING_UNABLE -> settingTips.text = getString(R.string.device_connect_bluetooth_off)
                ConnectType.SETTING_NO_DEVICE ->
                    settingTips.text = getString(R.string.device_connect_no_device, getString(productModel.labelRes))
                ConnectType.SUCCESS -> onConnected()
                else -> {}
            }
        }
    }

    private fun onConnected() {
        // Without a found device in this instance, SUCCESS does nothing.
        val found = device ?: return
        // The model records the MAC, name, icon and product code, the time formatted by
        // DateConstant.HHmmyyyyMMdd, and whole seconds since the epoch as an Int.
        viewModel.removeDevice(
            ConnectedDeviceModel(
                found.macAddress, found.deviceName, found.productIcon, found.productCode,
                DateConstant.HHmmyyyyMMdd.format(Date()), (System.currentTimeMillis() / 1000).toInt()
            )
        )
        SPUtil.setCurrentDeviceId(found.macAddress)
        DeviceSaver.saveCurrentProduct(this, found.productCode)
        // RESULT_OK is set before finish, so a screen that started this one for a result sees
        // success.
        setResult(Activity.RESULT_OK)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: EventMessage<*>) {
        // Once connected, the state stays SUCCESS; Bluetooth turning off only switches other
        // states to the settings prompt.
        if (messageEvent.code == BluetoothReceiver.TYPE_BLUETOOTH_OFF &&
            viewModel.connectState.value != ConnectType.SUCCESS) {
            viewModel.connectState.value = ConnectType.SETTING_UNABLE
        }
    }

    override fun onDestroy() {
        // Releases the receiver registered in initView.
        DeviceFinder.unregisterReceiver(this, receiver)
        super.onDestroy()
    }

    companion object {
        /**
         * Only used to match the DeviceManyActivity result in onActivityResult.
         */
        private const val REQUEST_MANY = 3002
    }
}
