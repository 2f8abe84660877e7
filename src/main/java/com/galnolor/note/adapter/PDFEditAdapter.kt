/*
 * Shows each PDF page image path in imgPdf. The loading method depends on the Android version.
 */
package com.galnolor.note.adapter

import android.os.Build
import android.widget.ImageView
import com.galnolor.common.ext.loadBitmap
import com.galnolor.common.ext.loadImage
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.note.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PDFEditAdapter(resId: Int, list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(resId, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // On API 23 and below the path is first decoded with BitmapUtils.decodeBitmap and then
        // shown as a bitmap. If decoding returns null, the view keeps whatever image it had
        // before. Newer versions hand the path straight to loadImage.
        if (Build.VERSION.SDK_INT <= 23) {
            BitmapUtils.decodeBitmap(item, 1, true)?.let {
                holder.getView<ImageView>(ViewIds.imgPdf).loadBitmap(context, it)
            }
        } else {
            holder.getView<ImageView>(ViewIds.imgPdf).loadImage(context, item)
        }
    }
}
