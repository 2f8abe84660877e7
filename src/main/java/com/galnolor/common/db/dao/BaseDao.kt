/*
 * Generic CRUD methods inherited by each DAO here. Room generates them per entity and matches
 * updates and deletes by primary key.
 */
package com.galnolor.common.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import androidx.room.Dao

@Dao
interface BaseDao<T> {
    /**
     * Uses the default abort strategy, so a duplicate key throws; returns the new row id.
     */
    @Insert
    fun insert(element: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<T>)

    @Update
    suspend fun update(element: T)


    @Delete
    suspend fun delete(element: T)

    @Delete
    suspend fun deleteList(elements: List<T>)

    @Delete
    suspend fun deleteSome(vararg elements: T)
}
