/*
 * Holds a process-wide debug flag and the device storage directory, which is built from the common
 * base path on first read.
 */
package com.galnolor.device.constant

import com.galnolor.common.constant.CommonConstant

object DeviceConstant {

    private var debugMode:Boolean = false

    fun setDebugMode(debug: Boolean){
        debugMode = debug
    }

    fun isDebugMode() = debugMode

    /**设备存储目录*/
    val DEVICE_PATH by lazy {
        CommonConstant.BASE_PATH + "/device"
    }

    val devicePath: String
        get() = DEVICE_PATH
}
