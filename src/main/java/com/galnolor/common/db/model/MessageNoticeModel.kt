/*
 * Room entity for a message notice whose content object is stored as one JSON column, and whose
 * natural order puts the highest id first.
 */
package com.galnolor.common.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The class-level converter lets Room turn the NoticeContent field into a string column and back.
 */
@Entity
@TypeConverters(NoticeContentConverter::class)

data class MessageNoticeModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var content: NoticeContent? = null,
    @SerializedName("created_at")
    var createdAt: Long = 0,
    @SerializedName("end_time")
    var endTime: Long = 0,
    var type: Int = 0,
    @ColumnInfo(name = "message_type")
    var messageType : Int = 1
) : Serializable, Comparable<MessageNoticeModel> {

    override fun compareTo(other: MessageNoticeModel): Int {
        // Subtracts in reverse so larger ids sort first: for ids 5 and 3, 3 - 5 = -2 puts id 5
        // ahead.
        return other.id - this.id
    }

}
