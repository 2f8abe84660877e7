package com.galnolor.ankerwork.deviceExport.util

/**
 * Byte helpers for the SPP frames. Multi-byte fields on the wire are little-endian unless the
 * function name says otherwise; bytes are read as unsigned.
 */
object ByteUtils {

    /** The byte as an unsigned value, 0..255. */
    @JvmStatic
    fun unsignedByte(b: Byte): Int = b.toInt() and 0xFF

    /** The low 8 bits of value. */
    fun toByte(value: Int): Byte = (value and 0xFF).toByte()

    /** The low 8 bits of value. */
    fun toByte(value: Long): Byte = toByte(value.toInt())

    /**
     * Two bytes of a 16-bit field as an unsigned value, low byte first like the other multi-byte
     * fields of the frames (the A3301 counters' byte order is not documented in this tree).
     */
    fun combineShort(low: Byte, high: Byte): Int = unsignedByte(low) or (unsignedByte(high) shl 8)

    fun copyRange(bytes: ByteArray, from: Int, to: Int): ByteArray = BytesUtil.copyRange(bytes, from, to)

    fun toHexStringWithLength(bytes: ByteArray?, length: Int): String = BytesUtil.toHexStringWithLength(bytes, length)

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = BytesUtil.hexToBytes(hex)

    /** value as 4 bytes, most significant first. */
    fun intToBytesBigEndian(value: Int): ByteArray = byteArrayOf(
        (value ushr 24).toByte(),
        (value ushr 16).toByte(),
        (value ushr 8).toByte(),
        value.toByte()
    )

    /** Up to 4 bytes, least significant first, as an Int. */
    fun bytesToIntLittleEndian(bytes: ByteArray): Int {
        var result = 0
        for (i in 0 until minOf(bytes.size, 4)) {
            result = result or (unsignedByte(bytes[i]) shl (8 * i))
        }
        return result
    }

    /** The 4 bytes at offset, least significant first, as an Int (the OTA replies' fields). */
    @JvmStatic
    fun readIntLittleEndian(bytes: ByteArray, offset: Int): Int =
        bytesToIntLittleEndian(bytes.copyOfRange(offset, offset + 4))

    /** The 2 bytes at offset, least significant first, as an unsigned value. */
    @JvmStatic
    fun readUint16LittleEndian(bytes: ByteArray, offset: Int): Int = combineShort(bytes[offset], bytes[offset + 1])

    /** Up to 8 bytes, least significant first, as a Long. */
    fun bytesToLongLittleEndian(bytes: ByteArray): Long {
        var result = 0L
        for (i in 0 until minOf(bytes.size, 8)) {
            result = result or (unsignedByte(bytes[i]).toLong() shl (8 * i))
        }
        return result
    }

    /** Upper-case hex with no separators, "" for null. */
    @JvmStatic
    fun toHexString(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(String.format("%02X", unsignedByte(b)))
        }
        return sb.toString()
    }
}
