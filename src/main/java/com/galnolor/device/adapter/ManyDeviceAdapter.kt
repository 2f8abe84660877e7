/*
 * Draggable adapter that lists AnkerWorkDevice entries with a name and a picture loaded by Glide.
 * The picture is looked up from productCode and blurred when CommonJudgeUtils reports the code in
 * its product list.
 */
package com.galnolor.device.adapter

import android.widget.ImageView
import com.galnolor.ankerwork.deviceExport.model.AnkerWorkDevice
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.device.ViewIds
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ManyDeviceAdapter(resId: Int, list: MutableList<AnkerWorkDevice>): BaseQuickAdapter<AnkerWorkDevice, BaseViewHolder>(resId,list),
    DraggableModule {


    override fun convert(holder: BaseViewHolder, item: AnkerWorkDevice) {

        holder.setText(ViewIds.tvName,item.deviceName)

        val img = CommonJudgeUtils.instance.getHomepageImageRes(item.productCode)

        // Android resource ids are positive, so 0 or less means the product code has no picture,
        // and no load is started.
        if(img>0){

            // The blur runs on the calling thread before Glide receives the drawable. In the other
            // branch, Glide resolves the resource id itself.
            if(CommonJudgeUtils.instance.isInProductList(item.productCode)){
                Glide.with(context)
                    .load(BitmapUtils.loadBlurredDrawable(context,img))
                    .into(holder.getView<ImageView>(ViewIds.imgIcon))
            }else{

                Glide.with(context)
                    .load(img)
                    .into(holder.getView<ImageView>(ViewIds.imgIcon))
            }
        }

    }
}
