/*
 * Keeps three lists in step: pictureList holds the page records in display order, pagePaths their
 * current picture paths for the pager, and thumbs the strip's bitmaps, which the view model
 * delivers later; showPages rebuilds the last two from the first. Crop, filter, rotate, sort,
 * retake and add open another screen for a result, and onActivityResult writes what comes back
 * into the current page, stores it through pdfViewModel and redraws or reorders. Saving stores the
 * chosen settings in preferences, asks the view model to save the album and opens the saved album
 * once saveFinished turns true. Pressing back answers the caller with the current page paths.
 */
package com.galnolor.note.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.constant.DateConstant
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.ext.Router
import com.galnolor.common.ext.toFileSafeName
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.common.utils.FileUtil
import com.galnolor.common.utils.Preference
import com.galnolor.common.widget.ImageEngine
import com.galnolor.note.DrawableIds
import com.galnolor.note.R
import com.galnolor.note.ViewIds
import com.galnolor.note.adapter.CloudDiskSettingAdapter
import com.galnolor.note.adapter.PDFEditAdapter
import com.galnolor.note.adapter.PDFPicSelAdapter
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.constant.PreferenceKeys
import com.galnolor.note.databinding.NotePdfEditActivityBinding
import com.galnolor.note.model.CloudDiskInfo
import com.galnolor.note.model.GoogleDriveInfo
import com.galnolor.note.model.PDFPageSize
import com.galnolor.note.model.PicSelModel
import com.galnolor.note.picture.PictureProcessUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * The pages of one album before it is saved: the scanner's unfinished album (PDF_ID_INTENT_KEY,
 * answered with the pages' paths under PDF_EDIT_INTENT_RESULT_KEY) or a finished one opened from
 * the album screen (PDF_MODIFY_INTENT_KEY at PDF_MODIFY_INDEX_INTENT_KEY). Each editor hands back
 * its change, which is kept in Room and drawn into the page's current picture.
 */
@Route(path = "/note/NotePDFEditActivity")
class NotePDFEditActivity : BaseCloudDiskActivity<NotePdfEditActivityBinding>() {

    /**
     * Id of the album whose pages are loaded and edited: the opened album's id when oriModel is
     * set, otherwise PDF_ID_INTENT_KEY, and 0 when neither extra is given.
     */
    private var aId = 0L
    // The finished album the scanned pages go into; 0 when they make an album of their own.
    private var addOriId = 0L
    /**
     * Set only when a finished album was opened; it is handed to saveAsPictures on save.
     */
    private var oriModel: AtlasModel? = null
    /**
     * Position of the shown page in pictureList and pagePaths; crop, filter, rotate, retake and
     * delete act on this page.
     */
    private var curIndex = 0

    /**
     * Page records in display order; pagePaths is copied from it, and the editors' results change
     * its records in place.
     */
    private val pictureList = arrayListOf<PictureModel>()
    /**
     * Backing list of pageAdapter, so it is changed in place and followed by a notify call; entry
     * i is pictureList[i].curPath.
     */
    private val pagePaths = arrayListOf<String>()
    /**
     * Backing list of the thumbnail strip; it is rebuilt whenever thumbBitmaps emits, so it can
     * briefly hold fewer entries than pictureList.
     */
    private val thumbs = arrayListOf<PicSelModel>()
    private lateinit var pageAdapter: PDFEditAdapter
    private lateinit var thumbAdapter: PDFPicSelAdapter

    /**
     * Read and written only through showSaveSettingDialog; it holds a PDFPageSize index and starts
     * at A4's.
     */
    private var pdfPageSize by Preference(PreferenceKeys.pdfPageSizeKey, PDFPageSize.A4.index)

    override fun createBinding() = NotePdfEditActivityBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // A missing extra gives null, which marks the scanner's unfinished album rather than a
        // finished one.
        oriModel = intent.getSerializableExtra("PDF_MODIFY_INTENT_KEY") as AtlasModel?
        aId = oriModel?.id ?: intent.getLongExtra("PDF_ID_INTENT_KEY", 0)
        addOriId = intent.getLongExtra("PDF_ADD_ID_INTENT_KEY", 0)
        // Not checked here; showPages clamps it to the pages that load.
        curIndex = intent.getIntExtra("PDF_MODIFY_INDEX_INTENT_KEY", 0)

