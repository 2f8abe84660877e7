/*
 * Receives named packets with an int value, or named raw bytes; all arguments are nullable.
 */
package com.galnolor.device.callback

interface PacketCallback {
    fun onPacket(name: String?, value: Int, data: ByteArray?)
    fun onData(name: String?, data: ByteArray?)
}
