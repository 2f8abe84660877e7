/*
 * Reads, deletes and upserts saved device rows. Every method blocks the calling thread, which this
 * database allows on the main thread.
 */
package com.galnolor.common.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.galnolor.common.db.model.ConnectedDeviceModel

@Dao
interface ConnectedDeviceDao : BaseDao<ConnectedDeviceModel> {
    @Query("SELECT * FROM ConnectedDeviceModel")
    fun selectAll(): List<ConnectedDeviceModel>

    /**
     * Returns only rows whose productCode equals the argument; an unknown code gives an empty
     * list.
     */
    @Query("SELECT * FROM ConnectedDeviceModel  WHERE productCode = :product_Code")
    fun selectAll(product_Code: String): List<ConnectedDeviceModel>

    @Delete
    fun deleteAll(elements: List<ConnectedDeviceModel>)

    /**
     * SQLite REPLACE deletes any row that clashes on a unique or primary key and then inserts a
     * new one, so columns not listed here go back to their defaults.
     */
    @Query("replace into ConnectedDeviceModel(macAddress, deviceName, productIcon, productCode, lastConnectionTime, systemCurrentSecond, deviceSn, firmware_version) values(:macAddress, :deviceName, :productIcon, :productCode, :lastConnectionTime, :systemCurrentSecond, :deviceSn, :firmware_version)")
    fun replaceInto(
        macAddress: String,
        deviceName: String,
        productIcon: Int,
        productCode: String,
        lastConnectionTime: String,
        systemCurrentSecond: Int,
        deviceSn: String,
        firmware_version: String
    )
}
