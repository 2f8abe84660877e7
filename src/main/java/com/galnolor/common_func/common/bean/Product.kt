/*
 * Product entry with a sortable display index.
 */
package com.galnolor.common_func.common.bean

data class Product(
    val icon: String,
    val id: String,
    val index: Int,
    val name: String,
    val product_category_id: String,
    val product_code: String
) : Comparable<Product>{
    var isselected: Boolean = false

    // Higher index sorts first
    override fun compareTo(other: Product): Int {
        val us = this.index
        val other = other.index
        // Index 4 against 1 gives 1 - 4 = -3, placing 4 first; equal indexes give 0.
        return other - us
    }
}
