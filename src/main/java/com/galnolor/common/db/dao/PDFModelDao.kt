/*
 * Blocking reads of stored PDF rows; selectAllName fetches only the name column, in no set order.
 */
package com.galnolor.common.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnolor.common.db.model.PDFModel

@Dao
interface PDFModelDao : BaseDao<PDFModel> {
    @Query("SELECT * FROM PDFModel")
    fun selectAll(): List<PDFModel>

    @Query("SELECT name FROM PDFModel")
    fun selectAllName(): List<String>
}
