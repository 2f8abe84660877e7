/*
 * Adapter for preset EQ cards showing a name, a background image and a selection marker taken from
 * isSelect. Before the base binding runs, each card is given a size that fits two cards across the
 * screen at a fixed aspect ratio.
 */
package com.galnolor.device.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.common.utils.DensityUtil
import com.galnolor.device.ViewIds
import com.galnolor.device.model.eq.EQModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DefaultEQAdapter(resId: Int, list:MutableList<EQModel>): BaseQuickAdapter<EQModel, BaseViewHolder>(resId,list) {
    override fun convert(holder: BaseViewHolder, item: EQModel) {
        holder.getView<ImageView>(ViewIds.imgSelect).isSelected = item.isSelect
        holder.setText(ViewIds.tvName,item.name)
        holder.setImageResource(ViewIds.imgBg,item.resId)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val rootView = holder.itemView
        val layoutParmas = rootView.layoutParams as RecyclerView.LayoutParams
        // Screen width minus 66dp of spacing, split across two columns. For example, a 1080px
        // screen at 3x density gives (1080 - 198) / 2 = 441px.
        val itemWidth = (DensityUtil.getScreenWidth(context)- DensityUtil.dpToPx(context,66f))/2
        // Keeps a 156:90 width-to-height ratio; with integer division, 441 * 90 / 156 = 254.
        layoutParmas.height = (itemWidth * 90) / 156
        layoutParmas.width = itemWidth

        rootView.layoutParams = layoutParmas
        super.onBindViewHolder(holder, position)
    }
}
