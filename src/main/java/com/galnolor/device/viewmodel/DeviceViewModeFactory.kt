/*
 * Builds DeviceConnectViewModel from the held repository and product model. It ignores modelClass,
 * so the unchecked cast holds only when that class, or a supertype of it, is requested.
 */
package com.galnolor.device.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.device.repository.DeviceRepository

class DeviceViewModeFactory(
    private val repository: DeviceRepository,
    private val productModel: ProductModel
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeviceConnectViewModel(repository, productModel) as T
    }
}
