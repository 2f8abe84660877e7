/*
 * Lists atlas records, showing each one's name, update time, picture count and cover image. Taps
 * on the row's menu icon go to the adapter's child-click listener, so a screen can open a
 * per-atlas menu apart from the row click.
 */
package com.galnolor.note.adapter

import android.widget.ImageView
import com.galnolor.common.constant.DateFormats
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.ext.loadImage
import com.galnolor.note.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NoteAtlasAdapter(resId: Int, list: MutableList<AtlasModel>) :
    BaseQuickAdapter<AtlasModel, BaseViewHolder>(resId, list) {

    init {
        // Registering imgMenu here lets its taps reach the child-click listener instead of
        // counting as a click on the whole row.
        addChildClickViewIds(ViewIds.imgMenu)
    }

    override fun convert(holder: BaseViewHolder, item: AtlasModel) {
        holder.setText(ViewIds.tvName, item.name)
        holder.setText(
            ViewIds.tvTime,
            DateFormats.secondFormat.format(item.updateTime)
        )
        // The count gets an "x" prefix, so an atlas with 12 pictures shows "x12".
        holder.setText(
            ViewIds.tvPicNum,
            "x" + item.pictureNum
        )
        // An empty cover path skips the image load and clears the cover.
        if (item.coverPath.isNotEmpty()) {
            holder.getView<ImageView>(ViewIds.imgCover).loadImage(context, item.coverPath)
        } else {
            holder.getView<ImageView>(ViewIds.imgCover).setImageDrawable(null)
        }


    }
}
