package com.galnolor.ankerwork.deviceExport.sppconnection

import com.galnolor.ankerwork.deviceExport.util.ByteUtils

object Checksum {
    /**
     * Compute the checksum of a byte array.
     * @return the checksum, as the low byte of the sum of all unsigned bytes, or 0 if the input data is null
     */
    private fun computeChecksum(data: ByteArray?): Byte {
        if (data == null) {
            return 0
        }
        var checksum = 0
        for (b in data) {
            // Bytes are summed as unsigned values, so 0x80 plus 0x90 gives 0x110 and the checksum
            // 0x10.
            checksum += ByteUtils.unsignedByte(b).toInt()
        }
        return ByteUtils.toByte(checksum)
    }

    /**
     * Verify the last byte of a byte array as a checksum.
     * @return true if the computed checksum is equal to the last byte of the input data,
     * or false if the input data is null
     */
    @JvmStatic
    fun verifyChecksum(dataWithChecksum: ByteArray?): Boolean {
        if (dataWithChecksum == null) {
            return false
        }
        // An empty array makes dataLength -1, and ByteArray(-1) throws NegativeArraySizeException.
        val dataLength = dataWithChecksum.size - 1
        val data = ByteArray(dataLength)
        System.arraycopy(dataWithChecksum, 0, data, 0, dataLength)
        val checksum: Byte = computeChecksum(data)
        // Both sides are signed bytes, so this compares the appended byte exactly.
        return checksum == dataWithChecksum[dataLength]
    }

    /**
     * Append a checksum at the end of a byte array.
     * @return a copy of the byte array with a checksum at the end, or null if the input data is null
     */
    fun appendChecksum(data: ByteArray?): ByteArray? {
        if (data == null) {
            return null
        }
        val length = data.size
        val result = ByteArray(length + 1)
        System.arraycopy(data, 0, result, 0, length)
        result[length] = computeChecksum(data)
        return result
    }
}
