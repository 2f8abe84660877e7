/*
 * Shows one picture under a row of filter previews, lets the user pick a filter and returns the
 * choice to the caller. On start it reads the PictureModel extra and takes its filterType as the
 * selected index. It renders the picture through PictureProcessUtil and passes the bitmap to
 * NotePDFViewModel.loadFilterBitmap while a loading dialog is shown. The filterBitmaps result
 * fills the adapter and the large preview, and item clicks move filterIndex. Confirm returns
 * filterIndex and the apply-all switch state with RESULT_OK; cancel leaves without setting a
 * result.
 */
package com.galnolor.note.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.ext.load
import com.galnolor.common.utils.DensityUtil
import com.galnolor.note.ColorRes
import com.galnolor.note.NoteLayoutRes
import com.galnolor.note.adapter.PDFPicFilterAdapter
import com.galnolor.note.databinding.NoteEditFilterActivityBinding
import com.galnolor.note.model.PicSelModel
import com.galnolor.note.picture.PictureProcessUtil
import com.galnolor.note.viewmodel.NotePDFViewModel
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/note/NotePDFFilterActivity")
class NotePDFFilterActivity : BaseNoteVMActivity<NoteEditFilterActivityBinding>() {

    /**
     * Position of the selected filter in the preview list; it starts from the picture's filterType
     * and is the value confirm returns.
     */
    private var filterIndex = 0
    private lateinit var mFilterAdapter: PDFPicFilterAdapter
    private var pictureModel: PictureModel? = null
    private val filterItems = arrayListOf<PicSelModel>()
    private val notePdfViewModel by viewModel<NotePDFViewModel>()

    override fun createBinding() = NoteEditFilterActivityBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel {
        return notePdfViewModel
    }

    override fun initView() {
        super.initView()

        (intent.getSerializableExtra("PDF_FILTER_INTENT_KEY") as PictureModel)?.let { pic ->
            pictureModel = pic
            filterIndex = pic.filterType
            val bitmap =
                PictureProcessUtil.processPicture(this, pic, PictureProcessUtil.ProcessType.FILTER)
            // The loading dialog is shown only when a bitmap was produced; otherwise no filter
            // bitmaps are requested and the list stays empty.
            bitmap?.let {
                showLoadingDialog()
                notePdfViewModel.loadFilterBitmap(this, it)
            }
        }

        mViewBinding.titleBar.imgLeft.isGone = true
        mViewBinding.confirmImage.setOnClickListener {
            val result = Intent()
            result.putExtra("PDF_FILTER_INTENT_RESULT_KEY_TYPE", filterIndex)
            result.putExtra(
                "PDF_FILTER_INTENT_RESULT_KEY_APPLY_ALL", mViewBinding.switchFilter.isChecked
            )
            setResult(Activity.RESULT_OK, result)
            onBackPressed()
        }
        mViewBinding.cancelImage.setOnClickListener {
            onBackPressed()
        }
        mFilterAdapter = PDFPicFilterAdapter(NoteLayoutRes.note_pdf_filter_item, filterItems)
        mViewBinding.filterList.let {
            it.adapter = mFilterAdapter
            it.post(FilterDecorationTask(it, this))
        }
        mFilterAdapter.setOnItemClickListener { _, _, position ->
            if (position == filterIndex) return@setOnItemClickListener
            filterIndex = position

            filterItems.forEachIndexed { index, edFilterModel ->
                edFilterModel.isSelected = index == position
            }
            // Every selection flag was rewritten above, so the whole list is redrawn rather than
            // only the old and new positions.
            mFilterAdapter.notifyDataSetChanged()
            mViewBinding.imgFilter.load(this, filterItems[filterIndex].bitmap)
        }
        notePdfViewModel.filterBitmaps.observe(this) {
            // Each bitmap becomes a PicSelModel whose isSelected is true only at filterIndex; for
            // example, filterType 2 marks the third entry.
            mFilterAdapter.setList(it.mapIndexed { index, bitmap ->
                PicSelModel(
                    bitmap = bitmap,
                    isSelected = index == filterIndex,
                )
            })
            // Scrolls to the selected entry only when a picture was read from the intent.
            pictureModel?.let {
                mViewBinding.filterList.smoothScrollToPosition(filterIndex)
            }
            mViewBinding.imgFilter.load(this, filterItems[filterIndex].bitmap)
            // Closes the dialog that was opened before loadFilterBitmap.
            dismissLoading()
        }
    }

    /**
     * Adds the item spacing once the list can be measured; it is posted to the RecyclerView's
     * queue, so it runs after initView returns.
     */
    class FilterDecorationTask(
        private val view: RecyclerView,
        private val activity: NotePDFFilterActivity
    ) :
        Runnable {
        /**
         * A 1080 px wide screen where 352 dp is 1056 px gives (1080 - 1056) / 4 = 6 px between
         * items.
         */
        override fun run() {
            // spread the remaining screen width as gaps between the filter items
            ((DensityUtil.getScreenWidth(activity) - DensityUtil.dp2px(
                activity,
                352f
            )) / 4)
                .let {
                    // The divider color is transparent, so only the spacing is visible.
                    view.addItemDecoration(
                        DefaultItemDecoration(
                            ContextCompat.getColor(
                                activity,
                                ColorRes.common_transparent
                            ), it, -1
                        )
                    )
                }
        }
    }
}
