/*
 * Holds device page UI state: the selected product code, which starts empty, and the page index,
 * which starts at 0. It also keeps a status map keyed by string, and reads stored connected
 * devices straight from the repository.
 */
package com.galnolor.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.common.model.DeviceStatus
import com.galnolor.device.repository.DeviceRepository

class DevicePageViewModel(private val repository: DeviceRepository) : BaseViewModel() {

    val selectedProductCode: MutableLiveData<String> = MutableLiveData("")

    val pageIndex: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * A plain map, not LiveData, so changes to it notify no observer.
     */
    val deviceStatusMap: HashMap<String, DeviceStatus> = HashMap()

    fun getConnectedDevices(): List<ConnectedDeviceModel> {
        return repository.getConnectedDevices()
    }

    /**
     * 返回该产品的第一个已连接设备
     */
    fun findFirstDevice(productCode: String): ConnectedDeviceModel? {
        // Returns null when the product has no stored devices.
        val devices = repository.getConnectedDevicesByProduct(productCode)
        return devices.firstOrNull()
    }
}
