/*
 * Lets the user reorder the pages by dragging and returns the new order as indices into the
 * original list. The list of strings from the intent is copied into originalItems, while the list
 * object itself is handed to PDFSortAdapter as sortedItems. On finish, computeSortIndices compares
 * the two lists.
 */
package com.galnolor.note.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.note.ColorRes
import com.galnolor.note.DrawableIds
import com.galnolor.note.NoteLayoutRes
import com.galnolor.note.adapter.PDFSortAdapter
import com.galnolor.note.databinding.NoteEditSortActivityBinding

@Route(path = "/note/NotePDFSortActivity")
class NotePDFSortActivity : BaseNoteActivity<NoteEditSortActivityBinding>() {

    private val originalItems = arrayListOf<String>()
    private var sortedItems = arrayListOf<String>()
    private lateinit var mAdapter: PDFSortAdapter

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, ColorRes.common_bct)
    }

    override fun createBinding(): NoteEditSortActivityBinding {
        return NoteEditSortActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Without the extra, both lists stay empty and the result is an empty list.
        intent.getSerializableExtra("PDF_SORT_INTENT_KEY")?.let {
            sortedItems = it as ArrayList<String>
            // This is a separate copy, so the starting order survives any changes made to
            // sortedItems.
            originalItems.addAll(sortedItems)
        }

        mViewBinding.titleBar.let {to ->
            to.clRoot.background = ContextCompat.getDrawable(this,ColorRes.common_bct)
            to.imgLeft.let { left ->
                left.setImageResource(DrawableIds.ic_close)
                left.setOnClickListener {
                    // Closing logs the event without "1" and sets no result; finishing logs it
                    // with "1".
                    onClickStatist("Note", "NOTE_PICTURE_SORT")
                    onBackPressed()
                }
            }
            to.imgRight.let { right ->
                right.isVisible = true
                right.setImageResource(DrawableIds.ic_finish)
                right.setOnClickListener {
                    onClickStatist("Note", "NOTE_PICTURE_SORT", "1")

                    val data=Intent()
                    data.putExtra("PDF_SORT_INTENT_RESULT_KEY", computeSortIndices())
                    setResult(Activity.RESULT_OK, data)
                    onBackPressed()
                }
            }
        }

        mAdapter = PDFSortAdapter(
            NoteLayoutRes.note_edit_sort_item,
            sortedItems
        )
        mAdapter.draggableModule.isDragEnabled = true
        mAdapter.draggableModule.itemTouchHelperCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        mViewBinding.recyclerView.adapter = mAdapter
    }

    // for every item in its new order, the index it had before sorting
    private fun computeSortIndices(): ArrayList<Int> {
        // Each entry is the first matching index in the original order; for example, [a, b, c]
        // reordered to [c, a, b] yields [2, 0, 1]. Equal strings all map to their first match.
        val result = arrayListOf<Int>()
        sortedItems.forEach {
            result.add(originalItems.indexOf(it))
        }
        return result
    }
}
