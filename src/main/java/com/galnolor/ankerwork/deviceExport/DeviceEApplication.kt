/*
 * An Application subclass whose onCreate only runs the base class setup.
 */
package com.galnolor.ankerwork.deviceExport

import com.galnolor.common.AnkerWorkApplication

class DeviceEApplication : AnkerWorkApplication() {

    override fun onCreate() {
        super.onCreate()
    }
}
