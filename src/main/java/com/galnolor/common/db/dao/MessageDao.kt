/*
 * Suspend queries over notice rows, partitioned by message_type.
 */
package com.galnolor.common.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnolor.common.db.model.MessageNoticeModel

@Dao
interface MessageDao : BaseDao<MessageNoticeModel> {

    /**
     * Newest first by createdAt.
     */
    @Query("SELECT * from MessageNoticeModel WHERE  message_type=:messageType order by createdAt desc")
    suspend fun queryMessageByMessageType(messageType: Int): MutableList<MessageNoticeModel>

    /**
     * Clears every row of that type in one statement.
     */
    @Query("Delete from MessageNoticeModel  WHERE  message_type=:messageType ")
    suspend fun deleteMessageByMessageType(messageType: Int)
}
