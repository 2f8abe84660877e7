/*
 * Builds the Koin modules for the common layer: the ApiService object, a single AnkerRepository
 * and a CommonViewModel factory. getCommonModules hands them back as one list, which is meant to
 * be passed to Koin at startup.
 */
package com.galnolor.common.di

import com.galnolor.common.api.ApiService
import com.galnolor.common.repository.AnkerRepository
import com.galnolor.common.viewModel.CommonViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

private val viewModelModule = org.koin.dsl.module {

    // get() resolves the constructor argument from the definitions below when the view model is
    // created.
    viewModel { CommonViewModel(get()) }
}

private val repositoryModule = org.koin.dsl.module {

    single { AnkerRepository(get()) }

}

private val remoteModule = org.koin.dsl.module{
    // Registers the existing ApiService object, so every injection receives that same instance.
    single { ApiService }
}

private val allModules: List<Module> =
    listOf(viewModelModule, remoteModule, repositoryModule)

fun getCommonModules(): List<Module> {
    return allModules
}
