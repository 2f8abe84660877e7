/*
 * Manages a note album ("atlas") and its pictures: it imports PDFs as albums, exports albums as
 * PDFs or merged images, and passes edits to AtlasRepository. Most work runs inside launchOnIO,
 * and results reach observers through the MutableLiveData fields via postValue. Importing renders
 * each PDF page to a JPEG under picturePath/<atlasId>, writes the atlas and picture rows, then
 * deletes the source file. Exporting compresses the pictures, places each one on a page sized from
 * a stored preference, saves the result to sharePdfPath/<name>.pdf and shares it. Edits that
 * change an album's pages delete that shared PDF, so it is built again on the next share.
 */
package com.galnolor.note.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.constant.DateConstant
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.db.model.PDFModel
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.ext.toFileSafeName
import com.galnolor.common.ext.newName
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.common.utils.DateUtils
import com.galnolor.common.utils.FileUtil
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.Preference
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.constant.PreferenceKeys
import com.galnolor.note.filter.GPUImageUtil
import com.galnolor.note.model.PDFPageSize
import com.galnolor.note.picture.FilterImageCache
import com.galnolor.note.repository.AtlasRepository
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import kotlinx.coroutines.delay
import lib.pdf.render.core.PdfPageRenderer
import java.io.File
import java.util.Calendar

class NotePDFViewModel(private val repository: AtlasRepository) : BaseViewModel() {

    /**
     * Posted true once importPdfFiles has gone through the whole batch, even if some files failed.
     */
    val importDone = MutableLiveData<Boolean>()

    /**
     * Holds one bitmap per filter produced by GPUImageUtil.applyAllFilters for a single source
     * bitmap.
     */
    val filterBitmaps = MutableLiveData<ArrayList<Bitmap>>()
    val thumbBitmaps = MutableLiveData<ArrayList<Bitmap>>()
    /**
     * Pairs an adapter position with its thumbnail, so an observer can update just that one item.
     */
    val indexedThumb = MutableLiveData<Pair<Int, Bitmap>>()
    /**
     * Keeps the same order as the input path list given to loadBitmapByFilter.
     */
    val filteredPaths = MutableLiveData<ArrayList<String>>()

    val pictures = MutableLiveData<List<PictureModel>>()
    val doneAtlases = MutableLiveData<List<AtlasModel>>()
    /**
     * Starts false; saveAsPictures (in its finally block) and saveAndSharePDF set it true whether
     * or not their work succeeded.
     */
    val saveFinished = MutableLiveData(false)

    private var mSaveMode by Preference(PreferenceKeys.pdfSaveModeKey, NoteConstant.SaveMode.defaultMode)
    private var mPdfCloudDisk by Preference(PreferenceKeys.pdfCloudDiskKey, "")

    /**
     * Holds a PDFPageSize index, with A4 as the default; getPageSize passes it to
     * PDFPageSize.getRectangle for every exported page.
     */
    private var mPdfCloudPageSize by Preference(PreferenceKeys.pdfPageSizeKey, PDFPageSize.A4.index)
    /**
     * Holds the saved image path, or "" on failure, together with the caller's ignoreToast flag.
     */
    val shareResult = MutableLiveData<Pair<String, Boolean>>()

    private fun getPageSize(): Int {
        return mPdfCloudPageSize
    }

    init {
        // PDFBox resources are set up here, before any PDDocument is loaded or created by this
        // class.
        PDFBoxResourceLoader.init(AnkerWorkApplication.getAppContext())
    }

    suspend fun queryPictures(aId: Long): List<PictureModel> {
        return repository.findPicturesByAtlasId(aId)
    }

    fun getAtlas(id: Long): AtlasModel {
        // The !! throws when no atlas has this id; inside saveAsPictures that exception is caught
        // and logged.
        return repository.findAtlas(id)!!
    }

    fun loadFilterBitmap(context: Context, bitmap: Bitmap) {
        launchOnIO {
            val list = GPUImageUtil.applyAllFilters(context, bitmap)
            // The cast requires applyAllFilters to return an ArrayList, or it throws inside the
            // coroutine.
            filterBitmaps.postValue(list as ArrayList<Bitmap>)
        }
    }

    fun loadBitmapByFilter(context: Context, pathList: List<String>, type: Int, aId: Long) {
        launchOnIO {
            val list = ArrayList<String>()
            pathList.forEach {
                list.add(FilterImageCache.getProcessedPath(context, it, type, aId))
            }
            filteredPaths.postValue(list)
        }
    }

