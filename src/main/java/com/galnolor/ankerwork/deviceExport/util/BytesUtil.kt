package com.galnolor.ankerwork.deviceExport.util

/**
 * Conversions used when building and logging device commands. "LH" means low byte first
 * (little-endian).
 */
object BytesUtil {

    fun bytesToIntLittleEndian(bytes: ByteArray): Int = ByteUtils.bytesToIntLittleEndian(bytes)

    /** value as 4 bytes, low byte first. */
    fun intToByteArrayLH(value: Int): ByteArray = byteArrayOf(
        value.toByte(),
        (value ushr 8).toByte(),
        (value ushr 16).toByte(),
        (value ushr 24).toByte()
    )

    /** The low 16 bits of value as 2 bytes, low byte first. */
    fun shortToByteArrayLH(value: Long): ByteArray = byteArrayOf(
        value.toByte(),
        (value ushr 8).toByte()
    )

    /** The low 32 bits of value as 4 bytes, low byte first (the width of the size fields). */
    fun longToByteArrayLH(value: Long): ByteArray = intToByteArrayLH(value.toInt())

    /** bytes[from until to]; to is clamped to the array size. */
    fun copyRange(bytes: ByteArray, from: Int, to: Int): ByteArray =
        bytes.copyOfRange(from, minOf(to, bytes.size))

    /** Hex of the first length bytes, each followed by a space. */
    fun toHexStringWithLength(bytes: ByteArray?, length: Int): String {
        if (bytes == null) return ""
        val sb = StringBuilder()
        for (i in 0 until minOf(length, bytes.size)) {
            sb.append(String.format("%02X ", ByteUtils.unsignedByte(bytes[i])))
        }
        return sb.toString().trim()
    }
}
