/*
 * Mutable holder of four strings and a Long link_time per device.
 */
package com.galnolor.device.model.request

data class Device(
    var device_mac: String,
    var device_sn: String,
    var firmware_version: String,
    var link_time: Long,
    var product_code: String
)
