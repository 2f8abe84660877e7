package com.galnolor.common.utils

import java.security.MessageDigest

object MD5Util {
    /** Hex MD5 of the UTF-8 bytes of [text]; upper-case hex when [isUpperCase]. */
    @JvmStatic
    fun md5Encrypt(text: String, isUpperCase: Boolean): String {
        val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val hex = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
        return if (isUpperCase) hex.uppercase() else hex
    }
}
