/*
 * Shows the pictures of one atlas in a list and lets the user open a picture for editing, add more
 * through the scanner (up to 20 in total), open PDF or collage screens, rename the atlas, and, in
 * select mode, batch-delete or drag pictures to reorder them. The atlas and the list of existing
 * names come from the intent, and findPictures loads the pictures asynchronously into the pictures
 * LiveData, whose observer hands them to the adapter. The click and drag handlers then read and
 * edit pictureList as the adapter's items, change mAtlasModel in place and save it through
 * updateAtlas. Shared state is the inSelectMode flag, the one-shot effectReported flag, the
 * indexList snapshot taken during a drag and the reusable rename dialog.
 */
package com.galnolor.note.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.ActivityTracker
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.FileUtils
import com.galnolor.note.R
import com.galnolor.note.adapter.NotePictureAdapter
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.databinding.NoteAtlasActivityBinding
import com.galnolor.note.ui.fragment.NoteRenameSheetDialog
import com.galnolor.note.viewmodel.NotePDFViewModel
import app.dialog.CommonDialog
import com.chad.library.adapter.base.listener.OnItemDragListener
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/note/NoteAtlasActivity")
class NoteAtlasActivity : BaseNoteVMActivity<NoteAtlasActivityBinding>() {

    /**
     * Read from the intent; when true, ActivityTracker.handleFromEdit is called once during
     * initView.
     */
    private var isFromEdit: Boolean = false
    override fun createBinding(): NoteAtlasActivityBinding {
        return NoteAtlasActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel = pdfViewModel

    /**
     * The atlas on screen. Delete, reorder and rename change this same object and then save it
     * with updateAtlas.
     */
    private lateinit var mAtlasModel: AtlasModel
    private val pdfViewModel: NotePDFViewModel by viewModel<NotePDFViewModel>()

    /**
     * The same list instance is given to the adapter, so flag or order changes show up after a
     * notify call.
     */
    private val pictureList = mutableListOf<PictureModel>()

    /**
     * Switches between browsing and batch mode; the back button and item clicks branch on it.
     */
    private var inSelectMode = false

    private lateinit var mAdapter: NotePictureAdapter

    /**
     * Names checked against a new atlas name. The current name never reaches this check, because
     * an unchanged name closes the dialog first.
     */
    private lateinit var mNameList: List<String>

    override fun initView() {
        super.initView()

        // Both serializable extras are required; a missing one fails the cast when the screen
        // starts.
        mAtlasModel = intent.getSerializableExtra("NOTE_ATLAS_INTENT_KEY") as AtlasModel
        mNameList = intent.getSerializableExtra("NOTE_ATLAS_NAMES_INTENT_KEY") as List<String>
        isFromEdit = intent.getBooleanExtra("NOTE_ATLAS_IS_FROM_EDIT_INTENT_KEY", false)

        if (isFromEdit) {
            ActivityTracker.handleFromEdit()
        }

        // Results arrive later through the pictures observer set up at the end of this method.
        pdfViewModel.findPictures(mAtlasModel.id)

        mViewBinding.apply {

            // In select mode, back only leaves select mode, clears every selection flag, turns
            // dragging off and restores the title bar; otherwise it closes the screen.
            imgLeft.setOnClickListener {
                if (inSelectMode) {
                    inSelectMode = false
                    imgRight.isSelected = inSelectMode
                    mAdapter.setSelectMode(inSelectMode)
                    pictureList.forEach {
                        it.isSelected = false
                    }
                    slTips.visibility=View.GONE
                    tvCenter.visibility=View.VISIBLE
                    imgTitleRight.visibility = View.VISIBLE
                    clMenu.visibility = View.VISIBLE
                    tvDelete.visibility = View.GONE
                    mAdapter.draggableModule.isDragEnabled = false
                    // Disarms the one-shot statistic, so leaving select mode without deleting or
                    // dragging reports no effect.
                    effectReported = true

                    imgRight.visibility = View.VISIBLE
                    tvRight.visibility = View.GONE
                } else {
                    finish()
                }
            }

            tvCenter.visibility = View.VISIBLE
            tvCenter.text = mAtlasModel.name

            imgRight.visibility = View.VISIBLE
            imgRight.setImageResource(R.drawable.common_muti_sel_selector)
            imgRight.setOnClickListener {

                // Enters select mode. The view changes mirror the exit branch of the back button.
                inSelectMode = true
                imgRight.isSelected = inSelectMode
                mAdapter.setSelectMode(inSelectMode)

                slTips.visibility=View.VISIBLE
                tvCenter.visibility=View.GONE
                imgTitleRight.visibility = View.GONE
                clMenu.visibility = View.GONE
                tvDelete.visibility = View.VISIBLE

                mAdapter.draggableModule.isDragEnabled = true

                onClickStatist("Note", "PDF_BATCH_OPERATE_CLICK")

                // Arms the statistic so the first delete or drag in this select session reports
                // PDF_BATCH_OPERATE_EFFECT exactly once.
                effectReported = false

                imgRight.visibility = View.GONE
                tvRight.visibility = View.VISIBLE
            }

            tvRight.visibility = View.GONE
            tvRight.text = tvRight.resources.getString(R.string.note_select_all)
            tvRight.setOnClickListener {
                // Toggles between all and none. With 3 of 5 selected, one press selects all 5 and
                // a second press clears them all.
                val isAllSelected = pictureList.all { it.isSelected }
                pictureList.forEach {
                    it.isSelected = !isAllSelected
                }
                mAdapter.notifyDataSetChanged()
            }

            imgTitleRight.visibility = View.VISIBLE
            imgTitleRight.setImageResource(R.drawable.ic_edit_pdf)
            imgTitleRight.setOnClickListener {
                showRenameDialog()
            }

            tvDelete.setOnClickListener {
                // Does nothing when no picture is selected.
                if (pictureList.count { it.isSelected } > 0) {

                    // Deleting every picture removes the whole atlas instead, and the dialog text
                    // warns about this.
                    val isAllDelete = pictureList.all { it.isSelected }

                    val dialog = CommonDialog(mContext)
                    dialog.allowCancel(false)
                    dialog.setTitleText(tvDelete.resources.getString(if (isAllDelete) R.string.note_warn_delete_sel_last_image else R.string.note_warn_delete_sel_image))
                    dialog.setRightText(tvDelete.resources.getString(R.string.common_delete))
                    dialog.setLeftText(tvDelete.resources.getString(R.string.common_cancel))
                    dialog.setRightClickListener {
                        it.dismiss()

                        if (!effectReported) {
                            onStatist("1", "Note", "PDF_BATCH_OPERATE_EFFECT")
                            effectReported = true
                        }

                        if (!isAllDelete) {

                            // Removes the selected database rows by id while the selection flags
                            // are still set.
                            pdfViewModel.deletePictureModelByIds(pictureList.asSequence()
                                .filter { it.isSelected }.map { it.id }.toList())

                            // Collected before removal so their image files can still be deleted
                            val files =
                                pictureList.asSequence().filter { it.isSelected }.map { it }
                                    .toList()

                            // Drops the selected pictures from the shown list before it is
                            // refreshed.
                            pictureList.removeAll { it.isSelected }

                            // File deletion runs off the main thread and uses the models captured
                            // above, so it does not depend on pictureList.
                            pdfViewModel.launchOnIO {

                                files.forEach { model ->
                                    FileUtils.deleteFileAt(model.originPath)
                                    FileUtils.deleteFileAt(model.curPath)
                                }

                            }

                            mAdapter.notifyDataSetChanged()

                            mAtlasModel.updateTime = System.currentTimeMillis()
                            // At least one picture remains here, because the all-selected case
                            // goes to the else branch, so first() has an element to use as the new
                            // cover.
                            mAtlasModel.pictureNum = pictureList.size
                            mAtlasModel.coverPath = pictureList.first().curPath

                            pdfViewModel.updateAtlas(mAtlasModel)

                            showToast(tvDelete.resources.getString(R.string.note_toast_image_deleted))

                        } else {

                            // Deletes the atlas record, its picture records and its folder under
                            // picturePath named by the atlas id, then closes the screen.
                            pdfViewModel.deleteAtlasById(mAtlasModel.id)
                            pdfViewModel.deletePictureByaId(mAtlasModel.id)

                            pdfViewModel.launchOnIO {
                                FileUtils.deleteRecursively(File("${NoteConstant.picturePath}/${mAtlasModel.id}"))
                            }

                            finish()

                        }
                    }
                    dialog.setLeftClickListener {
                        it.dismiss()
                    }
                    dialog.show()
                }
            }

            addText.setOnClickListener {
                onClickStatist("Note", "PDF_PICTURE_ADD_CLICK")

                // Free slots up to 20 pictures. With 17 pictures the scanner is allowed 3 more;
                // with 20 only a warning is shown.
                val maxAddNum = 20 - pictureList.size
                if (maxAddNum <= 0) {
                    showToast(resources.getString(R.string.note_warn_max_image_num_20))
                } else {
                    // Opens the scanner in add mode and passes the atlas id so new pictures join
                    // this atlas.
                    val bundle = Bundle().apply {
                        putBoolean("PDF_SCANNER_IS_ADD_INTENT_KEY", true)
                        putInt("PDF_SCANNER_IS_ADD_MAX_INTENT_KEY", maxAddNum)
                        putLong("PDF_SCANNER_AID_INTENT_KEY", mAtlasModel.id)
                    }
                    Router.navigate(this@NoteAtlasActivity, "/note/NoteScannerActivity", bundle)
                }
            }

            pdfText.setOnClickListener {
                onClickStatist("Note", "PDF_TO_PDF_CLICK")

                val bundle = Bundle().apply {
                    // The PDF and collage screens both get the whole atlas model under the same
                    // key.
                    putSerializable("NOTE_PDF_VIEW_INTENT_KEY", mAtlasModel)
                }

                Router.navigate(this@NoteAtlasActivity, "/note/NotePDFViewActivity", bundle)
            }

            collageText.setOnClickListener {
                onClickStatist("Note", "PDF_TO_COLLAGE_CLICK")

                val bundle = Bundle().apply {
                    putSerializable("NOTE_PDF_VIEW_INTENT_KEY", mAtlasModel)
                }

                Router.navigate(this@NoteAtlasActivity, "/note/NoteCollageActivity", bundle)
            }

            mAdapter = NotePictureAdapter(R.layout.note_picture_item, pictureList)

            // Dragging is enabled only in select mode, so these callbacks only fire there.
            mAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {

                }

                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    // Takes a snapshot of the index values in their order before the drag.
                    indexList.clear()

                    indexList.addAll(pictureList.map { it.index })
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

                    // The positions keep their index values, so moved pictures take over the index of their new slot
                    pictureList.forEachIndexed { index, pdfPictureModel ->
                        if (pdfPictureModel.index != indexList[index]) {
                            pdfPictureModel.index = indexList[index]
                            pdfViewModel.updatePictureIndex(pdfPictureModel.id, indexList[index])
                        }
                    }

                    mAtlasModel.updateTime = System.currentTimeMillis()
                    // The first picture may have changed, so the cover follows the new first item.
                    mAtlasModel.coverPath = pictureList.first().curPath

                    pdfViewModel.updateAtlas(mAtlasModel)

                    mAdapter.notifyDataSetChanged()

                    // A reorder counts as a batch effect, reported once per select session.
                    if (!effectReported) {
                        onStatist("1", "Note", "PDF_BATCH_OPERATE_EFFECT")
                        effectReported = true
                    }
                }

            })