    /**
     * Returns only the .pdf files in pdfPath; it returns null when the directory is missing or
     * listing throws, and listFiles itself can also return null.
     */
    fun listCacheFiles(): Array<File>? {
        return try {
            val file = File(NoteConstant.pdfPath)
            if (!file.exists()) {
                LogUtils.error("file is not exists")
                return null
            }
            file.listFiles(PdfFileFilter)
        } catch (e: Exception) {
            LogUtils.error(e.message)
            null
        }
    }

    /**
     * Only the first id returned is checked; it is returned when that atlas has at least one
     * picture, otherwise null, even if later ids have pictures.
     */
    fun findFirstAtlasId(): Long? {
        val ids = repository.findUnDoneUncreatedAtlasIds()
        if (ids.isEmpty()) return null
        val id = ids.first()
        val picNumber = repository.countPicturesByAtlasId(id)
        return if (picNumber > 0) id else null
    }

    fun updateFiltersData(aId: Long, type: Int) {
        launchOnIO {
            repository.updateFiltersData(aId, type)
        }
    }

    fun updateCropData(id: Int, cropData: String) {
        launchOnIO { repository.updateCropDataById(id, cropData) }
    }

    fun updateRotate(id: Int, rotate: Float) {
        launchOnIO { repository.updateRotateById(id, rotate) }
    }

    fun updateFilterData(id: Int, type: Int) {
        launchOnIO { repository.updateFilterDataById(id, type) }
    }

    fun updateCurPicture(id: Int, path: String) {
        launchOnIO { repository.updateCurPictureById(id, path) }
    }

    fun updatePictureIndex(id: Int, index: Long) {
        launchOnIO { repository.updatePictureIndex(id, index) }
    }

    fun updatePictureModel(model: PictureModel) {
        launchOnIO { repository.updatePicture(model) }
    }


    /** Saves the atlas; its pages may have changed (deleted or moved). */
    fun updateAtlas(model: AtlasModel) {
        // The row is updated before the shared PDF is deleted, so the next share rebuilds it from
        // the saved pages.
        launchOnIO { repository.updateAtlas(model); dropSharedPdf(model.name) }
    }

    /** The album's pages changed: its shared PDF is built again from them on the next share. */
    private fun dropSharedPdf(name: String) = FileUtil.deleteFile(File(NoteConstant.sharePdfPath + "/" + name + ".pdf"))

    /**
     * Runs synchronously on the caller's thread and returns the id the repository gives the new
     * row.
     */
    fun insertPicture(model: PictureModel): Long {
        return repository.insertPicture(model)
    }

    fun insertAtlas(model: AtlasModel) {
        launchOnIO { repository.insertAtlas(model) }
    }

    fun insertPictures(models: List<PictureModel>) {
        launchOnIO { repository.insertPictures(models) }
    }

    /** Clears the unfinished atlases and their pictures, then runs [then] (e.g. a new atlas's insert). */
    fun clearUnDone(then: () -> Unit = {}) {
        launchOnIO {
            // For each unfinished atlas, this deletes its row, its pictures and its picture
            // folder, and clears the whole photoPath folder as well.
            findUndoneIds().forEach {
                deleteAtlasById(it)
                deletePictureByaId(it)
                FileUtil.deleteRecursively(File(NoteConstant.picturePath + "/" + it.toString()))
                FileUtil.deleteRecursively(File(NoteConstant.photoPath))
            }
            then()
        }
    }

    fun deleteAtlasById(id: Long) {
        launchOnIO { repository.deleteAtlas(id) }
    }

    fun deletePictureByaId(aId: Long) {
        launchOnIO { repository.deletePicturesByAtlasId(aId) }
    }

    fun deletePictureModel(model: PictureModel) {
        launchOnIO { repository.deletePicture(model) }
    }

    fun deletePictureModelByIds(ids: List<Int>) {
        launchOnIO { repository.deletePicturesByIds(ids) }
    }

    fun insertPDFModel(model: PDFModel) {
        launchOnIO { repository.insertPdf(model) }
    }

