/*
 * Draggable adapter for the device management list. Each row shows the device name, its MAC
 * address, and either the last connection time or a connected indicator, depending on isConnected.
 * The picture is looked up from productCode through CommonJudgeUtils and loaded with Glide. It is
 * blurred when the code is in the product list.
 */
package com.galnolor.device.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.device.ViewIds
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ManagerDeviceAdapter(resId: Int, list: MutableList<ConnectedDeviceModel>):
    BaseQuickAdapter<ConnectedDeviceModel, BaseViewHolder>(resId, list), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: ConnectedDeviceModel) {

        holder.setText(ViewIds.tvName, item.deviceName)
        holder.setText(ViewIds.tvMac, "Mac: ${item.macAddress}")
        val tvTime = holder.getView<TextView>(ViewIds.tvTime)
        tvTime.text = item.lastConnectionTime

        val llConnected = holder.getView<LinearLayout>(ViewIds.llConnected)

        // Exactly one of the two views is visible in each row. Both branches set both views
        // because recycled holders keep the previous row's visibility.
        if (item.isConnected) {
            tvTime.visibility = View.GONE
            llConnected.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.VISIBLE
            llConnected.visibility = View.GONE
        }

        val img = CommonJudgeUtils.instance.getHomepageImageRes(item.productCode)

        // A result of 0 or less starts no image load.
        if (img > 0) {

            if(CommonJudgeUtils.instance.isInProductList(item.productCode)){

                // The blurred drawable is built on the calling thread here, and Glide is then
                // given the finished drawable rather than the resource id.
                Glide.with(context)
                    .load(
                        BitmapUtils.loadBlurredDrawable(context, img)
                    )
                    .into(holder.getView<ImageView>(ViewIds.imgIcon))

            }else{

                Glide.with(context)
                    .load(img)
                    .into(holder.getView<ImageView>(ViewIds.imgIcon))
            }

        }
    }
}