        mViewBinding.titleBar.run {
            imgLeft.setOnClickListener { onBackPressed() }
            imgRight2.isVisible = true
            imgRight2.setImageResource(R.drawable.note_edit_sort)
            imgRight2.setOnClickListener {
                // A copy is sent, so later changes to pagePaths don't reach the bundle.
                openEditor("/note/NotePDFSortActivity", REQ_SORT, "PDF_SORT_INTENT_KEY", ArrayList(pagePaths))
            }
            imgRight.isVisible = true
            imgRight.setImageResource(DrawableIds.ic_finish)
            imgRight.setOnClickListener { showSaveSettingDialog() }
        }

        pageAdapter = PDFEditAdapter(R.layout.note_pdf_edit_item, pagePaths)
        mViewBinding.pager.adapter = pageAdapter
        mViewBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swiping and setCurrentItem both end here, which keeps curIndex, the counter and the
            // strip's selection in step with the pager.
            override fun onPageSelected(position: Int) = select(position)
        })

        thumbAdapter = PDFPicSelAdapter(R.layout.note_pdf_pic_item, thumbs)
        // Moving the pager fires onPageSelected, which then calls select.
        thumbAdapter.setOnItemClickListener { _, _, position -> mViewBinding.pager.currentItem = position }
        // The add button is a footer, so it is not an entry in thumbs and strip positions still
        // match page positions.
        val add = ImageView(this).apply {
            layoutParams = RecyclerView.LayoutParams(dp(56), dp(72))
            scaleType = ImageView.ScaleType.CENTER
            setImageResource(R.drawable.ic_add_t1)
            setOnClickListener { showAddPhotoDialog() }
        }
        thumbAdapter.addFooterView(add, -1, LinearLayout.HORIZONTAL)
        mViewBinding.recyclerView.adapter = thumbAdapter

        mViewBinding.tvRetake.setOnClickListener {
            openScanner(REQ_RETAKE)
        }
        mViewBinding.tvCrop.setOnClickListener {
            openEditor("/note/NotePDFCropActivity", REQ_CROP, "PDF_CROP_INTENT_KEY", pictureList[curIndex])
        }
        mViewBinding.tvFilter.setOnClickListener {
            openEditor("/note/NotePDFFilterActivity", REQ_FILTER, "PDF_FILTER_INTENT_KEY", pictureList[curIndex])
        }
        mViewBinding.tvRotate.setOnClickListener {
            openEditor("/note/NotePDFRotateActivity", REQ_ROTATE, "PDF_ROTATE_INTENT_KEY", pictureList[curIndex])
        }
        mViewBinding.tvDelete.setOnClickListener { deletePage() }

        // A full list replaces the strip and marks the page at curIndex as selected.
        pdfViewModel.thumbBitmaps.observe(this) { bitmaps ->
            thumbs.clear()
            bitmaps.forEachIndexed { index, bitmap -> thumbs.add(PicSelModel(bitmap, index == curIndex)) }
            thumbAdapter.notifyDataSetChanged()
        }
        // A single thumbnail after one page is redrawn; an index past the strip's end is ignored.
        pdfViewModel.indexedThumb.observe(this) { (index, bitmap) ->
            if (index < thumbs.size) {
                thumbs[index].bitmap = bitmap
                thumbAdapter.notifyItemChanged(index)
            }
        }
        pdfViewModel.saveFinished.observe(this) { if (it) openSavedAlbum() }

        // Until the query returns, all three lists are empty and the pager shows nothing.
        lifecycleScope.launch {
            pictureList.addAll(pdfViewModel.queryPictures(aId))
            showPages(curIndex)
        }
    }

    /**
     * Converts dp to pixels, truncating: at density 2.75, 56 gives 154.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    // Shows pictureList in the pager and the strip, on the page at position.
    private fun showPages(position: Int) {
        pagePaths.clear()
        pagePaths.addAll(pictureList.map { it.curPath })
        pageAdapter.notifyDataSetChanged()
        pdfViewModel.loadThumbBitmap(pagePaths)
        // Clamps the wanted page: with 5 pages, 7 gives 4; with none, 0.
        val page = position.coerceIn(0, maxOf(pagePaths.size - 1, 0))
        mViewBinding.pager.setCurrentItem(page, false)
        // Called directly because setCurrentItem to the item already shown fires no
        // onPageSelected.
        select(page)
    }

    private fun select(position: Int) {
        curIndex = position
        // Counter is 1-based: position 2 of 5 pages reads "3/5".
        mViewBinding.tvPage.text = "${position + 1}/${pagePaths.size}"
        thumbs.forEachIndexed { index, model -> model.isSelected = index == position }
        thumbAdapter.notifyDataSetChanged()
    }

    private fun openEditor(path: String, requestCode: Int, key: String, value: Serializable) {
        val params = Bundle()
        params.putSerializable(key, value)
        Router.navigateForResult(this, this, path, params, requestCode)
    }

    // The scanner in retake mode takes one picture into this album's folder and hands back its path.
    private fun openScanner(requestCode: Int) {
        val params = Bundle()
        params.putBoolean("PDF_SCANNER_IS_RETAKE_INTENT_KEY", true)
        params.putLong("PDF_SCANNER_AID_INTENT_KEY", aId)
        Router.navigateForResult(this, this, "/note/NoteScannerActivity", params, requestCode)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled editor or one that returns no intent changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        // Adding needs no current page, so it is handled before the empty check below.
        if (requestCode == REQ_ADD) {
            data.getStringExtra("PDF_SCANNER_INTENT_RESULT_KEY")?.let { addPages(listOf(it)) }
            return
        }
        if (pictureList.isEmpty()) return
        val page = pictureList[curIndex]
        when (requestCode) {
            REQ_CROP -> {
                // A missing crop string is stored as an empty one.
                page.cropData = data.getStringExtra("PDF_CROP_INTENT_RESULT_KEY") ?: ""
                pdfViewModel.updateCropData(page.id, page.cropData)
                renderPages(listOf(curIndex))
            }
            REQ_ROTATE -> {
                // The angle is read as a float under PDF_CROP_INTENT_RESULT_KEY; a missing extra
                // gives 0.
                page.rotateAngle = data.getFloatExtra("PDF_CROP_INTENT_RESULT_KEY", 0f)
                pdfViewModel.updateRotate(page.id, page.rotateAngle)
                renderPages(listOf(curIndex))
            }
            REQ_FILTER -> {
                val type = data.getIntExtra("PDF_FILTER_INTENT_RESULT_KEY_TYPE", 0)
                // With apply-all, every page takes the type, it is stored by album id in one call
                // and every page is redrawn.
                if (data.getBooleanExtra("PDF_FILTER_INTENT_RESULT_KEY_APPLY_ALL", false)) {
                    pictureList.forEach { it.filterType = type }
                    pdfViewModel.updateFiltersData(aId, type)
                    renderPages(pictureList.indices.toList())
                } else {
                    page.filterType = type
                    pdfViewModel.updateFilterData(page.id, type)
                    renderPages(listOf(curIndex))
                }
            }
            REQ_SORT -> sortPages(data.getSerializableExtra("PDF_SORT_INTENT_RESULT_KEY") as ArrayList<Int>)
            REQ_RETAKE -> data.getStringExtra("PDF_SCANNER_INTENT_RESULT_KEY")?.let {
                // A new picture: the old one's crop and rotation don't fit it, its filter still does.
                page.originPath = it
                page.cropData = ""
                page.rotateAngle = 0f
                // The whole record is stored, since three of its fields changed together.
                pdfViewModel.updatePictureModel(page)
                renderPages(listOf(curIndex))
            }
        }
    }

    /**
     * Draws each page's filter, crop and rotation into a new picture in its album's folder, which
     * becomes the page's current picture.
     */
    private fun renderPages(indices: List<Int>) {
        // Resolves the records first, so the background block works on them and not on positions.
        val pages = indices.map { pictureList[it] }
        launchWithLoading(true, block = {
            pages.forEach { page ->
                PictureProcessUtil.processPicture(this, page, PictureProcessUtil.ProcessType.ALL)?.let {
                    // Each render writes a new file, named by page id and a file-safe time stamp,
                    // under picturePath/<aId>; a null result from processPicture leaves the page's
                    // old picture.
                    val name = page.id.toString() + "-" +
                            DateConstant.getFileTimeFormat().format(System.currentTimeMillis()).toFileSafeName()
                    page.curPath = FileUtil.saveBitmap2File(it, NoteConstant.picturePath + "/" + page.aId + "/" + name + ".jpg").absolutePath
                    pdfViewModel.updateCurPicture(page.id, page.curPath)
                }
            }
        }, complete = {
            dismissLoading()
            indices.forEach { index ->
                pagePaths[index] = pictureList[index].curPath
                pageAdapter.notifyItemChanged(index)
                pdfViewModel.loadThumbBitmap(index, pagePaths[index])
            }
        })
    }

    // order: for each page in its new place, the place it had; the pages swap their index values.
    private fun sortPages(order: List<Int>) {
        // For pages A, B, C with index 10, 20, 30 and order [2, 0, 1]: sorted is C, A, B, so C
        // gets 10, A 20 and B 30, and each changed index is stored.
        val indexes = pictureList.map { it.index }
        val sorted = order.map { pictureList[it] }
        sorted.forEachIndexed { position, page ->
            if (page.index != indexes[position]) {
                page.index = indexes[position]
                pdfViewModel.updatePictureIndex(page.id, page.index)
            }
        }
        pictureList.clear()
        pictureList.addAll(sorted)
        // curIndex keeps its position, so the page now at that position is shown.
        showPages(curIndex)
    }

    private fun deletePage() {
        if (pictureList.isEmpty()) return
        // removeAt returns the removed record, which is then deleted from storage.
        pdfViewModel.deletePictureModel(pictureList.removeAt(curIndex))
        // When the last page is deleted, the paths are cleared and the screen closes, answering
        // with an empty list.
        if (pictureList.isEmpty()) {
            pagePaths.clear()
            onBackPressed()
        } else {
            // Deleting the last of 3 pages at position 2 shows position 1 after clamping.
            showPages(curIndex)
        }
    }

    private fun addPages(paths: List<String>) {
        // New pages go after all existing ones; with none the start is 0.
        var index = pictureList.maxOfOrNull { it.index } ?: 0
        paths.forEach {
            // Each index is the current time in milliseconds or one more than the previous index,
            // whichever is larger, so two pages added in the same millisecond still get distinct,
            // rising indexes.
            index = maxOf(System.currentTimeMillis(), index + 1)
            val page = PictureModel(aId, it, it, index)
            // The stored row id is converted to Int and kept as the page id.
            page.id = pdfViewModel.insertPicture(page).toInt()
            pictureList.add(page)
        }
        // Shows the last added page.
        showPages(pictureList.size - 1)
    }

    private fun showDialog(layout: Int, gravity: Int): Pair<AlertDialog, View> {
        val view = layoutInflater.inflate(layout, null, false)
        val dialog = AlertDialog.Builder(this).create()
        // The dialog is shown before its content is set, because AlertDialog installs its own
        // content on first show, which would replace a view set earlier.
        dialog.show()
        dialog.window?.run {
            setContentView(view)
            // Transparent background and full width, so only the inflated layout is seen, placed
            // by gravity.
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                this.gravity = gravity
            }
        }
        return Pair(dialog, view)
    }

    private fun showAddPhotoDialog() {
        val (dialog, view) = showDialog(R.layout.note_edit_add_photo_dialog, Gravity.BOTTOM)
        view.findViewById<View>(ViewIds.tvTakePhoto)!!.setOnClickListener {
            dialog.dismiss()
            openScanner(REQ_ADD)
        }
        view.findViewById<View>(ViewIds.tvAlbum)!!.setOnClickListener {
            dialog.dismiss()
            openAlbum()
        }
        view.findViewById<View>(ViewIds.tvCancel)!!.setOnClickListener { dialog.dismiss() }
    }

    private fun openAlbum() {
        // At most MAX_PAGES pages: with 18 pages, 2 more can be picked.
        val num = MAX_PAGES - pictureList.size
        if (num <= 0) {
            showToast(resources.getString(R.string.note_warn_max_image_num_20))
            return
        }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageEngine.getEngine())
            .isCamera(false)
            .isWeChatStyle(false)
            .isGif(false)
            .maxSelectNum(num)
            .selectionMode(PictureConfig.MULTIPLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (result == null) return
                    val paths = ArrayList<String>()
                    // Each picked image is compressed into the album's folder; the pages are added
                    // only after all of them are done.
                    launchWithLoading(true, block = {
                        result.forEach {
                            paths.add(BitmapUtils.compressImage(this@NotePDFEditActivity, it.realPath,
                                NoteConstant.picturePath + "/" + aId).first().absolutePath)
                        }
                    }, complete = {
                        dismissLoading()
                        addPages(paths)
                    })
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Page size, save mode and cloud disk, kept in their preferences when the album is saved.
     */
    private fun showSaveSettingDialog() {
        // The settings are edited in local copies; preferences change only on Save, so Cancel
        // leaves them as they were.
        val (dialog, view) = showDialog(R.layout.note_main_save_setting_dialog, Gravity.CENTER)
        var saveMode = pdfSaveMode
        var cloudDisk = pdfCloudDisk
        var pageSize = pdfPageSize
        val sizeText = view.findViewById<TextView>(R.id.tvPageSize)!!
        val toPhone = view.findViewById<TextView>(ViewIds.tvSaveLocal)!!
        val toCloud = view.findViewById<TextView>(ViewIds.tvSaveCloud)!!
        val cloudList = view.findViewById<RecyclerView>(ViewIds.rvCloud)!!
        // An unknown stored index is shown as A4, and any mode other than SAVE_TO_CLOUD shows the
        // phone choice.
        val showSettings = {
            val size = PDFPageSize.values().firstOrNull { it.index == pageSize } ?: PDFPageSize.A4
            sizeText.text = resources.getString(R.string.note_page_size, size.name)
            toPhone.isSelected = saveMode != SAVE_TO_CLOUD
            toCloud.isSelected = saveMode == SAVE_TO_CLOUD
            cloudList.isVisible = saveMode == SAVE_TO_CLOUD
        }
        sizeText.setOnClickListener {
            val sizes = PDFPageSize.values()
            // Steps to the next size and wraps: an unknown index gives -1 + 1 = 0, the first size,
            // and with only A4 the size stays A4.
            pageSize = sizes[(sizes.indexOfFirst { it.index == pageSize } + 1) % sizes.size].index
            showSettings()
        }
        toPhone.setOnClickListener {
            saveMode = NoteConstant.SaveMode.defaultMode
            showSettings()
        }
        toCloud.setOnClickListener {
            saveMode = SAVE_TO_CLOUD
            showSettings()
        }
        // One cloud disk is offered; tapping it sets cloudDisk to its packageName.
        val disks = mutableListOf<CloudDiskInfo>(GoogleDriveInfo())
        cloudList.adapter = CloudDiskSettingAdapter(R.layout.note_pdf_cloud_disk_item, disks).apply {
            setOnItemClickListener { _, _, position -> cloudDisk = disks[position].packageName }
        }
        view.findViewById<View>(ViewIds.tvCancel)!!.setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(ViewIds.tvSave)!!.setOnClickListener {
            pdfSaveMode = saveMode
            pdfCloudDisk = cloudDisk
            pdfPageSize = pageSize
            dialog.dismiss()
            showLoadingDialog()
            // The save result comes back through saveFinished, which opens the saved album.
            pdfViewModel.saveAsPictures(aId, pictureList, oriModel, addOriId)
        }
        showSettings()
    }

    // The saved album opens; coming from here, it closes the note screens under it.
    private fun openSavedAlbum() {
        lifecycleScope.launch {
            val names = ArrayList(pdfViewModel.findAllPaths())
            // Pages added to a finished album are opened in that album, otherwise in this one.
            val atlas = pdfViewModel.getAtlas(if (addOriId != 0L) addOriId else aId)
            dismissLoading()
            val params = Bundle()
            params.putSerializable("NOTE_ATLAS_INTENT_KEY", atlas)
            params.putSerializable("NOTE_ATLAS_NAMES_INTENT_KEY", names)
            params.putBoolean("NOTE_ATLAS_IS_FROM_EDIT_INTENT_KEY", true)
            Router.navigate(this@NotePDFEditActivity, "/note/NoteAtlasActivity", params)
        }
    }

    override fun onBackPressed() {
        // A copy of the paths is sent; after all pages are deleted it is empty.
        setResult(RESULT_OK, Intent().putExtra("PDF_EDIT_INTENT_RESULT_KEY", ArrayList(pagePaths)))
        super.onBackPressed()
    }

    companion object {
        /**
         * Request codes tell onActivityResult which screen answered.
         */
        private const val REQ_CROP = 100
        private const val REQ_FILTER = 101
        private const val REQ_ROTATE = 102
        private const val REQ_SORT = 103
        private const val REQ_RETAKE = 104
        private const val REQ_ADD = 105
        /**
         * Compared with pdfSaveMode to tell a cloud save from the default one.
         */
        private const val SAVE_TO_CLOUD = 1
        /**
         * Cap on pages per album, used to limit how many gallery pictures can be picked.
         */
        private const val MAX_PAGES = 20
    }
}
