/*
 * Turns a dotted firmware version string into an integer by removing the dots.
 */
package com.galnolor.device.util

import android.text.TextUtils

object FirmwareVersionParser {
    /**
     * 去掉版本号中的"."后转为整数，解析失败返回0
     */
    fun parseVersion(versionFirmware: String): Int {
        // Example: "1.2.3" becomes 123, and an empty string becomes "00.00" and then 0; text that
        // is not a number also gives 0.
        val verSrc = if (TextUtils.isEmpty(versionFirmware)) "00.00" else versionFirmware
        try {
            return verSrc.replace(".", "").toInt()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
        }
        return 0
    }
}
