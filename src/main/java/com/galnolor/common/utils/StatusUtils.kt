package com.galnolor.common.utils

/**
 * The app's current status text, as the last screen set it (the device home clears it when shown).
 */
object StatusUtils {
    @Volatile
    var status: String = ""
        private set

    fun updateStatus(status: String) {
        this.status = status
    }
}
