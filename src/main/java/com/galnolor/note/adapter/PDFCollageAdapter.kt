/*
 * Shows each collage image path from the list in the imgCollage view of the given layout, using
 * the shared loadImage extension.
 */
package com.galnolor.note.adapter

import android.widget.ImageView
import com.galnolor.common.ext.loadImage
import com.galnolor.note.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PDFCollageAdapter(resId: Int, list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(resId, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
       holder.getView<ImageView>(ViewIds.imgCollage).loadImage(context, item)
    }

}