            // In select mode a tap toggles that picture's flag; otherwise it opens the editor at
            // the tapped position.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                if (inSelectMode) {
                    pictureList[position].isSelected = !pictureList[position].isSelected
                    this@NoteAtlasActivity.mAdapter.notifyItemChanged(position)
                } else {
                    val bundle  = Bundle().apply {
                        putSerializable("PDF_MODIFY_INTENT_KEY", mAtlasModel)
                        putInt("PDF_MODIFY_INDEX_INTENT_KEY", position)
                    }
                    Router.navigate(this@NoteAtlasActivity, "/note/NotePDFEditActivity", bundle)
                }
            }

            picRecyclerView.adapter = mAdapter
            (picRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            pdfViewModel.pictures.observe(this@NoteAtlasActivity, Observer {
                // Each emission replaces the adapter's items with the loaded pictures.
                mAdapter.setList(it)
            })
        }
    }

    /**
     * Filled in onItemDragStart and read in onItemDragEnd.
     */
    private val indexList = arrayListOf<Long>()

    /**
     * Starts true, so nothing is reported until select mode is entered.
     */
    private var effectReported = true

    /**
     * Returns false for an empty name or one longer than 20 characters and writes the matching
     * warning into the dialog's hint view. Callers set that view's visibility themselves. For
     * example, a 21-character name gets the length warning.
     */
    private fun validateName(nickName: String): Boolean {
        val isEmpty = TextUtils.isEmpty(nickName)
        return if (isEmpty) {
            renameDialog?.tvNickNameSheet?.text =
                renameDialog?.tvNickNameSheet?.resources?.getString(R.string.note_alert_enter_pdf_name)
            false
        } else if (nickName.length > 20) {
            renameDialog?.tvNickNameSheet?.text =
                renameDialog?.tvNickNameSheet?.resources?.getString(R.string.note_warn_title_length_20)
            false
        } else {
            true
        }
    }

    private var renameDialog: NoteRenameSheetDialog? = null

    /**
     * Cleans the rename field as the user types and shows or hides the warning.
     */
    private val renameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            renameDialog?.apply {
                if (s.isNullOrEmpty()) {
                    tvNickNameSheet?.visibility = View.VISIBLE
                } else {
                    val oldText = mEditText.text.toString()
                    // If filtering the trimmed text changes it, the field is rewritten and the
                    // cursor moved to the end. That setText fires this callback again, but on that
                    // pass the text already matches, so it stops.
                    val newText = AccountUtils.stringFilter(oldText.trim())
                    if (oldText.trim() != newText) {
                        mEditText.setText(newText)
                        mEditText.setSelection(mEditText.length())
                    }
                    // Only shows or hides the warning here; saving happens on the confirm button.
                    tvNickNameSheet?.visibility =
                        if (validateName(newText)) View.INVISIBLE else View.VISIBLE
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    private fun showRenameDialog() {
        // The dialog is created when needed and reused while open. Every close path sets it back
        // to null, so the next open builds a new one.
        if (null == renameDialog) renameDialog = NoteRenameSheetDialog()
        renameDialog?.apply {
            setInitialName(mAtlasModel.name)
            setTextWatcher(renameWatcher)
            setClickListener {
                when (it?.id) {
                    R.id.ivYes -> {
                        val newName = getmEditText().text.trim().toString()
                        // An unchanged name closes the dialog without saving or reporting.
                        if (newName == mAtlasModel.name) {
                            renameDialog?.dismiss()
                            renameDialog = null
                            return@setClickListener
                        }
                        if (validateName(newName)) {
                            onStatist("1", "Note", "PDF_RENAME_SUCCESS")
                            tvNickNameSheet.visibility = View.INVISIBLE

                            // A name already in use shows a toast and keeps the dialog open.
                            if (mNameList.contains(newName)) {
                                showToast(this@NoteAtlasActivity.resources.getString(R.string.note_warn_pdf_name_exist))
                                return@setClickListener
                            }

                            // Saves the new name with a fresh update time and shows it in the
                            // title.
                            mAtlasModel.updateTime = System.currentTimeMillis()
                            mAtlasModel.name = newName

                            pdfViewModel.updateAtlas(mAtlasModel)

                            mViewBinding.apply {
                                tvCenter.text = newName
                            }

                            renameDialog?.dismiss()
                            renameDialog = null
                        } else {
                            tvNickNameSheet.visibility = View.VISIBLE
                        }
                    }
                    R.id.ivNo -> {
                        renameDialog?.dismiss()
                        renameDialog = null
                    }
                }
            }
        }
        renameDialog?.show(supportFragmentManager, "")
        // Dismissing by any means, such as swiping the sheet away, also clears the reference.
        renameDialog?.setOnDismissListener {
            renameDialog?.dismiss()
            renameDialog = null
        }
    }
}
