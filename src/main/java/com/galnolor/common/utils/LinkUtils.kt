package com.galnolor.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens links outside the app: web pages, the store page of this app, or an app link with a web
 * fallback.
 */
object LinkUtils {

    /** Told whether the page for an invite link was shown. */
    interface LinkCallback {
        fun onInviteShown(s: String?)

        fun onInviteDismissed(s: String?)
    }

    /** Opens url in a viewer (browser); false when it is empty or nothing can open it. */
    fun openUrl(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            LogUtils.errorTagged("LinkUtils", "no activity for $url")
            false
        }
    }

    /** Opens this app's store page: the market app, else the store web page. */
    fun openMarket(activity: Activity?) {
        activity ?: return
        val id = activity.packageName
        if (!openUrl(activity, "market://details?id=$id")) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=$id")
        }
    }

    /**
     * Tries appUrl first (an app link, opened only when an installed app handles it), then webUrl,
     * then fallbackUrl. openAppTag and content only label the log. True when something opened.
     */
    fun openAppOrWeb(
        context: Context,
        appUrl: String?,
        webUrl: String?,
        fallbackUrl: String?,
        openAppTag: String?,
        content: String?
    ): Boolean {
        LogUtils.debugTagged("LinkUtils", "openAppOrWeb $openAppTag $content")
        if (!appUrl.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
            if (intent.resolveActivity(context.packageManager) != null && openUrl(context, appUrl)) {
                return true
            }
        }
        return openUrl(context, webUrl) || openUrl(context, fallbackUrl)
    }
}
