package com.galnolor.common.utils

import android.util.Log

/**
 * Second logger name (used from Java); follows the same on/off switch as [LogUtils].
 */
object LogUtil {
    @JvmStatic
    fun debug(tag: String?, msg: String?) = LogUtils.d(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        if (LogUtils.isEnabled()) Log.i(tag ?: "AnkerWork", msg ?: "null")
    }
}
