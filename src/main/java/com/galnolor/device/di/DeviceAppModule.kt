/*
 * Koin definitions for the device feature are grouped into five modules and returned together as
 * one list for loading. Each ViewModel factory fills its constructor by type through get(), which
 * the repository, DAO, remote and Bluetooth singletons can satisfy once every module is loaded.
 */
package com.galnolor.device.di

import com.galnolor.device.api.DeviceApiClient
import com.galnolor.device.bluetooth.a3305.A3305DeviceManager
import com.galnolor.device.db.DaoProvider
import com.galnolor.device.repository.DeviceRepository
import com.galnolor.common.utils.SPUtil
import com.galnolor.device.viewmodel.DeviceA3305ViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import com.galnolor.device.viewmodel.DeviceAutoPowerOffViewModel
import com.galnolor.device.viewmodel.DeviceManagerViewModel
import com.galnolor.device.viewmodel.DevicePageViewModel
import com.galnolor.device.viewmodel.DeviceTestingViewModel
import com.galnolor.device.viewmodel.a3301.DeviceChooseViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * ViewModel config
 */
private val viewModelModule = module {
    // Each get() is resolved by type when the ViewModel is created, not when the module is
    // declared.
    viewModel { DeviceA3305ViewModel(get()) }
    viewModel { DeviceTestingViewModel(get()) }
    viewModel { DeviceAutoPowerOffViewModel(get()) }
    viewModel { DeviceChooseViewModel(get()) }
    viewModel { DeviceManagerViewModel(get()) }
    viewModel { DevicePageViewModel(get()) }
    // the A3510 info screen asks for it without a product: the current device's
    viewModel { DeviceA3510ViewModel(get(), SPUtil.getCurrentProductCode()) }
}

/**
 * Repository config
 */
private val repositoryModule = module {
    // single keeps one DeviceRepository for the whole container, and its two get() arguments are
    // resolved by type.
    single { DeviceRepository(get(), get()) }
}

/**
 * Dao config
 */
private val dbModule = module {
    // The lambda hands back DaoProvider itself rather than building a new instance.
    single { DaoProvider }
}

/**
 * Remote client config
 */
private val remoteModule = module {
    single { DeviceApiClient }
}

/**
 * Bluetooth config
 */
private val bluetoothModule = module {
    // The manager's own instance property is used, so injected and direct users share one object.
    single { A3305DeviceManager.instance }
}

/**
 * Cross-module get() calls only resolve if all of these modules are loaded together.
 */
private val deviceModules = listOf(viewModelModule, remoteModule, bluetoothModule, dbModule, repositoryModule)

fun getDeviceModules(): List<Module> = deviceModules
