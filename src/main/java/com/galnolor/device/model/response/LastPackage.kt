/*
 * Firmware package details with checksum, download URL, size and version; is_forced is its only
 * mutable field, so it can change after construction.
 */
package com.galnolor.device.model.response

data class LastPackage(
    val change_log: String,
    val component_name: String,
    val ext: Ext,
    val firmware_code: String,
    val id: String,
    var is_forced: Boolean,
    val md5: String,
    val product_code: String,
    val product_component: String,
    val product_icon: String,
    val product_name: String,
    val size: Int,
    val update_time: Int,
    val upgrade_scheme: Int,
    val url: String,
    val version: String
)
