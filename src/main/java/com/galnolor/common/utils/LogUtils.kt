/*
 * Routes every logging name to one of four level functions (e, d, info, verboseTagged), and each
 * of them checks a single shared switch before calling android.util.Log. The error and debug names
 * differ only in spelling and in whether a tag is passed, so adding a name means forwarding it to
 * the matching level function. No call ever throws or buffers; a disabled call simply returns.
 */
package com.galnolor.common.utils

import android.util.Log

/**
 * App logger over android.util.Log. Nothing is printed while disabled (see setEnabled, driven by
 * ServerConfig.ciEnabled at start-up). Calls without a tag log under [DEFAULT_TAG].
 */
object LogUtils {
    private const val DEFAULT_TAG = "AnkerWork"

    /**
     * Volatile so that a switch made on one thread is seen by logging calls on other threads
     * without locking. It starts true, so logs print until setEnabled(false) runs.
     */
    @Volatile
    private var enabled = true

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    // ---- error level ----
    @JvmStatic
    fun error(msg: String?) = e(DEFAULT_TAG, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = e(tag, msg)

    /**
     * Same as error(tag, msg); all the error-level names end in e.
     */
    @JvmStatic
    fun errorTagged(tag: String?, msg: String?) = e(tag, msg)

    @JvmStatic
    fun logError(msg: String?) = e(DEFAULT_TAG, msg)

    @JvmStatic
    fun logError(tag: String?, msg: String?) = e(tag, msg)

    @JvmStatic
    fun printError(msg: String?) = e(DEFAULT_TAG, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        // A null tag falls back to the default tag and a null message is printed as the text
        // "null", so a call with nulls still logs a line.
        if (enabled) Log.e(tag ?: DEFAULT_TAG, msg ?: "null")
    }

    // ---- debug level ----
    @JvmStatic
    fun debug(msg: String?) = d(DEFAULT_TAG, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun debugTagged(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun log(msg: String?) = d(DEFAULT_TAG, msg)

    @JvmStatic
    fun log(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun logWithTag(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun print(msg: String?) = d(DEFAULT_TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // Same null handling as e, at debug level.
        if (enabled) Log.d(tag ?: DEFAULT_TAG, msg ?: "null")
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        if (enabled) Log.i(tag ?: DEFAULT_TAG, msg ?: "null")
    }

    // ---- verbose level ----
    @JvmStatic
    fun verbose(tag: String?, msg: String?) = verboseTagged(tag, msg)

    @JvmStatic
    fun verboseTagged(tag: String?, msg: String?) {
        // verbose() forwards here, so both names share the switch and the null handling.
        if (enabled) Log.v(tag ?: DEFAULT_TAG, msg ?: "null")
    }
}
