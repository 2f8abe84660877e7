/*
 * Manages albums (AtlasModel) and their pictures (PictureModel), which are linked through
 * PictureModel.aId to AtlasModel.id. isDone is stored as 0 or 1 and separates finished albums from
 * unfinished ones. Edits to a single picture go through updates of one column, matched by picture
 * id.
 */
package com.galnolor.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.db.model.PictureModel

/**
 * 获取创建的Picture和Atlas的Dao
 */
@Dao
interface PictureDao: BaseDao<PictureModel> {
    @Query("Select * from AtlasModel where isDone = 1")
    suspend fun findDoneAtlas(): List<AtlasModel>

    @Query("Select name from AtlasModel where isDone = 1")
    suspend fun findDoneAtlasNames(): List<String>

    /**
     * Most recently updated first, so element 0 is the latest unfinished album.
     */
    @Query("Select id from AtlasModel where isDone = 0 order by updateTime desc")
    fun findUnDoneAtlasId(): List<Long>

    /**
     * Same as above, but also requires createTime to be 0.
     */
    @Query("Select id from AtlasModel where isDone = 0 and createTime = 0 order by updateTime desc")
    fun findUnDoneUnCreatedAtlasId(): List<Long>

    /**
     * Returns null when no album has this id.
     */
    @Query("Select * from AtlasModel where id = :id")
    fun findAtlasById(id: Long): AtlasModel?

    @Query("Select count(*) from PictureModel where aId = :aID")
    fun findPicturesCountByAid(aID: Long): Int

    /**
     * Replaces any existing album with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAtlas(model: AtlasModel)

    @Update
    suspend fun updateAtlas(model: AtlasModel)

    @Query("Delete from PictureModel where aId = :id")
    suspend fun  deletePictureByaId(id: Long)

    /**
     * Leaves the album's pictures in place; deletePictureByaId must also be called to remove them.
     */
    @Query("Delete from AtlasModel where id = :id")
    suspend fun deleteAtlasById(id: Long)

    /**
     * Picture ids are Int here, while album ids are Long.
     */
    @Query("Delete from PictureModel where id in (:ids)")
    suspend fun deletePictureModelByIds(ids: List<Int>)

    /**
     * Sorted ascending by the index column.
     */
    @Query("Select * from PictureModel where aId = :aID order by `index`")
    suspend fun findPicturesByAid(aID: Long): List<PictureModel>

    @Query("Update PictureModel set cropData = :cropData where id = :id")
    suspend fun updateCropDataById(id: Int, cropData: String)

    @Query("Update PictureModel set rotateAngle = :rotate where id = :id")
    suspend fun updateRotateById(id: Int, rotate: Float)

    @Query("Update PictureModel set filterType = :type where id = :id")
    suspend fun updateFilterDataById(id: Int, type: Int)

    /**
     * Sets the same filter on every picture in the album.
     */
    @Query("Update PictureModel set filterType = :type where aId = :aId")
    suspend fun updateFiltersData(aId: Long,type: Int)

    @Query("Update PictureModel set curPath = :path where id = :id")
    suspend fun updateCurPictureById(id: Int, path: String)

    @Query("Update PictureModel set `index` = :index where id = :id")
    suspend fun updatePictureIndex( id: Int, index: Long)

    @Query("Update PictureModel set originPath = :path where id = :id")
    suspend fun updateOriginPictureById( id: Int, path: String)
}
