/*
 * Describes one product for the ProductModel base through constant strings and resource ids, using
 * one drawable for both the picture and the icon.
 */
package com.galnolor.device.base

import com.galnolor.ankerwork.deviceExport.DrawableIds
import com.galnolor.ankerwork.deviceExport.StringIds
import com.galnolor.ankerwork.deviceExport.model.ProductModel

/** 某种产品的所有信息和资源文件 */
class ProductInfoA3305 : ProductModel() {
    override fun getUuid(): String {
        return "0CF12D31-FAC3-4553-BD80-D6832E7B3305"
    }

    /** 标签 */
    override val labelRes: Int = StringIds.common_label_a3305

    /** 产品图片 */
    override val pictureRes: Int = DrawableIds.img_homepage_3305

    /** 复用首页图片 */
    override val productIcon: Int = DrawableIds.img_homepage_3305

    /**
     * This value, productCode and category are computed getters, so nothing is stored and every
     * read gives the same literal.
     */
    override val nameFilter: String
        get() = "0533"

    override val productCode: String
        get() = "A3305"

    override val category: String
        get() = "3305"
}
