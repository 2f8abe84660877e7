/*
 * Builds a DeviceConnectViewModel from the DeviceRepository that Koin resolves when the factory is
 * created and the ProductModel passed in; each create call ignores modelClass and returns a new
 * instance cast unchecked to T.
 */
package com.galnolor.device.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.device.repository.DeviceRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * @Description: 设备连接页面的vm工厂对象
 *
 */
class DeviceConnectViewModeFactory(productModel: ProductModel) : ViewModelProvider.Factory,
    KoinComponent {

    private val repository: DeviceRepository = get()
    private val productModel: ProductModel = productModel

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeviceConnectViewModel(repository, productModel) as T
    }
}
