package com.galnolor.device.constant

/**
 * SharedPreferences keys of the device module.
 */
object DeviceConstants {
    /** How many times the app has been opened. */
    const val appOpenKey = "key_app_open_count"

    /** How many times the invite pop-up has been shown. */
    const val inviteShowCountKey = "key_invite_show_count"

    /** Whether the custom-EQ screen still has to ask the user to log in. */
    const val eqNeedLoginStateKey = "key_eq_need_login_state"

    /** Whether the A3510 "new EQ" hint has been shown. */
    const val KEY_3510_EQ_NEW_SHOW = "key_3510_eq_new_show"
}
