package com.galnolor.common.utils

import android.content.Context

/*
 * Values AnkerNetwork sends as request headers.
 */

/** Login token of the current account, "" when logged out. */
fun getToken(context: Context): String = AccountUtils.getToken(context)

/** User id of the current account, "" when logged out. */
fun getUid(context: Context): String = AccountUtils.getUid(context)

/** Identifies this phone: its Android id. */
fun getTerminalId(): String = SystemUtil.getDeviceId()

/** The language chosen in the app, e.g. "en" or "zh-TW" (see LocaleUtils.getLanguageSetting). */
fun getLanguageSetting(context: Context): String = LocaleUtils.getLanguageSetting(context)

/** versionName of the app installed as [context]'s package, "" if unknown. */
fun getVersionNameFrom(context: Context): String = try {
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: Exception) {
    ""
}
