/*
 * Gives callers atlas, picture and PDF operations by passing each one straight to the picture or
 * PDF DAO obtained from DaoHolder, adding no logic of its own. Whether a call blocks or suspends
 * follows the DAO method it wraps.
 */
package com.galnolor.note.repository

import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.db.model.PDFModel
import com.galnolor.common.db.model.PictureModel
import com.galnolor.note.database.DaoHolder

/**
 * Takes DaoHolder as a parameter, but since it is an object, every instance shares the same two
 * DAOs.
 */
class AtlasRepository(
    private val db: DaoHolder
) {

    suspend fun deleteAtlas(atlasId: Long) {
        db.getPictureDao().deleteAtlasById(atlasId)
    }

    suspend fun deletePicturesByAtlasId(atlasId: Long) {
        db.getPictureDao().deletePictureByaId(atlasId)
    }

    suspend fun deletePicture(model: PictureModel) {
        db.getPictureDao().delete(model)
    }

    suspend fun deletePicturesByIds(ids: List<Int>) {
        db.getPictureDao().deletePictureModelByIds(ids)
    }

    /**
     * Not suspending, unlike most lookups here, so it runs on the caller's thread; the same holds
     * for the count, undone-id, insertPicture and PDF-name calls.
     */
    fun findAtlas(atlasId: Long): AtlasModel? {
        return db.getPictureDao().findAtlasById(atlasId)
    }

    suspend fun findDoneAtlases(): List<AtlasModel> {
        return db.getPictureDao().findDoneAtlas()
    }

    suspend fun findDoneAtlasNames(): List<String> {
        return db.getPictureDao().findDoneAtlasNames()
    }

    suspend fun findPicturesByAtlasId(atlasId: Long): List<PictureModel> {
        return db.getPictureDao().findPicturesByAid(atlasId)
    }

    fun countPicturesByAtlasId(atlasId: Long): Int {
        return db.getPictureDao().findPicturesCountByAid(atlasId)
    }

    fun findUnDoneAtlasIds(): List<Long> {
        return db.getPictureDao().findUnDoneAtlasId()
    }

    fun findUnDoneUncreatedAtlasIds(): List<Long> {
        return db.getPictureDao().findUnDoneUnCreatedAtlasId()
    }

    suspend fun insertAtlas(atlas: AtlasModel) {
        db.getPictureDao().insertAtlas(atlas)
    }

    suspend fun insertPdf(pdfModel: PDFModel) {
        db.getPdfModelDao().insert(pdfModel)
    }

    fun insertPicture(picture: PictureModel): Long {
        return db.getPictureDao().insert(picture)
    }

    suspend fun insertPictures(models: List<PictureModel>) {
        db.getPictureDao().insertAll(models)
    }

    fun findAllPdfNames(): List<String> {
        return db.getPdfModelDao().selectAllName()
    }

    suspend fun updateAtlas(atlas: AtlasModel) {
        db.getPictureDao().updateAtlas(atlas)
    }

    /**
     * Picture updates by id take an Int id, while atlas ids are Long.
     */
    suspend fun updateCropDataById(id: Int, cropData: String) {
        db.getPictureDao().updateCropDataById(id, cropData)
    }

    suspend fun updateCurPictureById(id: Int, curPicture: String) {
        db.getPictureDao().updateCurPictureById(id, curPicture)
    }

    /**
     * Sets the filter of one picture; updateFiltersData below sets it for a whole atlas by atlas
     * id.
     */
    suspend fun updateFilterDataById(id: Int, filter: Int) {
        db.getPictureDao().updateFilterDataById(id, filter)
    }

    suspend fun updateFiltersData(atlasId: Long, filter: Int) {
        db.getPictureDao().updateFiltersData(atlasId, filter)
    }

    /**
     * Argument order is index first, then the picture id, which here is a Long unlike the Int ids
     * above.
     */
    suspend fun updatePictureIndex(index: Int, pictureId: Long) {
        db.getPictureDao().updatePictureIndex(index, pictureId)
    }

    suspend fun updatePicture(model: PictureModel) {
        db.getPictureDao().update(model)
    }

    suspend fun updateRotateById(id: Int, rotate: Float) {
        db.getPictureDao().updateRotateById(id, rotate)
    }

}
