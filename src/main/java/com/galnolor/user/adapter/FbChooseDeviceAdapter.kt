/*
 * Binds each Product into a list row: its name, an image picked from its product_code, and a
 * selection marker shown or hidden from its isselected flag.
 */
package com.galnolor.user.adapter

import android.view.View
import android.widget.ImageView
import com.galnolor.common_func.common.bean.Product
import com.galnolor.user.DrawableResourceIds
import com.galnolor.user.UserViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FbChooseDeviceAdapter(resId: Int, list: MutableList<Product>) :
    BaseQuickAdapter<Product, BaseViewHolder>(resId, list) {

    override fun convert(holder: BaseViewHolder, item: Product) {
        holder.setText(UserViewIds.item_name, item.name)
        // Listed codes map to their own drawable and "OTHER" gets the help icon; any other code
        // falls back to the 3305 image, so "A9999" shows img_homepage_3305.
        val image = when (item.product_code) {
            "A3301" -> DrawableResourceIds.img_homepage_3301
            "A3302" -> DrawableResourceIds.img_homepage_3302
            "A3305" -> DrawableResourceIds.img_homepage_3305
            "A3510" -> DrawableResourceIds.img_homepage_3510
            "A3511" -> DrawableResourceIds.img_homepage_3511
            "OTHER" -> DrawableResourceIds.ic_help
            else -> DrawableResourceIds.img_homepage_3305
        }
        (holder.getView(UserViewIds.item_img) as ImageView).setImageResource(image)
        // Both branches set visibility because a recycled row view keeps the marker state of the
        // item it showed before.
        if (item.isselected) {
            holder.getView<ImageView>(UserViewIds.item_selected_img).visibility = View.VISIBLE
        } else if (!item.isselected) {
            holder.getView<ImageView>(UserViewIds.item_selected_img).visibility = View.GONE
        }
    }
}
