/*
 * Stores server notice messages locally by numeric type and summarizes connected devices from the
 * database. It extends the shared user repository, so callers also get its server calls.
 */
package com.galnolor.user.repository

import com.galnolor.common.db.model.MessageNoticeModel
import com.galnolor.common.utils.LogUtils
import com.galnolor.user.api.UserServiceImpl
import com.galnolor.user.database.DaoProvider

class UserNotificationRepository(api: UserServiceImpl, private val db: DaoProvider) :
    UserRepository(api) {

    suspend fun getMessagesByType(type: Int) =
        db.getMessageDao().queryMessageByMessageType(type)

    fun getDeviceInfo(): Pair<String, String> {
        var productCode = ""
        var serialNumber = ""
        db.getConnectedDeviceDao().selectAll()?.let {
            // Codes are joined with commas, so devices A and B give "A,B", and a null entry adds
            // the text "null". The serial is taken from the last entry whose systemCurrentSecond
            // is positive, or stays empty if there is none.
            for (i in it.indices) {
                if (i > 0) {
                    productCode += ","
                }
                val it = it[i]
                productCode += it?.productCode
                if (it != null && it.systemCurrentSecond > 0) {
                    serialNumber = it.deviceSn
                }
            }
        }
        return Pair(productCode, serialNumber)
    }

    suspend fun saveMessageToDatabase(messageList: List<MessageNoticeModel>, type: Int) {
        // The type is written onto each model so the rows stored below can be found again by
        // getMessagesByType.
        messageList.forEach {
            it.messageType = type
        }
        LogUtils.error("save message:$type")
        // Deleting first makes the save a full replacement of that type's messages rather than a
        // merge.
        db.getMessageDao().deleteMessageByMessageType(type)
        db.getMessageDao().insertAll(messageList.toList())
    }


}
