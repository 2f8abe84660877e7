/*
 * Application subclass that runs the parent setup first and then starts Koin with the modules from
 * getDeviceModules.
 */
package com.galnolor.device

import com.galnolor.common.AnkerWorkApplication
import com.galnolor.device.di.getDeviceModules
import org.koin.core.context.startKoin

class DeviceApplication : AnkerWorkApplication() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            modules(getDeviceModules())
        }
    }
}
