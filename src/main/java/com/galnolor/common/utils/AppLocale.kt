package com.galnolor.common.utils

import android.content.res.Resources
import java.util.Locale

/**
 * The phone's system locale (not the language chosen inside the app).
 */
object AppLocale {
    private fun locale(): Locale {
        @Suppress("DEPRECATION")
        return Resources.getSystem().configuration.locale ?: Locale.getDefault()
    }

    @JvmStatic
    fun getLanguage(): String = locale().language

    @JvmStatic
    fun getCountry(): String = locale().country

    /** Abbreviation of the current country, e.g. "US". */
    @JvmStatic
    fun currentAbbr(): String = getCountry()
}
