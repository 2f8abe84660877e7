/*
 * Room type converter that stores an ArrayList<Float> column as a Gson JSON string and parses it
 * back on read.
 */
package com.galnolor.common.db.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ListFloatConverter {
    private val gson = Gson()
    /**
     * Captures the generic element type so parsed elements come back as Float instead of Gson's
     * default Double.
     */
    private val listTypeConverter = object : TypeToken<ArrayList<Float>>() {}.type

    @TypeConverter
    @JvmStatic
    fun fromEqToList(eq: String): ArrayList<Float> = gson.fromJson(eq, listTypeConverter)

    @TypeConverter
    @JvmStatic
    fun fromListToEq(list: ArrayList<Float>): String = gson.toJson(list, listTypeConverter)

}
