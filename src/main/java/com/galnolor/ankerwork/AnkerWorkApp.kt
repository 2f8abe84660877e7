/*
 * Application entry point that passes a flag and four endpoint URLs to the base application before
 * running its startup, then starts Koin with the device, account, user, common and note module
 * lists and records the build flavor in preferences.
 */
package com.galnolor.ankerwork

import com.galnolor.account.di.getAllModules
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.di.getCommonModules
import com.galnolor.common.utils.SpUtil
import com.galnolor.device.di.getDeviceModules
import com.galnolor.note.di.allModules as noteModules
import com.galnolor.user.di.getModules
import org.koin.core.context.startKoin

class AnkerWorkApp : AnkerWorkApplication() {

    override fun onCreate() {
        initConfig(
            false,
            "https://work-api.example/v1/",
            "https://work-log.example/push_log_hdfs",
            "https://work-api-in.example/v1/",
            "https://work-log-in.example/push_log_hdfs"
            )
        super.onCreate()
        //注册进程内的koinAndroid
        startKoin {
            modules(getDeviceModules() + getAllModules() + getModules() + getCommonModules() + noteModules)
        }
        // Written on every process start, so the stored flavor matches this build.
        SpUtil.putString(this, "key_build_flavors", "env_online")
    }

}
