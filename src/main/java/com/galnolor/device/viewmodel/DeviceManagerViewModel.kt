/*
 * Lists and removes stored connected devices. Local deletion runs through the IO launcher of
 * BaseViewModel, while the server unbind goes through its launch helper together with result.
 */
package com.galnolor.device.viewmodel

import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.device.model.request.DeviceUnBindModel
import com.galnolor.device.repository.DeviceRepository

class DeviceManagerViewModel(private val repository: DeviceRepository) : BaseViewModel() {

    /**
     * Runs synchronously on the caller's thread, with no coroutine involved.
     */
    fun getConnectedDevices(): List<ConnectedDeviceModel> {
        return repository.getConnectedDevices()
    }

    fun removeConnectedDevice(model: ConnectedDeviceModel) {
        launchOnIO {
            repository.deleteConnectedDevice(model)
        }
    }

    fun unBindDevice(body: DeviceUnBindModel) {
        launch(result) {
            repository.unbindDevice(body)
        }
    }
}
