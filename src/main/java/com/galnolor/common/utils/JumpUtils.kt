package com.galnolor.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a link carried by a message or banner. An app link that is a route path ("/group/Name")
 * opens that screen through ARouter (with [extras] and the "from" tag); otherwise the first
 * non-empty web address (webUrl, then fallbackUrl, then an http(s) app link) opens in a browser.
 * Returns false when there was nothing to open.
 */
object JumpUtils {

    fun jump(
        context: Context,
        appUrl: String?,
        webUrl: String?,
        fallbackUrl: String?,
        from: String,
        extras: Bundle?
    ): Boolean {
        if (!appUrl.isNullOrBlank() && appUrl.startsWith("/")) {
            val postcard = ARouter.getInstance().build(appUrl).withString("from", from)
            if (extras != null) postcard.with(extras)
            postcard.navigation(context)
            return true
        }
        val web = listOf(webUrl, fallbackUrl, appUrl).firstOrNull {
            !it.isNullOrBlank() && (it.startsWith("http://") || it.startsWith("https://"))
        } ?: return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(web))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: android.content.ActivityNotFoundException) {
            LogUtils.error("JumpUtils", "no browser for $web")
            false
        }
    }
}
