package com.galnolor.common.ext

/** MD5 hex digest of the string (same as [toMD5]), used as a cache key or file name. */
fun String.digest(): String = toMD5()

/** Name for an image saved to the gallery: the MD5 hex of the string (see [toMD5]). */
fun String.toDisplayName(): String = toMD5()

/**
 * The string with every character that is not allowed in a file name (\ / : * ? " < > | and
 * control characters) replaced by '_'.
 */
fun String.toFileSafeName(): String = replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
