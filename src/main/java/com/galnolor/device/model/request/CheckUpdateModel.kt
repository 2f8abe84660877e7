/*
 * Immutable holder of four strings; data-class equality compares all four.
 */
package com.galnolor.device.model.request

data class CheckUpdateModel(
    val product_code: String,
    val product_component: String,
    val sn: String,
    val version: String
)
