/*
 * Binds each CloudDiskInfo to a row of the given layout, showing its name and icon. It also
 * mirrors the item's isSelected flag onto the row root, so the list can show which disk is chosen.
 */
package com.galnolor.note.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.galnolor.note.ViewIds
import com.galnolor.note.model.CloudDiskInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CloudDiskSettingAdapter(res: Int, list: MutableList<CloudDiskInfo>): BaseQuickAdapter<CloudDiskInfo, BaseViewHolder>(res, list){

    override fun convert(holder: BaseViewHolder, item: CloudDiskInfo) {
        with(holder){
            getView<TextView>(ViewIds.tvName).text = item.name
            getView<ImageView>(ViewIds.imgIcon).setImageResource(item.iconRes)
            // The selected state is written on every bind, so a recycled row never keeps the
            // previous item's selection.
            getView<RelativeLayout>(ViewIds.rlRoot).setSelected(item.isSelected)
        }
    }
}
