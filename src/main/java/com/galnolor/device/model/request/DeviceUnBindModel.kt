/*
 * Mutable pair of a device_mac string and a terminal_id string.
 */
package com.galnolor.device.model.request

data class DeviceUnBindModel(var device_mac: String, var terminal_id: String)
