/*
 * Callback for a named progress value, a named status code and plain messages.
 */
package com.galnolor.device.base

interface DeviceStateListener {
    fun onProgress(name: String?, value: Int)
    fun onStatus(name: String?, status: Int)
    fun onMessage(message: String?)
}
