package com.galnolor.common.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity checks through ConnectivityManager's active network.
 */
object NetworkUtils {

    /**
     * True when there is an active network that is connected (or connecting done).
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.applicationContext
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = cm.activeNetworkInfo ?: return false
        return info.isConnected
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)
}
