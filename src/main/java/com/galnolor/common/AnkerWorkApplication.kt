/*
 * Exposes the application context and instance statically and sets up shared services when the
 * process starts. initConfig fills ServerConfig. onCreate then passes its log switch to three
 * loggers, applies the saved locale, initialises ARouter, builds a ServiceInjector and registers
 * the activity tracker. The language is reapplied on every configuration change.
 */
package com.galnolor.common

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.common.constant.ServerConfig
import com.galnolor.common.service.ServiceInjector
import com.galnolor.common.utils.DeviceLogger
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.libspp.utils.SppLogUtils

open class AnkerWorkApplication: Application() {
   companion object {
       /**
        * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
        */
       lateinit var context: Context

       private lateinit var instance: AnkerWorkApplication

       /**
        * Same application context as [context]; a lateinit var so Java reads it as a static field.
        */
       lateinit var appContext: Context

       /**
        * JvmName avoids a clash with the getter generated for the lateinit property of the same
        * name.
        */
       @JvmName("appContextOf")
       fun getAppContext(): Context = context

       @JvmName("contextOf")
       fun getContext(): Context = context

       fun getInstance(): AnkerWorkApplication = instance
   }

    /**
     * Expects at least four URLs, in the order base, log, app API and extra log; fewer throws
     * IndexOutOfBoundsException.
     */
    fun initConfig(isShowLog : Boolean,vararg urls : String){
        ServerConfig.ciEnabled = isShowLog
        ServerConfig.baseUrl = urls[0]
        ServerConfig.logUrl = urls[1]
        ServerConfig.appApiUrl = urls[2]
        ServerConfig.extraLogUrl = urls[3]

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleUtils.applyLanguage(this)
    }


    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        appContext = context
        instance = this
        // The switch is read only once here, so initConfig must run before this point for its flag
        // to reach the loggers.
        LogUtils.setEnabled( ServerConfig.ciEnabled)
        DeviceLogger.setEnabled(ServerConfig.ciEnabled)
        SppLogUtils.setEnabled(ServerConfig.ciEnabled)
        LocaleUtils.initLocale(this)
        ARouter.init(this)
        ServiceInjector()
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
    }

}
