package com.galnolor.common.utils

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Status bar colour and icon style. "light" means a light bar, so the icons are drawn dark.
 */
object StatusBarUtils {

    /** Paints the status bar [color]; dark icons when [isLight]. */
    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int, isLight: Boolean) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        setLightStatusBar(window, isLight)
    }

    @JvmStatic
    fun setStatusBar(window: Window, color: Int, isLight: Boolean) = setStatusBarColor(window, color, isLight)

    @JvmStatic
    fun applyStatusBar(window: Window, color: Int, isLight: Boolean) = setStatusBarColor(window, color, isLight)

    /** White bar with dark icons. */
    @JvmStatic
    fun applyDefaultStatusBar(window: Window) = setStatusBarColor(window, Color.WHITE, true)

    @Suppress("DEPRECATION")
    private fun setLightStatusBar(window: Window, isLight: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            val flags = decor.systemUiVisibility
            decor.systemUiVisibility = if (isLight) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
