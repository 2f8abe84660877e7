/*
 * Application subclass that, after the base class setup, starts Koin with all modules returned by
 * getAllModules.
 */
package com.galnolor.account

import com.galnolor.account.di.getAllModules
import com.galnolor.common.AnkerWorkApplication
import org.koin.core.context.startKoin

class AccountApplication : AnkerWorkApplication() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            modules(getAllModules())
        }
    }
}
