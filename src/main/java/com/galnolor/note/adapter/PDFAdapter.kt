/*
 * Binds each PDFModel to a list row: its name, its modification time formatted with
 * DateFormats.secondFormat, a selected state on the root layout, and a cover image. The menu icon
 * is registered for child clicks, so the hosting screen receives those taps through the adapter's
 * child-click listener.
 */
package com.galnolor.note.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galnolor.common.constant.DateFormats
import com.galnolor.common.db.model.PDFModel
import com.galnolor.note.NoteDrawables
import com.galnolor.note.ViewIds
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PDFAdapter(resId: Int, list: MutableList<PDFModel>) : BaseQuickAdapter<PDFModel, BaseViewHolder>(resId, list) {

    init {
        addChildClickViewIds(ViewIds.imgMenu)
    }

    override fun convert(holder: BaseViewHolder, item: PDFModel) {
        holder.setText(ViewIds.tvName, item.name)
        holder.setText(
            ViewIds.tvTime, DateFormats.secondFormat.format(
                item.modifyTime
            )
        )
        // Rows are reused, so the selected state is set on every bind rather than only when
        // isSelect is true.
        holder.getView<ConstraintLayout>(ViewIds.clRoot).isSelected = item.isSelect
        // An empty cover path shows the default PDF drawable instead, which also replaces any
        // image left on a recycled row.
        if (item.coverPath.isNotEmpty()) {
            Glide.with(context).load(item.coverPath).into(holder.getView<ImageView>(ViewIds.imgCover))
        } else {
            holder.getView<ImageView>(ViewIds.imgCover).setImageResource(NoteDrawables.ic_def_pdf)
        }
    }
}
