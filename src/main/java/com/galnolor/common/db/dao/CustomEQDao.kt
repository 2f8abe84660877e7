/*
 * Suspend queries over custom EQ rows, scoped by product_code and by the owner in user_id.
 */
package com.galnolor.common.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galnolor.common.db.model.CustomEQDBModel

@Dao
interface CustomEQDao : BaseDao<CustomEQDBModel> {

    @Query("SELECT * FROM CustomEQDBModel WHERE product_code = :productCode")
    suspend fun selectAll(productCode: String): MutableList<CustomEQDBModel>

    /**
     * Matches only rows whose user_id is an empty string.
     */
    @Query("SELECT * FROM CustomEQDBModel WHERE user_id = '' AND product_code = :productCode")
    suspend fun selectNoLoginEq(productCode: String): MutableList<CustomEQDBModel>

    @Query("SELECT * FROM CustomEQDBModel WHERE user_id = :user_id AND product_code = :productCode")
    suspend fun selectCurrentUserEq(user_id: String, productCode: String): MutableList<CustomEQDBModel>


    /**
     * Removes only this user's rows for the product; other users' rows stay.
     */
    @Query("DELETE  FROM CustomEQDBModel WHERE user_id = :user_id AND product_code = :productCode")
    suspend fun deleteProductEq(user_id: String, productCode: String)


}
