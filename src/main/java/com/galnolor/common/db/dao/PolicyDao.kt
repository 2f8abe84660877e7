/*
 * Stores policy rows keyed by type.
 */
package com.galnolor.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnolor.common.db.model.PolicyModel

@Dao
interface PolicyDao : BaseDao<PolicyModel> {

    /**
     * Returns at most one row, because type is the primary key.
     */
    @Query("SELECT * FROM PolicyModel WHERE type = :type")
    suspend fun queryPolicyModelByType(type: String): PolicyModel?

    @Query("Delete from PolicyModel ")
    suspend fun deleteAllPolicyModel()

    /**
     * Blocking counterpart of insertAll that also replaces rows with the same type.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPolicyAll(list: List<PolicyModel>)

}
