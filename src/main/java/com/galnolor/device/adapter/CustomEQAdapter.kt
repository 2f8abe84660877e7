/*
 * Adapter that lists saved custom EQ entries by name and marks as selected the entry whose
 * selected_time is the largest in the current data.
 */
package com.galnolor.device.adapter

import android.widget.TextView
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.device.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomEQAdapter(resId: Int, list: MutableList<CustomEQDBModel>): BaseQuickAdapter<CustomEQDBModel, BaseViewHolder>(resId,list) {
    override fun convert(holder: BaseViewHolder, item: CustomEQDBModel) {
        // Scans the whole data list on every bind, so the cost of each bind grows with the list
        // size.
        val maxItem  = data.maxByOrNull { it.selected_time }
        maxItem?.selected_time?.let {
            // Compares by value, so entries that tie for the largest selected_time are all marked
            // selected.
            holder.getView<TextView>(ViewIds.tvName).isSelected = it == item.selected_time
        }

        holder.setText(ViewIds.tvName,item.name)
    }
}
