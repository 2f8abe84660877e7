package com.galnolor.common.utils

import android.content.Context

object AppUtil {
    /** versionName of this app ("" if unknown). */
    @JvmStatic
    fun getVersionName(): String = PackageUtils.getVersionName() ?: ""

    /**
     * The first two parts of the version name, e.g. "1.2" for "1.2.3".
     */
    @JvmStatic
    fun getVersionNameSubString(context: Context): String {
        val name = getVersionNameFrom(context)
        return name.split(".").take(2).joinToString(".")
    }
}
