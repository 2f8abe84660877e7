package com.galnolor.ankerwork.deviceExport.model

import com.galnolor.ankerwork.deviceExport.DrawableIds
import com.galnolor.ankerwork.deviceExport.StringIds

/**
 * Fallback model. The fields are private vals, so subclasses change values only by overriding the
 * open getters.
 */
open class ProductModel {

    private val labelRes: Int = StringIds.common_product_none
    /**
     * Matched against SDP UUID strings, not device names.
     */
    private val nameFilter: String = "FB34"
    private val iconRes: Int = DrawableIds.img_homepage_3305
    /**
     * The picture reuses the icon resource.
     */
    private val pictureRes: Int = iconRes
    /**
     * Standard Bluetooth Serial Port Profile UUID.
     */
    private val uuid: String = "00001101-0000-1000-8000-00805f9b34fb"
    private val category: String = "34FB"

    public open fun getUuid(): String {
        return uuid
    }

    public open fun getProductCode(): String {
        return productCode
    }

    private val productCode: String = "Others"
    public open fun getLabelRes(): Int {
        return labelRes
    }

    public open fun getPictureRes(): Int {
        return pictureRes
    }

    public open fun getNameFilter(): String {
        return nameFilter
    }

    public open fun getProductIcon(): Int {
        return iconRes
    }

    public open fun getCategory(): String {
        return category
    }
}
