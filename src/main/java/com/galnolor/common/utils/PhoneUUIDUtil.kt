package com.galnolor.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * A UUID that identifies this phone: derived from its Android id, or, if that is unavailable,
 * a random one created once and kept in SharedPreferences.
 */
object PhoneUUIDUtil {
    private const val FILE_NAME = "phone_uuid"
    private const val KEY_UUID = "keyPhoneUUID"

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceUUID(context: Context): String {
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
        if (!androidId.isNullOrEmpty()) {
            return UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8)).toString()
        }
        val sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sp.getString(KEY_UUID, null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString(KEY_UUID, it).apply()
        }
    }
}
