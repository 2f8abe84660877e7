/*
 * Builds a DeviceA3510ViewModel from the DeviceRepository that Koin resolves when the factory is
 * created and the product code passed in; modelClass is ignored and the result is cast unchecked
 * to T.
 */
package com.galnolor.device.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galnolor.device.repository.DeviceRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * @Description: A3510设备的vm工厂对象
 *
 */
class DeviceA3510ViewModelFactory(productCode: String) : ViewModelProvider.Factory, KoinComponent {

    private val repository: DeviceRepository = get()
    private val productCode: String = productCode

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeviceA3510ViewModel(repository, productCode) as T
    }
}
