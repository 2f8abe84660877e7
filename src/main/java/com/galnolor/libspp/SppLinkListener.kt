package com.galnolor.libspp

/**
 * Receives the bytes that the link's reader thread reads from the socket. length is the number of
 * valid bytes at the start of data; the array is a fresh copy for each call.
 */
interface SppLinkListener {
    fun dispatch(data: ByteArray?, length: Int)
}
