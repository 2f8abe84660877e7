/*
 * Binds PicSelModel items from the given list to the given layout. Glide loads each item's bitmap
 * into imgPdf, and rlFilter's selected state follows isSelected, so a filter row can mark the
 * chosen item.
 */
package com.galnolor.note.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.galnolor.note.ViewIds
import com.galnolor.note.model.PicSelModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PDFPicFilterAdapter(resId: Int, list: MutableList<PicSelModel>) :
    BaseQuickAdapter<PicSelModel, BaseViewHolder>(resId, list) {

    override fun convert(holder: BaseViewHolder, item: PicSelModel) {

        val imgPdf = holder.getView<ImageView>(ViewIds.imgPdf)
        val filter = holder.getView<RelativeLayout>(ViewIds.rlFilter)

        Glide.with(context).load(item.bitmap).into(imgPdf)

        // Set on every bind so that a recycled row drops the selection of the item it showed
        // before.
        filter.isSelected = item.isSelected


    }

}
