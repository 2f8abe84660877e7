/*
 * Builds DeviceA3301ViewModel for ViewModelProvider, taking the DeviceRepository from Koin and
 * passing the stored product code; the unchecked cast returns this view model whatever class is
 * requested.
 */
package com.galnolor.device.viewmodel.a3301

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galnolor.device.repository.DeviceRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DeviceA3301ViewModelFactory(private val productCode: String) : ViewModelProvider.Factory,
    KoinComponent {

    private val repository: DeviceRepository = get()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeviceA3301ViewModel(
            repository,
            productCode
        ) as T
    }

}
