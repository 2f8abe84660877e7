package com.galnolor.common.utils

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a link carried by a message or banner. An app link that is a route path ("/group/Name")
 * opens that screen through ARouter (with [extras] and the "from" tag); any other app link opens
 * the app that handles it, else the web address (webUrl, then fallbackUrl) opens in a browser
 * ([LinkUtils.openAppOrWeb]). Returns false when there was nothing to open.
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
        return LinkUtils.openAppOrWeb(context, appUrl, webUrl, fallbackUrl, from, null)
    }
}
