/*
 * Declares Koin modules for the view model, the repository and the database holder, with get()
 * filling each constructor argument from the container; allModules gathers all three for startup.
 */
package com.galnolor.note.di

import com.galnolor.note.database.DaoHolder
import com.galnolor.note.repository.AtlasRepository
import com.galnolor.note.viewmodel.NotePDFViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val viewModelModule = module {
    viewModel {
        NotePDFViewModel(get())
    }
}

/**
 * 仓库
 */
private val repositoryModule = module {
    single {
        AtlasRepository(get())
    }
}

/**
 * 数据库
 */
private val dbModule = module {
    single {
        DaoHolder
    }
}

val allModules = listOf(viewModelModule, dbModule, repositoryModule)
