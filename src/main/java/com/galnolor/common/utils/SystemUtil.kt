package com.galnolor.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import com.galnolor.common.AnkerWorkApplication
import java.util.Locale

/**
 * Facts about the phone: system locale, brand/model/OS version and the Android id.
 */
object SystemUtil {

    private fun systemLocale(): Locale {
        @Suppress("DEPRECATION")
        return Resources.getSystem().configuration.locale ?: Locale.getDefault()
    }

    /** Country of the phone's system locale, e.g. "US". */
    @JvmStatic
    fun getSysCountry(): String = systemLocale().country

    /** System language and country, e.g. "en-US" (only the language when no country is set). */
    @JvmStatic
    fun getSysLangAndCty(): String {
        val locale = systemLocale()
        return if (locale.country.isNullOrEmpty()) locale.language else "${locale.language}-${locale.country}"
    }

    @JvmStatic
    fun getDeviceBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getSystemModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""

    /** The Settings.Secure ANDROID_ID of this phone, "" if unavailable. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String = try {
        Settings.Secure.getString(
            AnkerWorkApplication.appContext.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The name the user gave the phone, falling back to the model name. */
    @JvmStatic
    fun getPhoneName(context: Context?): String {
        val name = context?.let {
            try {
                Settings.Global.getString(it.contentResolver, Settings.Global.DEVICE_NAME)
            } catch (e: Exception) {
                null
            }
        }
        return if (name.isNullOrEmpty()) getSystemModel() else name
    }
}
