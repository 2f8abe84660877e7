/*
 * Room type converter that writes a NoticeContent as a Gson JSON string and reads it back for
 * MessageNoticeModel's content column.
 */
package com.galnolor.common.db.model

import androidx.room.TypeConverter
import com.google.gson.Gson

object NoticeContentConverter {

    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun fromJsonToNoticeContent(noticeContent: String): NoticeContent = gson.fromJson(noticeContent, NoticeContent::class.java)

    @TypeConverter
    @JvmStatic
    fun fromNoticeContentToJson(noticeContent: NoticeContent): String = gson.toJson(noticeContent)

}