    /**
     * Runs on the calling thread; a null array skips everything, including the importDone post.
     */
    fun importPdfFiles(files: Array<File>?) {
        files?.run {
            files.forEach { file ->
                try {
                    val pdfDoc = PDDocument.load(file)
                    val info = pdfDoc.documentInformation
                    val pdfRenderer = PdfPageRenderer(pdfDoc)

                    // This timestamp id is both the new atlas id and the name of its picture
                    // folder.
                    val aId = DateUtils.createTimestampId()
                    // A PDF without a modification date gets time 0 for its atlas.
                    val time = if (info.modificationDate == null) {
                        0L
                    } else {
                        pdfDoc.documentInformation.modificationDate.timeInMillis
                    }

                    val pathPre = NoteConstant.picturePath + "/" + aId
                    FileUtil.createDirectoryAt(pathPre)
                    val pictureModels = ArrayList<PictureModel>()
                    try {
                        // Pages render at scale 1.0; the page index is appended after the
                        // time-based name, so pages rendered in the same time unit still get
                        // distinct files, e.g. "<time>_2.jpg" for the third page.
                        for (page in 0 until pdfDoc.numberOfPages) {
                            val bitmap = pdfRenderer.renderPage(page, 1.0f, Bitmap.Config.ARGB_8888)
                            val curPath = pathPre + "/" + DateConstant.getFileTimeFormat().format(System.currentTimeMillis()).toFileSafeName() + "_" + page + ".jpg"
                            FileUtil.saveBitmap2File(bitmap, curPath)
                            pictureModels.add(
                                PictureModel(
                                    aId = aId,
                                    originPath = curPath,
                                    curPath = curPath
                                )
                            )
                        }
                    } finally {
                        // The document is closed even when a page fails to render, and that
                        // failure then sends the file to the catch.
                        pdfDoc.close()
                    }

                    // The cover is the first page, so a PDF with no pages throws here and is
                    // skipped by the catch below.
                    insertAtlas(
                        AtlasModel(
                            id = aId,
                            createTime = time,
                            updateTime = time,
                            name = FileUtil.getFileNameNoEx(file.name),
                            pictureNum = pictureModels.size,
                            coverPath = pictureModels[0].curPath,
                            isDone = true
                        )
                    )
                    insertPictures(pictureModels)
                    // The source PDF is deleted only after its rows are queued, so a failed file
                    // stays for a later listCacheFiles call.
                    FileUtil.deleteFile(file)
                } catch (e: Exception) {
                    // A file that fails is logged and stays in the cache; the others still import.
                    LogUtils.error(e.message)
                }
            }
            importDone.postValue(true)
        }
    }

