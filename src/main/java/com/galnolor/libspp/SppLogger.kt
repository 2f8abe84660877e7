package com.galnolor.libspp

import android.util.Log

object SppLogger {
    /**
     * 调试开关
     */
    private var debugEnabled = true

    /**
     * 打印日志
     *
     * @param msg
     */
    fun log(msg: String) {
        if (debugEnabled) {
            // Every message is logged at error level under the single tag SppLink.
            Log.e("SppLink", msg)
        }
    }

    /**
     * 设置日志开关
     *
     * @param enabled true: 开启日志，false: 关闭日志
     */
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }
}
