/*
 * Shows PDF page image paths as rows sized to the page format stored in preferences, with A4 as
 * the default. The format is read once when the adapter is built. Each bind then sets the row
 * width from the screen and derives the height from that format's height-to-width ratio.
 */
package com.galnolor.note.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.common.ext.loadImage
import com.galnolor.common.utils.DensityUtil
import com.galnolor.common.utils.Preference
import com.galnolor.note.ViewIds
import com.galnolor.note.constant.PreferenceKeys
import com.galnolor.note.model.PDFPageSize
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PDFViewAdapter(resId: Int, list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(resId, list) {

    /**
     * Delegated preference whose value is the stored page-size index; it falls back to A4's index
     * when nothing is stored.
     */
    private val cloudPageSizePref = Preference(PreferenceKeys.pdfPageSizeKey, PDFPageSize.A4.index)
    private var mPdfCloudPageSize by cloudPageSizePref
    /**
     * Resolved once at construction, so a page-size change saved later only takes effect in a
     * newly created adapter.
     */
    private val pageSize = PDFPageSize.getRectangle(mPdfCloudPageSize)

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(ViewIds.imgPdf).loadImage(context, item)
    }

    /**
     * Width is the screen width minus 32 dp; height keeps the page's height/width ratio. Example:
     * 984 px wide with a page twice as high as wide gives 1968 px.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.width = DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 32f)
        params.height = (params.width * pageSize.height / pageSize.width).toInt()
        // The params are reassigned before the base bind so the row is laid out at the computed
        // size.
        holder.itemView.layoutParams = params;
        super.onBindViewHolder(holder, position)
    }
}
