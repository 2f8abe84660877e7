package com.galnolor.common.utils

import android.content.Context

/**
 * dp to pixel conversion and screen size, from the context's display metrics.
 */
object DensityUtil {

    /** [dp] in pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dp2px(context, dp)

    /** Width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Height of the screen in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
