/*
 * Backs the device connection screen. On construction it picks a connection manager by product
 * code and opens it for that product's UUID. It then connects to a MAC address off the main thread
 * and reports the outcome through connectState. It also replaces the stored connected-device
 * record for a product and starts a device search filtered to the product.
 */
package com.galnolor.device.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.ankerwork.deviceExport.search.SearchCallback
import com.galnolor.ankerwork.deviceExport.sppconnection.AbstractSppConnection
import com.galnolor.ankerwork.deviceExport.util.DeviceFinder
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.device.bluetooth.ota.A3301DeviceManager
import com.galnolor.device.bluetooth.a3305.A3305DeviceManager
import com.galnolor.device.bluetooth.a3510.A3510DeviceManager
import com.galnolor.device.repository.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceConnectViewModel(
    private val repository: DeviceRepository,
    private val productModel: ProductModel
) : BaseViewModel() {

    lateinit var deviceManager: AbstractSppConnection
    val connectState: MutableLiveData<ConnectType> = MutableLiveData()

    /**
     * The product code must be A3305, A3301, A3302, A3510 or A3511. For any other code
     * deviceManager stays unassigned, and the open call below throws.
     */
    init {
        if (productModel.productCode == "A3305") {
            deviceManager = A3305DeviceManager.instance
        } else if (productModel.productCode == "A3301" || productModel.productCode == "A3302") {
            deviceManager = A3301DeviceManager.getInstance(productModel.productCode)
        } else if(productModel.productCode == "A3510" || productModel.productCode == "A3511" ){
            deviceManager = A3510DeviceManager.getInstance(productModel.productCode)
        }
        // This runs on every construction, before any connectDevice call can reach the manager.
        deviceManager.open(productModel.getUuid(), productModel.productCode)
    }

    private fun findConnectedDevices(productCode: String): List<ConnectedDeviceModel> {
        return repository.getConnectedDevicesByProduct(productCode)
    }

    /**
     * Keeps one stored record per product. Every stored device with the same product code is
     * deleted first, then the given model is saved. So with two old A3305 records, both go and
     * only the new one remains.
     */
    fun removeDevice(model: ConnectedDeviceModel) {
        val devices = findConnectedDevices(model.productCode)
        if (!devices.isNullOrEmpty()) {
            repository.deleteConnectedDevices(devices as MutableList<ConnectedDeviceModel>)
        }
        repository.saveConnectedDevice(model)
    }

    fun connectDevice(macAddress: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                deviceManager.connect(macAddress)
            }
            // Only SUCCESS or ERROR is ever set here. The connect call runs on the IO dispatcher,
            // and the result is written back on the main dispatcher of viewModelScope, where
            // setting value is allowed.
            val value = if (result) ConnectType.SUCCESS else ConnectType.ERROR
            connectState.value = value
        }
    }

    fun startSearch(context: Context, callBack: SearchCallback) {
        DeviceFinder.startSearch(context, productModel, callBack)
    }

    enum class ConnectType {
        SEARCHING, SETTING_UNABLE, SETTING_NO_DEVICE, SUCCESS, ERROR
    }

}
