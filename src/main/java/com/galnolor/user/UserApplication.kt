/*
 * Application subclass that runs the base setup, then starts Koin with the user module list.
 */
package com.galnolor.user

import com.galnolor.common.AnkerWorkApplication
import com.galnolor.user.di.getModules

class UserApplication : AnkerWorkApplication() {

    override fun onCreate() {
        super.onCreate()
        org.koin.core.context.startKoin {
            modules(getModules())
        }
    }
}
