/*
 * Fetches both DAOs from the shared database once, on first access. A null database throws at that
 * point, which fails the object's initialization.
 */
package com.galnolor.device.db

import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.db.dao.ConnectedDeviceDao
import com.galnolor.common.db.dao.CustomEQDao

object DaoProvider {
    val connectedDeviceDao: ConnectedDeviceDao =
        AnkerWorkDatabase.getDatabase()!!.getConnectedDeviceDao()

    val customEQDao: CustomEQDao =
        AnkerWorkDatabase.getDatabase()!!.getCustomEQDao()
}
