/*
 * Binds each CloudDiskInfo in the given list to one row of the layout whose id is passed in. Each
 * bind writes the item's name into tvName and its iconRes drawable into imgIcon, so that layout
 * must contain both views.
 */
package com.galnolor.note.adapter

import android.widget.ImageView
import android.widget.TextView
import com.galnolor.note.ViewIds
import com.galnolor.note.model.CloudDiskInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CloudDiskAdapter(res: Int, list: MutableList<CloudDiskInfo>): BaseQuickAdapter<CloudDiskInfo, BaseViewHolder>(res, list){
    override fun convert(holder: BaseViewHolder, item: CloudDiskInfo) {
        with(holder){
            getView<TextView>(ViewIds.tvName).text = item.name
            getView<ImageView>(ViewIds.imgIcon).setImageResource(item.iconRes)
        }
    }
}
