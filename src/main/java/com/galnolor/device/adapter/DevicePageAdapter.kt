/*
 * Adapter for a paged list of connected devices. Each page shows only an image looked up from the
 * device's productCode through CommonJudgeUtils.
 */
package com.galnolor.device.adapter

import android.widget.ImageView
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.device.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DevicePageAdapter(resId: Int, list: MutableList<ConnectedDeviceModel>):
    BaseQuickAdapter<ConnectedDeviceModel, BaseViewHolder>(resId,list) {
    override fun convert(holder: BaseViewHolder, item: ConnectedDeviceModel) {

        // A result of 0 or less means no image, and the view is cleared.
        val img = CommonJudgeUtils.instance.getHomepageImageRes(item.productCode)
        if(img>0){
            holder.getView<ImageView>(ViewIds.imgPage).setImageResource(img)
        } else {
            // Needed because holders are reused; without it a recycled page would still show the
            // previous device's image.
            holder.getView<ImageView>(ViewIds.imgPage).setImageDrawable(null)
        }


    }
}
