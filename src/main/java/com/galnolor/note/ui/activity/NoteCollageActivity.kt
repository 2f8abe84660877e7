/*
 * Shows the pictures of one atlas, passed in as an AtlasModel extra, and lets the user save or
 * share them merged into one picture. Loading and merging run through NotePDFViewModel inside
 * launchWithDialog. Results come back through the pictures and shareResult LiveData observers, and
 * each observer closes the loading dialog. Once shareResult has reported a path, later shares
 * reuse that file instead of merging again.
 */
package com.galnolor.note.ui.activity

import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.utils.FileUtils
import com.galnolor.note.NoteLayoutRes
import com.galnolor.note.NoteString
import com.galnolor.note.adapter.PDFCollageAdapter
import com.galnolor.note.databinding.NoteCollageActivityBinding
import com.galnolor.note.viewmodel.NotePDFViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/note/NoteCollageActivity")
class NoteCollageActivity : BaseNoteVMActivity<NoteCollageActivityBinding>() {

    private val pdfViewModel by viewModel<NotePDFViewModel>()
    /**
     * The same list is handed to the adapter and passed to saveMergedBitmap as the paths to merge.
     */
    private val selectedPaths = ArrayList<String>()
    private lateinit var mAdapter: PDFCollageAdapter
    /**
     * Stays empty until shareResult reports a path; the share button checks it for emptiness to
     * decide whether to merge first.
     */
    private var savedPath = ""
    private lateinit var mAtlasModel: AtlasModel

    override fun getViewModel(): BaseViewModel = pdfViewModel

    override fun createBinding(): NoteCollageActivityBinding {
        return NoteCollageActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The cast throws if the extra is missing or is not an AtlasModel, so callers must put one
        // under this key.
        mAtlasModel = intent.getSerializableExtra("NOTE_PDF_VIEW_INTENT_KEY") as AtlasModel
        mViewBinding.titleBar.imgLeft.setOnClickListener { finish() }
        mViewBinding.titleBar.tvCenter.isVisible = true
        mViewBinding.titleBar.tvCenter.text = mAtlasModel.name
        mViewBinding.saveText.setOnClickListener {
            onClickStatist("Note", "PDF_COLLAGE_SAVE_CLICK")
            launchWithDialog {
                pdfViewModel.saveMergedBitmap(this@NoteCollageActivity, selectedPaths, mAtlasModel.id)
            }
        }
        mViewBinding.shareText.setOnClickListener {
            onClickStatist("Note", "PDF_COLLAGE_SHARE_CLICK")
            // Reuse the already saved picture when there is one
            if (savedPath.isNotEmpty()) {
                FileUtils.shareFile(this@NoteCollageActivity, savedPath)
            } else {
                launchWithDialog {
                    // The path returned by this call is shared at once rather than waiting for
                    // shareResult to fill savedPath.
                    val path = pdfViewModel.saveMergedBitmap(this@NoteCollageActivity, selectedPaths, mAtlasModel.id, true)
                    FileUtils.shareFile(this@NoteCollageActivity, path)
                }
            }
        }
        mViewBinding.recyclerView.adapter = PDFCollageAdapter(NoteLayoutRes.note_collage_item, selectedPaths).also { mAdapter = it }
        launchWithDialog {
            pdfViewModel.findPictures(mAtlasModel.id)
        }
        // Maps each picture to its curPath; this observer also closes the dialog opened for
        // findPictures.
        pdfViewModel.pictures.observe(this) {
            mAdapter.setList(it.map { model -> model.curPath })
            dismissLoading()
        }
        pdfViewModel.shareResult.observe(this) {
            dismissLoading()
            savedPath = it.first
            // The toast shows only for a non-empty path whose second flag is false; an empty path
            // still overwrites savedPath, so the next share merges again.
            if (it.first.isNotEmpty() && !it.second) {
                showToast(mContext.resources.getString(NoteString.note_save_long_picture_success))
            }
        }
    }
}
