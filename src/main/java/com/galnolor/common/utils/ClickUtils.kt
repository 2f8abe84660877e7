package com.galnolor.common.utils

import android.os.SystemClock

object ClickUtils {
    private const val MIN_CLICK_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    /**
     * True when this call comes less than 500 ms after the last accepted one; an accepted click
     * restarts the interval.
     */
    @JvmStatic
    @Synchronized
    fun isRapidClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return true
        }
        lastClickTime = now
        return false
    }
}
