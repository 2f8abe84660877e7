package com.galnolor.common.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object JsonUtil {
    private val gson = Gson()

    /** [json] parsed as [clazz]; null for null, empty or malformed JSON. */
    @JvmStatic
    fun <T> fromJsonToObject(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
