/*
 * Shows each PDFFilterModel as a thumbnail that Glide loads from its path. The surrounding
 * RelativeLayout's selected state mirrors item.isSelected, so the chosen filter can be
 * highlighted.
 */
package com.galnolor.note.adapter

import android.widget.ImageView
import android.widget.RelativeLayout

import com.galnolor.note.ViewIds
import com.galnolor.note.model.PDFFilterModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PDFFilterAdapter(resId: Int, list: MutableList<PDFFilterModel>) : BaseQuickAdapter<PDFFilterModel, BaseViewHolder>(resId, list) {

    override fun convert(holder: BaseViewHolder, item: PDFFilterModel) {
        val imgBg = holder.getView<ImageView>(ViewIds.imgPdf)
        val rlBg = holder.getView<RelativeLayout>(ViewIds.rlFilter)
        Glide.with(context).load(item.path).into(imgBg)
        // This is set on every bind, so a recycled row does not keep a previous selection.
        rlBg.isSelected = item.isSelected
    }
}
