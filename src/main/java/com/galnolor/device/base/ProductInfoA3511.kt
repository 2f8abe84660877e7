/*
 * Fills in the ProductModel members for one product with constant strings and resource ids, using
 * the same image for both picture and icon.
 */
package com.galnolor.device.base

import com.galnolor.device.DeviceStrings
import com.galnolor.device.DrawableIds
import com.galnolor.ankerwork.deviceExport.model.ProductModel

class ProductInfoA3511: ProductModel() {

    override fun getUuid(): String {
        return "0CF12D31-FAC3-4553-BD80-D6832E7B3511"
    }

    /**
     * The label comes from DeviceStrings, and the images come from com.galnolor.device.DrawableIds.
     */
    override val labelRes: Int = DeviceStrings.common_label_a3511

    override val pictureRes: Int = DrawableIds.img_homepage_3511

    override val productIcon: Int = DrawableIds.img_homepage_3511

    /**
     * Stored once at construction, so the value is fixed and never changes afterwards.
     */
    override val nameFilter: String = "1135"

    override val productCode: String = "A3511"

    override val category: String = "3511"
}
