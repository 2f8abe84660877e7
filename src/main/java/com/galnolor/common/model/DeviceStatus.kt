/*
 * Device connection, charging, battery and microphone snapshot, posted through
 * DeviceStatusLiveData.
 */
package com.galnolor.common.model

data class DeviceStatus(
    var productCode: String = "",
    var isConnected: Boolean = false,
    var isCharging: Boolean = false,
    var battery: Int = 0,
    var hasMic: Boolean = false,
    var isMicMute: Boolean = false,
)
