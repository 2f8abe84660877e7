/*
 * Callback contract that delivers a packet's bytes together with a length value.
 */
package com.galnolor.libspp

interface PacketListener {
    fun onData(packet: ByteArray, packetLength: Int)
}
