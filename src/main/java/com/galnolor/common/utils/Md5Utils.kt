package com.galnolor.common.utils

/**
 * Second name used by callers for [MD5Util].
 */
object Md5Utils {
    @JvmStatic
    fun md5(text: String, isUpperCase: Boolean): String = MD5Util.md5Encrypt(text, isUpperCase)
}
