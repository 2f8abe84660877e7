package com.galnolor.device.constant

/**
 * SharedPreferences keys of the device module.
 */
object DeviceConstants {
    /** How many times the app has been opened. */
    const val appOpenKey = "key_app_open_count"

    /** The app-open count (appOpenKey) under the name the invite check reads it by. */
    const val inviteShowCountKey = appOpenKey

    /** Whether the custom-EQ screen still has to ask the user to log in. */
    const val eqNeedLoginStateKey = "key_eq_need_login_state"

    /** Whether the A3510 "new EQ" hint has been shown. */
    const val KEY_3510_EQ_NEW_SHOW = "key_3510_eq_new_show"
}
