/*
 * Adapter that shows each Product's name and a homepage picture chosen by its product_code. The
 * picture comes from a fixed table of five codes, and any other code gets no picture. When
 * CommonJudgeUtils reports the code as in its product list, the picture is shown as a blurred
 * drawable instead of the plain resource.
 */
package com.galnolor.device.adapter

import android.widget.ImageView
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.common_func.common.bean.Product
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.device.DrawableIds
import com.galnolor.device.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseDeviceAdapter(resId: Int, list:MutableList<Product>):
    BaseQuickAdapter<Product, BaseViewHolder>(resId,list){

    override fun convert(holder: BaseViewHolder, item: Product) {
        holder.setText(ViewIds.tvName,item.name)
        // Maps the code to a drawable id. For example, "A3302" yields img_homepage_3302, while an
        // unlisted code such as "A3303" yields 0.
        val img = when(item.product_code){
            "A3301" ->{
                DrawableIds.img_homepage_3301
            }
            "A3302" ->{
                DrawableIds.img_homepage_3302
            }
            "A3305" ->{
                DrawableIds.img_homepage_3305
            }
            "A3510" ->{
                DrawableIds.img_homepage_3510
            }

            "A3511" ->{
                DrawableIds.img_homepage_3511
            }
            else ->0
        }

        // With 0 the icon view is cleared.
        if(img>0){
            if(CommonJudgeUtils.instance.isInProductList(item.product_code)){
                holder.getView<ImageView>(ViewIds.imgIcon).setImageDrawable(BitmapUtils.loadBlurredDrawable(context, img))
            }else{
                holder.getView<ImageView>(ViewIds.imgIcon).setImageResource(img)
            }
        }else{
            // Clearing is needed because holders are recycled; without it a reused row would keep
            // the previous product's icon.
            holder.getView<ImageView>(ViewIds.imgIcon).setImageDrawable(null)
        }
    }
}
