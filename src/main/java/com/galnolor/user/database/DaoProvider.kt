/*
 * Gets the shared database once, on the object's first access, and keeps its message and
 * connected-device DAOs, so every caller receives the same two instances.
 */
package com.galnolor.user.database

import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.db.dao.ConnectedDeviceDao
import com.galnolor.common.db.dao.MessageDao

object DaoProvider {

    private val messageDao: MessageDao = AnkerWorkDatabase.getDatabase().getMessageDao()
    private val connectedDeviceDao: ConnectedDeviceDao =
        AnkerWorkDatabase.getDatabase().getConnectedDeviceDao()

    fun getMessageDao(): MessageDao {
        return messageDao
    }

    fun getConnectedDeviceDao(): ConnectedDeviceDao {
        return connectedDeviceDao
    }
}
