/*
 * Binds PicSelModel items to the given layout. Glide loads each bitmap into imgPdf, and the
 * separate vSel view carries the selection state.
 */
package com.galnolor.note.adapter

import android.view.View
import android.widget.ImageView
import com.galnolor.note.ViewIds
import com.galnolor.note.model.PicSelModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PDFPicSelAdapter(resId: Int, list: MutableList<PicSelModel>) :
    BaseQuickAdapter<PicSelModel, BaseViewHolder>(resId, list) {

    override fun convert(holder: BaseViewHolder, item: PicSelModel) {

        val imgPdf = holder.getView<ImageView>(ViewIds.imgPdf)
        val vSel = holder.getView<View>(ViewIds.vSel)

        Glide.with(context).load(item.bitmap).into(imgPdf)

        // Written on every bind so a recycled row does not keep the previous item's selection
        // mark.
        vSel.isSelected = item.isSelected

    }

}
