/*
 * Gives the ProductModel base this product's constant identifiers and resource ids, taking the
 * label from DeviceStrings and one drawable for both picture and icon.
 */
package com.galnolor.device.base

import com.galnolor.ankerwork.deviceExport.DrawableIds
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.device.DeviceStrings

/**
 *
 * A3510
 */
class ProductInfoA3510 : ProductModel() {
    override fun getUuid(): String {
        return "0CF12D31-FAC3-4553-BD80-D6832E7B3510"
    }

    override val labelRes: Int = DeviceStrings.common_label_a3510

    override val pictureRes: Int = DrawableIds.img_homepage_3510

    override val productIcon: Int = DrawableIds.img_homepage_3510


    /**
     * These are plain initialized properties rather than getters, stored once per instance.
     */
    override val nameFilter: String = "1035"
    override val productCode: String = "A3510"
    override val category: String = "3510"
}
