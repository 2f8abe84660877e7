package com.galnolor.start

import com.alibaba.android.arouter.core.LogisticsCenter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Plays the part of ARouter's Gradle register plugin, which Robolectric can't run: the plugin rewrites
 * LogisticsCenter.loadRouterMap() to register the route classes that arouter-compiler generated, so that
 * ARouter.init() needs no dex scan. Turned on for every test in robolectric.properties.
 */
@Implements(LogisticsCenter::class)
class ShadowLogisticsCenter {
    companion object {
        private const val PKG = "com.alibaba.android.arouter.routes.ARouter\$\$"
        private val GENERATED = listOf(
            PKG + "Root\$\$arouterapi", PKG + "Providers\$\$arouterapi",
            PKG + "Root\$\$app", PKG + "Providers\$\$app"
        )

        @JvmStatic
        @Implementation
        fun loadRouterMap() {
            val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
            register.isAccessible = true
            GENERATED.forEach { Class.forName(it); register.invoke(null, it) }
        }
    }
}
