/*
 * Holds the default product values that DeviceFinder checks devices against: a label resource for
 * name matching, a filter and a category tested against service UUIDs, an icon and a product code.
 */
package com.galnolor.ankerwork.deviceExport.model

import com.galnolor.ankerwork.deviceExport.DrawableIds
import com.galnolor.ankerwork.deviceExport.StringIds

/**
 * Fallback model. Subclasses change the values by overriding the open properties (and getUuid).
 */
open class ProductModel {

    open val labelRes: Int = StringIds.common_product_none
    open val nameFilter: String = "FB34"
    private val iconRes: Int = DrawableIds.img_homepage_3305
    /**
     * productIcon and pictureRes both start as the same drawable. iconRes is private, so a
     * subclass that wants a different image must override these two properties directly.
     */
    open val productIcon: Int = iconRes
    open val pictureRes: Int = iconRes
    private val uuid: String = "00001101-0000-1000-8000-00805f9b34fb"
    open val category: String = "34FB"

    public open fun getUuid(): String {
        return uuid
    }

    open val productCode: String = "Others"
}