    fun saveMergedBitmap(
        context: Context,
        list: List<String>,
        aId: Long,
        ignoreToast: Boolean = false
    ): String {
        // Compresses the images into the atlas folder and decodes each at sample size 1; files
        // that fail to decode are left out of the vertical merge.
        val fileList = BitmapUtils.compressImages(context, list, NoteConstant.picturePath + "/" + aId)
        val bitmaps = ArrayList<Bitmap>()
        for (file in fileList) {
            val bitmap = BitmapUtils.decodeBitmap(file.absolutePath, 1)
            bitmap?.run { bitmaps.add(this) }
        }
        val mergedBitmap = BitmapUtils.concatBitmapsVertically(bitmaps)
        // This time-based name is used only in the pre-Q branch.
        val fileName = System.currentTimeMillis().toString().toFileSafeName()
        var dstPath = ""
        try {
            // On Android Q and later, BitmapUtils.saveBitmapToGallery chooses the path. Older
            // versions write into the public Pictures directory and send a media-scan broadcast so
            // the gallery lists the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dstPath = BitmapUtils.saveBitmapToGallery(context, mergedBitmap)
            } else {
                val storageDir = @Suppress("DEPRECATION")
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dstPath = storageDir.absolutePath + "/" + fileName + ".jpg"
                FileUtil.saveBitmap2File(mergedBitmap, dstPath)
                val uri = Uri.fromFile(File(dstPath))
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            }
            shareResult.postValue(Pair(dstPath, ignoreToast))
        } catch (e: Exception) {
            LogUtils.error(e.message)
            shareResult.postValue(Pair("", ignoreToast))
            dstPath = ""
        }
        // Returns the saved path, or "" when saving threw; the same value goes to shareResult.
        return dstPath
    }

    fun shareFile(context: Context, path: String) {
        FileUtil.shareFile(context, path)
    }

    fun loadThumbBitmap(position: Int, path: String) {
        launchOnIO {
            // Decodes at sample size 4; when decoding fails, nothing is posted for that position.
            BitmapUtils.decodeBitmap(path, 4)?.run {
                indexedThumb.postValue(Pair(position, this))
            }
        }
    }

    fun loadThumbBitmap(pathList: List<String>) {
        val list = ArrayList<Bitmap>()
        launchOnIO {
            pathList.forEach {
                // Failed decodes are dropped, so the list can be shorter than pathList; for
                // example, 3 paths with the second failing give 2 bitmaps.
                BitmapUtils.decodeBitmap(it, 4)?.run { list.add(this) }
            }
            thumbBitmaps.postValue(list)
        }
    }

    /**
     * This handles three cases. A nonzero addOriId appends the pictures to that existing atlas. A
     * null oriModel makes aId a new finished atlas. Otherwise aId replaces oriModel, which is
     * marked unfinished.
     */
    fun saveAsPictures(
        aId: Long,
        list: List<PictureModel>,
        oriModel: AtlasModel?,
        addOriId: Long,
    ) {
        launchOnIO {
            try {
                val nTime = System.currentTimeMillis()

                if (addOriId != 0L) {
                    // Move the new pictures into the existing atlas
                    val oriAtlasModel = getAtlas(addOriId)
                    for (i in list.indices) {
                        list[i].run {
                            this.aId = addOriId
                            // Every occurrence of aId's digits in the path becomes addOriId,
                            // matching the folder copy below; for example, ".../123/a.jpg" becomes
                            // ".../456/a.jpg".
                            originPath = originPath.replace(aId.toString(), addOriId.toString())
                            curPath = curPath.replace(aId.toString(), addOriId.toString())
                            repository.updatePicture(this)
                        }
                    }
                    FileUtil.copyFolderContents(
                        NoteConstant.picturePath + "/" + aId, NoteConstant.picturePath + "/" + addOriId
                    )

                    oriAtlasModel.isDone = true
                    oriAtlasModel.updateTime = nTime
                    // The existing count grows by the number of moved pictures, and insertAtlas
                    // writes the modified model back.
                    oriAtlasModel.pictureNum += list.size
                    repository.insertAtlas(oriAtlasModel)
                } else if (oriModel == null) {
                    val atlasNames = repository.findDoneAtlasNames()

                    // The date-based name is passed through newName against existing finished
                    // atlas names, so it can differ from existing album names.
                    val name = ("Note " + DateConstant.getDateFormat().format(System.currentTimeMillis()))
                        .newName(atlasNames)
                    val atlas = AtlasModel(
                        id = aId,
                        createTime = nTime,
                        updateTime = nTime,
                        name = name,
                        pictureNum = list.size,
                        coverPath = list.first().curPath,
                        isDone = true
                    )
                    repository.insertAtlas(atlas)

                    // Remove files of the atlas that no picture refers to
                    val validCurPaths = ArrayList<String>()
                    // A file is kept if any picture refers to it as either originPath or curPath.
                    validCurPaths.addAll(list.map { it.originPath })
                    validCurPaths.addAll(list.map { it.curPath })

                    val files = FileUtil.listFilesOf(NoteConstant.picturePath + "/" + aId)
                    val filesToDelete = ArrayList<File>()
                    files.forEach {
                        // The match compares absolutePath with stored strings, so stored paths
                        // must be absolute and in the same form.
                        if (!validCurPaths.contains(it.absolutePath)) {
                            filesToDelete.add(it)
                        }
                    }
                    filesToDelete.forEach {
                        FileUtil.deleteFile(it)
                    }
                } else {
                    // oriModel is written back as unfinished before clearUnDone runs at the end.
                    oriModel.isDone = false
                    repository.insertAtlas(oriModel)
                    val atlas = repository.findAtlas(aId)!!
                    atlas.updateTime = nTime
                    atlas.coverPath = list.first().curPath
                    atlas.pictureNum = list.size
                    atlas.isDone = true
                    repository.insertAtlas(atlas)
                }

                // Drops the shared PDF of whichever atlas received the pictures, then clears
                // unfinished atlases in the background.
                dropSharedPdf(getAtlas(if (addOriId != 0L) addOriId else aId).name)
                clearUnDone()
            } catch (e: Throwable) {
                LogUtils.error(e.message)
            } finally {
                // Posted in finally, so observers learn the save ended on both success and
                // failure.
                saveFinished.postValue(true)
            }
        }
    }

    fun findDoneAtlas() {
        launchOnIO {
            doneAtlases.postValue(repository.findDoneAtlases())
        }
    }

    suspend fun findAllPaths(): List<String> {
        return repository.findDoneAtlasNames()
    }


    fun findPictures(aId: Long) {
        launchOnIO {
            delay(100)
            pictures.postValue(repository.findPicturesByAtlasId(aId))
        }
    }

    fun findUndoneIds(): List<Long> {
        return repository.findUnDoneAtlasIds()
    }

    fun findPaths(): ArrayList<String> {
        // The cast requires the repository to return an ArrayList.
        return repository.findAllPdfNames() as ArrayList<String>
    }

    /**
     * Renders the first page at scale 1.0 into coverPath/<time>.jpg. Returns null for a PDF with
     * no pages or on any exception, which is logged at debug level.
     */
    fun extractCover(file: File): String? {
        var coverPath: String? = null
        try {
            val doc = PDDocument.load(file)
            val pdfRenderer = PdfPageRenderer(doc)
            val bitmap = try {
                if (doc.numberOfPages > 0) {
                    pdfRenderer.renderPage(0, 1.0f, Bitmap.Config.ARGB_8888)
                } else null
            } finally {
                // The document is closed before the bitmap is written, whether or not rendering
                // succeeded.
                doc.close()
            }
            val dir = File(NoteConstant.coverPath)
            // The cover directory is created on first use.
            if (!dir.exists()) {
                FileUtil.createDirectory(dir)
            }
            val storeDir = NoteConstant.coverPath
            val coverName =
                DateConstant.getFileTimeFormat().format(System.currentTimeMillis()).toFileSafeName()
            val curPath = "$storeDir/$coverName.jpg"
            if (bitmap != null) {
                val coverFile = FileUtil.saveBitmap2File(bitmap, curPath)
                coverPath = coverFile.path
            }
        } catch (e: Exception) {
            LogUtils.debug(e.message)
        }
        return coverPath
    }

    fun saveAndSharePDF(context: Context, name: String, pdfList: List<String>, aId: Long) {
        launchOnIO {
            val doc = PDDocument()
            val fileList =
                BitmapUtils.compressImages(context, pdfList, NoteConstant.picturePath + "/" + aId)
            val filePath: String = NoteConstant.sharePdfPath + "/" + name + ".pdf"
            try {
                for (i in pdfList.indices) {
                    val page = PDPage()
                    doc.addPage(page)
                    val contentStream = PDPageContentStream(doc, page)
                    try {
                    val pdImage = PDImageXObject.createFromFileByContent(fileList[i], doc)
                    // The media box comes from the page-size preference on every page.
                    page.mediaBox = PDFPageSize.getRectangle(getPageSize())
                    val pageSize = page.mediaBox
                    val width = pageSize.width
                    // The scale is the smaller of the width and height ratios, so the image fits
                    // whole. For example, a 600x800 page with a 1200x1200 image gives 0.5 against
                    // 0.667, so 0.5 is used and the image is drawn at 600x600.
                    var scale = width / pdImage.width
                    val heightScale = pageSize.height / pdImage.height
                    if (scale > heightScale) {
                        scale = heightScale
                    }

                    // Center the scaled image on the page
                    val xStart = (pageSize.width - pdImage.width * scale) / 2f
                    // Continuing the example, the offsets come out as xStart 0 and yStart (800 -
                    // 600) / 2 = 100.
                    val yStart = (pageSize.height - pdImage.height * scale) / 2f

                    contentStream.drawImage(
                        pdImage,
                        xStart,
                        yStart,
                        pdImage.width * scale,
                        pdImage.height * scale
                    )

                    } finally {
                        // Each page's stream is closed before the next page is added and before
                        // the save.
                        contentStream.close()
                    }

                }
                val info = doc.documentInformation
                val calendar = Calendar.getInstance()
                info.title = name
                info.creationDate = calendar
                // Both dates are set to now; importPdfFiles later uses the modification date as
                // the atlas time.
                info.modificationDate = calendar

                // Saves to the same path that dropSharedPdf deletes, replacing any earlier export
                // of that name.
                doc.save(filePath)
                doc.close()

                shareFile(context, filePath)
            } catch (e: Exception) {
                LogUtils.error("save error" + e.message)
            } finally {
                LogUtils.debug("save finally")
                doc.close()
                // Posted whether or not saving and sharing succeeded.
                saveFinished.postValue(true)
            }
        }
    }
}
