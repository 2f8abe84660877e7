package com.galnolor.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.galnolor.common.AnkerWorkApplication
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate over the app's SharedPreferences: `var x: T by Preference(key, default)`.
 * Every read goes to the store, so a value written elsewhere is seen at once. String, Int, Long,
 * Float and Boolean use the matching SharedPreferences type; any other type (e.g.
 * ChangeAreaDataModel) is stored as JSON through Gson and read back as the default's class.
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        private const val FILE_NAME = "anker_work_preference"
        private val gson = Gson()

        // Looked up on each use (Android caches the instance), so it always belongs to the
        // current application.
        private val prefs: SharedPreferences
            get() = AnkerWorkApplication.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = read(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(key, value)

    @Suppress("UNCHECKED_CAST")
    private fun read(name: String, default: T): T = with(prefs) {
        val res: Any? = when (default) {
            is String -> getString(name, default)
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            is Float -> getFloat(name, default)
            is Boolean -> getBoolean(name, default)
            else -> {
                val json = getString(name, null)
                if (json == null || default == null) default
                else gson.fromJson(json, (default as Any).javaClass) ?: default
            }
        }
        res as T
    }

    private fun write(name: String, value: T) = with(prefs.edit()) {
        when (value) {
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is Float -> putFloat(name, value)
            is Boolean -> putBoolean(name, value)
            null -> remove(name)
            else -> putString(name, gson.toJson(value))
        }
        apply()
    }
}
