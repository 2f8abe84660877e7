/*
 * Draggable adapter for managing saved custom EQ entries. Each row shows the entry's name, and
 * rows flagged isUnableDelete show an error layout. Taps on the delete and edit icons are passed
 * to the base adapter's child-click listener.
 */
package com.galnolor.device.adapter

import android.view.View
import android.widget.RelativeLayout
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.device.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EQSettingAdapter(resId: Int, list: MutableList<CustomEQDBModel>):
    BaseQuickAdapter<CustomEQDBModel, BaseViewHolder>(resId, list), DraggableModule {

    /**
     * Registered once at construction, so the two icons are clickable in every row.
     */
    init {
        addChildClickViewIds(ViewIds.imgDelete)
        addChildClickViewIds(ViewIds.imgEdit)
    }

    override fun convert(holder: BaseViewHolder, item: CustomEQDBModel) {

        holder.setText(ViewIds.tvName, item.name)
        // Both branches set visibility because recycled holders keep the previous row's state.
        if (item.isUnableDelete) {
            holder.getView<RelativeLayout>(ViewIds.clError).visibility = View.VISIBLE
        } else {

            holder.getView<RelativeLayout>(ViewIds.clError).visibility = View.GONE
        }
    }
}
