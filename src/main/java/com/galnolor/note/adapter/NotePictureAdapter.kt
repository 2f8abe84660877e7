/*
 * Shows a note's pictures as a numbered, draggable list. setSelectMode switches every row's
 * selection marker on or off at once, while each marker's checked look comes from that picture's
 * isSelected flag.
 */
package com.galnolor.note.adapter

import android.view.View
import android.widget.ImageView
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.ext.loadImage
import com.galnolor.note.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NotePictureAdapter(resId: Int, list: MutableList<PictureModel>) :
    BaseQuickAdapter<PictureModel, BaseViewHolder>(resId, list), DraggableModule {

    private var selectMode = false

    override fun convert(holder: BaseViewHolder, item: PictureModel) {
        with(holder){
            // The label is one-based: the row at position 0 shows "1".
            setText(ViewIds.tvIndex, (holder.adapterPosition + 1).toString())
            getView<ImageView>(ViewIds.imgPic).loadImage(context, item.curPath)

            getView<ImageView>(ViewIds.imgSel).apply {
                // INVISIBLE rather than GONE keeps the marker's space, so rows do not change
                // layout when select mode is toggled.
                visibility = if (selectMode) View.VISIBLE else View.INVISIBLE
                isSelected= item.isSelected
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, because each row's marker visibility depends on this
     * flag rather than on its own item.
     */
    fun setSelectMode(value: Boolean){
        selectMode = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
