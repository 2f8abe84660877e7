/*
 * Groups any number of Device entries, including none, under one terminal_id.
 */
package com.galnolor.device.model.request

data class DeviceBindModel(
    var device: List<Device>,
    var terminal_id: String
)
