/*
 * Declares the account feature's Koin modules and exposes them as one list to load at startup.
 * View models are scoped as Android view models, while repositories, area filters and the API
 * client are shared singletons resolved by type.
 */
package com.galnolor.account.di

import com.galnolor.account.api.AccountApiClient
import com.galnolor.account.area.filter.AreaNameFilter
import com.galnolor.account.area.filter.AreaSpellFilter
import com.galnolor.account.repository.AccountAreaRepository
import com.galnolor.account.repository.AccountRepository
import com.galnolor.account.viewmodel.AccountAreaViewModel
import com.galnolor.account.viewmodel.AccountForgotPsdViewModel
import com.galnolor.account.viewmodel.AccountLoginViewModel
import com.galnolor.account.viewmodel.AccountSignUpViewModel
import com.galnolor.account.viewmodel.AccountViewModel
import com.galnolor.common.repository.CommonRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val viewModelModule = module {
    viewModel {
        AccountViewModel(get())
    }

    viewModel {
        // Both arguments are resolved by the constructor's parameter types, so each needs a
        // matching definition in the loaded modules.
        AccountLoginViewModel(get(), get())
    }

    viewModel {
        AccountForgotPsdViewModel(get())
    }
    viewModel {
        AccountSignUpViewModel(get())
    }
    viewModel {
        // CommonRepository is defined in none of these modules, so another loaded module must
        // provide it.
        AccountAreaViewModel(get(), get<CommonRepository>())
    }

}
private val repositoryModule = module {
    single {
        AccountRepository(get())
    }

    single {
        AccountAreaRepository()
    }
}

private val searchRule = module {
    single {
        AreaSpellFilter()
    }
    single {
        AreaNameFilter()
    }

}


private val remoteModule = module {
    single {
        // No constructor call, so the AccountApiClient object itself is the registered instance.
        AccountApiClient
    }
}


private val allModules = listOf(
    viewModelModule, remoteModule, repositoryModule, searchRule
)

fun getAllModules() = allModules
