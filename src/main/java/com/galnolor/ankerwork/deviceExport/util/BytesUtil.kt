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

    fun unsignedByte(b: Byte): Int = ByteUtils.unsignedByte(b)

    /** Upper-case hex with no separators. */
    fun toHexString(bytes: ByteArray?): String = ByteUtils.toHexString(bytes)

    /** Each byte as 8 binary digits, most significant bit first, e.g. 0x21 gives "00100001". */
    fun toBinaryString(bytes: ByteArray): String =
        bytes.joinToString("") { Integer.toBinaryString(unsignedByte(it)).padStart(8, '0') }

    /** Two hex characters per byte, e.g. "21" gives the single byte 0x21. */
    fun hexToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** The hex text decoded as bytes and read as ASCII characters, e.g. "312E30" gives "1.0". */
    fun hexToText(hex: String): String = String(hexToBytes(hex), Charsets.US_ASCII)

    /** The low 16 bits of value as 2 bytes, low byte first. */
    fun longToShortBytesLittleEndian(value: Long): ByteArray = shortToByteArrayLH(value)
}
