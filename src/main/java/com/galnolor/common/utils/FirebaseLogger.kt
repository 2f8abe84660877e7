/*
 * Switches on Firebase Analytics and Crashlytics data collection in one call, logging the change
 * first; instance returns the object itself.
 */
package com.galnolor.common.utils

import com.galnolor.common.AnkerWorkApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseLogger {
    val instance: FirebaseLogger get() = this

    fun enableCollection() {
        LogUtils.errorTagged("FireBaseUtils", "FireBase 开启收集日志")
        val fireBaseAnalytics = FirebaseAnalytics.getInstance(AnkerWorkApplication.appContext)
        fireBaseAnalytics.setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
