/*
 * Request payload pairing a device MAC with a firmware version string.
 */
package com.galnolor.device.model.request

data class UpdateFirmwareVersionModel(
    val device_mac : String,
    val firmware_version : String
)
