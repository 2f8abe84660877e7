package com.galnolor.common.utils

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    /** [json] parsed as [clazz] by Gson: null for null or empty JSON; malformed JSON throws JsonSyntaxException. */
    @JvmStatic
    fun <T> fromJsonToObject(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
