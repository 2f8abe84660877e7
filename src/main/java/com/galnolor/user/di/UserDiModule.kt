/*
 * Defines Koin dependency modules and hands them out as one list. View models are built through
 * viewModel and scoped to their owners, while the repositories and the two data sources are single
 * instances. Each get() resolves a constructor argument by type from the registered definitions.
 */
package com.galnolor.user.di

import com.galnolor.user.api.UserServiceImpl
import com.galnolor.user.database.DaoProvider
import com.galnolor.user.repository.UserNotificationRepository
import com.galnolor.user.repository.UserRepository
import com.galnolor.user.viewModel.UserMessageViewModel
import com.galnolor.user.viewModel.UserNotificationViewModel
import com.galnolor.user.viewModel.UserProfileViewModel
import com.galnolor.user.viewModel.UserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val viewModelModule = module {
    viewModel { UserViewModel(get()) }
    viewModel { UserProfileViewModel(get()) }
    viewModel { UserNotificationViewModel(get()) }
    viewModel { UserMessageViewModel(get()) }
}

private val repositoryModule = module {
    single { UserRepository(get()) }
    single { UserNotificationRepository(get(), get()) }
}

private val dbModel = module {
    // DaoProvider is referenced without a constructor call, so this singleton is that object
    // itself.
    single { DaoProvider }
}

private val remoteModule = module {
    single { UserServiceImpl }
}

private val modules = listOf(viewModelModule, remoteModule, repositoryModule, dbModel)

fun getModules() = modules
