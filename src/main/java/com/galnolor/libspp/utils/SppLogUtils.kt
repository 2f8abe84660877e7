package com.galnolor.libspp.utils

import com.galnolor.libspp.SppLogger

/**
 * Switches the SPP link's logging (SppLogger) on or off.
 */
object SppLogUtils {
    fun setEnabled(enabled: Boolean) {
        SppLogger.setDebugEnabled(enabled)
    }
}
