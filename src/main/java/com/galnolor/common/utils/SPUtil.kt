package com.galnolor.common.utils

/**
 * Second spelling used by the device screens for the same SharedPreferences helper.
 */
typealias SPUtil = SpUtil
