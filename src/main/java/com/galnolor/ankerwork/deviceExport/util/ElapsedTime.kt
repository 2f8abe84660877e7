package com.galnolor.ankerwork.deviceExport.util

/**
 * Timing of long device operations such as an upgrade.
 */
object ElapsedTime {
    /** Whether a timed operation is running. */
    @Volatile
    var isEnabled = false
        private set

    fun enableTime(enabled: Boolean) {
        isEnabled = enabled
    }

    /** Whole seconds since startMillis (a System.currentTimeMillis() value), never negative. */
    fun getTimeInSeconds(startMillis: Long): Int =
        ((System.currentTimeMillis() - startMillis) / 1000).coerceAtLeast(0).toInt()
}
