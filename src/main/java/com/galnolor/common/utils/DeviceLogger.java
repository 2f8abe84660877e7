/*
 * Forwards messages to Android's Log at verbose, debug or error level behind one static switch
 * that every caller shares. The switch starts enabled. Three methods use the fixed tag "DeviceE",
 * while logErrorWithTag takes the caller's tag.
 */
package com.galnolor.common.utils;

import android.util.Log;

public class DeviceLogger {

    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        DeviceLogger.enabled = enabled;
    }

    public static void logVerbose(String msg) {
        if (enabled)
            Log.v("DeviceE", msg);
    }

    public static void logError(String msg) {
        if (enabled)
            Log.e("DeviceE", msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (enabled)
            Log.e(tag, msg);
    }

    public static void logDebug(String msg) {
        if (enabled)
            Log.d("DeviceE", msg);
    }

}
