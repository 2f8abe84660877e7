/*
 * Category entry in OnlineProductResponse; equality covers all four constructor fields.
 */
package com.galnolor.common_func.common.bean

data class ProductCategory(
    val color: Int,
    val id: String,
    val index: Int,
    val type: Int
)
