/*
 * Shows the images of one atlas as a scrollable preview and shares them as a PDF. initView reads
 * the AtlasModel from the intent, fills the title bar and wires the share button. It then builds
 * the list and asks the view model for the atlas's pictures. Results come back through two
 * LiveData observers, which fill the adapter and close the loading dialog. The adapter is assigned
 * before the observers are registered, so an early emission finds it ready.
 */
package com.galnolor.note.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.utils.FileUtils
import com.galnolor.common.widget.LinearItemDecoration
import com.galnolor.note.ColorRes
import com.galnolor.note.NoteLayoutRes
import com.galnolor.note.adapter.PDFViewAdapter
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.databinding.NotePdfViewActivityBinding
import com.galnolor.note.viewmodel.NotePDFViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

@Route(path = "/note/NotePDFViewActivity")
class NotePDFViewActivity : BaseNoteVMActivity<NotePdfViewActivityBinding>() {

    /**
     * Koin-provided view model; getViewModel also hands it back.
     */
    private val pdfViewModel: NotePDFViewModel by viewModel()

    // Backing list of the adapter; holds the image paths the PDF is built from.
    private val pictures = ArrayList<String>()
    /**
     * Assigned in initView before the observers that call setList are registered.
     */
    private lateinit var mAdapter: PDFViewAdapter
    /**
     * Set from the intent extra at the start of initView; every later step reads its name or id.
     */
    private lateinit var mAtlasModel: AtlasModel

    override fun createBinding(): NotePdfViewActivityBinding =
        NotePdfViewActivityBinding.inflate(layoutInflater)

    @Suppress("DEPRECATION")
    override fun initView() {
        super.initView()
        // The non-null cast throws if the extra is missing or is not an AtlasModel.
        mAtlasModel = intent.getSerializableExtra("NOTE_PDF_VIEW_INTENT_KEY") as AtlasModel
        with(binding) {
            titleBar.apply {
                imgLeft.setOnClickListener {
                    finish()
                }
                tvCenter.visibility = View.VISIBLE
                tvCenter.text = mAtlasModel.name
            }

            tvShare.setOnClickListener {
                onClickStatist("Note", "PDF_PREVIEW_SHARE_CLICK")
                // The cached PDF is found by atlas name alone: an atlas named Trip maps to
                // sharePdfPath + "/Trip.pdf".
                val file = NoteConstant.sharePdfPath + "/" + mAtlasModel.name + ".pdf"
                if (File(file).exists()) {
                    FileUtils.shareFile(tvShare.context, file)
                } else {
                    // No PDF exists yet, so the current picture paths are passed to build one; if
                    // the pictures have not loaded yet, this list may be empty.
                    launchWithDialog {
                        pdfViewModel.saveAndSharePDF(
                            this@NotePDFViewActivity,
                            mAtlasModel.name,
                            pictures,
                            mAtlasModel.id
                        )
                    }
                }
            }

            mAdapter = PDFViewAdapter(NoteLayoutRes.note_pdf_view_item, pictures)

            val mDividerItemDecoration03 = LinearItemDecoration(
                this@NotePDFViewActivity,
                ContextCompat.getColor(this@NotePDFViewActivity, ColorRes.common_transparent)
            )
            // The divider colour is transparent, so it only adds a 6-unit gap between items.
            mDividerItemDecoration03.setDividerHeight(6)
            recyclerView.addItemDecoration(mDividerItemDecoration03)

            recyclerView.adapter = mAdapter
        }
        // The result does not return here; it arrives through the pictures observer below.
        launchWithDialog {
            pdfViewModel.findPictures(mAtlasModel.id)
        }

        pdfViewModel.pictures.observe(this, Observer {
            // Each loaded model contributes only its curPath, in the order the view model emitted
            // them.
            mAdapter.setList(it.map { m -> m.curPath })
            dismissLoading()
        })
        // Closes the dialog opened for saveAndSharePDF once saving reports completion.
        pdfViewModel.saveFinished.observe(this) { dismissLoading() }

    }

    override fun getViewModel(): BaseViewModel {
        return pdfViewModel
    }
}
