package com.galnolor.common.utils

import android.content.Context

/**
 * Read side of the account store that AccountUtils2 writes (SharedPreferences file
 * "account_file_name"). A user counts as logged in while a token is stored. A null context reads
 * as "no account".
 */
object AccountUtils {
    private const val FILE_NAME = "account_file_name"
    private const val KEY_EMAIL = "key_account_email"
    private const val KEY_TOKEN = "key_account_token"
    private const val KEY_UID = "key_account_uid"
    private const val KEY_NICK_NAME = "key_account_nick_name"

    private fun read(context: Context?, key: String): String =
        context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)?.getString(key, "") ?: ""

    @JvmStatic
    fun getToken(context: Context?): String = read(context, KEY_TOKEN)

    @JvmStatic
    fun isLogin(context: Context?): Boolean = getToken(context).isNotEmpty()

    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean = isLogin(context)

    @JvmStatic
    fun getEmail(context: Context?): String = read(context, KEY_EMAIL)

    @JvmStatic
    fun getAccountEmail(context: Context?): String = getEmail(context)

    @JvmStatic
    fun getSavedEmail(context: Context?): String = getEmail(context)

    /** The account name is the e-mail address the user signs in with. */
    @JvmStatic
    fun getAccountName(context: Context?): String = getEmail(context)

    @JvmStatic
    fun getUid(context: Context?): String = read(context, KEY_UID)

    @JvmStatic
    fun getAccountUid(context: Context?): String = getUid(context)

    @JvmStatic
    fun getUserId(context: Context?): String = getUid(context)

    @JvmStatic
    fun getNickName(context: Context?): String = read(context, KEY_NICK_NAME)

    @JvmStatic
    fun getAccountNickName(context: Context?): String = getNickName(context)

    @JvmStatic
    fun getUserName(context: Context?): String = getNickName(context)

    @JvmStatic
    fun isEmailValidWithRegex(email: String): Boolean = AccountUtils2.isValidEmail(email)

    @JvmStatic
    fun isPsdValidWithRegex(password: String): Boolean = AccountUtils2.isValidPassword(password)

    /** Drops special characters from [text] (see AccountUtils2.stripSpecialChars). */
    @JvmStatic
    fun stringFilter(text: String): String = AccountUtils2.stripSpecialChars(text)

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = NetworkUtils.isNetworkAvailable(context)
}
