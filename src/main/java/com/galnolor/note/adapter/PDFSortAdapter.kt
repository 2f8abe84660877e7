/*
 * Shows PDF page image paths as draggable rows, loading each path with Glide. Before every bind it
 * sizes the row to a third of the screen width minus 64 dp, so page thumbnails keep one height
 * whatever the image size.
 */
package com.galnolor.note.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.common.utils.DensityUtil
import com.galnolor.note.ViewIds
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PDFSortAdapter(resId: Int, list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(resId, list), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(holder.getView<ImageView>(ViewIds.imgPdf))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Example: on a 1080 px screen at 3x density, 64 dp is 192 px, so the row height is (1080
        // - 192) / 3 = 296 px.
        params.height = (DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 64f)) / 3
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        holder.itemView.layoutParams = params;
        // Layout params are set before the base bind, so the row already has its size when its
        // content is bound.
        super.onBindViewHolder(holder, position)
    }
}
