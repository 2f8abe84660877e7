package com.galnolor.common_func.statist.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.luck.picture.lib.tools.SPUtils

/**
 * Measures how long the app is in the foreground. When the last started activity stops, the
 * time since the first one started is added to "STATIC_APP_USE_TIME" (milliseconds, in
 * PictureSelector's SPUtils), which LogServiceImpl reports and resets at the next launch.
 */
class ActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var foregroundSince = 0L

    override fun onActivityStarted(activity: Activity) {
        if (startedCount == 0) {
            foregroundSince = SystemClock.elapsedRealtime()
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount == 0) return
        startedCount--
        if (startedCount == 0) {
            val spent = SystemClock.elapsedRealtime() - foregroundSince
            val sp = SPUtils.getInstance()
            sp.put(KEY_USE_TIME, sp.getLong(KEY_USE_TIME, 0) + spent)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private companion object {
        const val KEY_USE_TIME = "STATIC_APP_USE_TIME"
    }
}
