package com.galnolor.stub.device

import java.security.MessageDigest
import java.util.zip.CRC32

/**
 * Part of the device stand-in (see DeviceStandIn): the A3301/A3302 speakers' side of the Actions
 * upgrade, on their second SPP service (A3301Responder.OTA_UUID). Frames both ways are
 * 09 <sub> 80 <length, 2 bytes LE> <payload>; a payload is a row of TLVs (type, 2-byte LE length,
 * value). The device answers the handshake (09 01, status 100000 and CRC support), the info
 * request (09 02, its block size), the status (09 09), then asks for the package window by window
 * (09 03: offset, length and a bitmap of the blocks it still needs), keeps each block whose CRC32
 * matches (09 0B), asks again for what is missing, and when all is in checks the package against
 * the signature of the handshake and reports the result (09 06). The app's 09 06 ack installs it:
 * the device then restarts (StandInDevice.restart) and reports the package's version.
 *
 * Its packages: bytes 0x08..0x0B the total length (LE), 0x0C..0x0F the version as 4 digits
 * ("2660" for 26.60), 0x38..0x47 the signature (MD5 of everything after the header), the body
 * from 0x48 on.
 */
internal object ActionsOta {
    const val BLOCK = 256
    const val WINDOW_BLOCKS = 8
    private const val HEADER = 0x48

    private class Upgrade {
        var sign = ByteArray(16)
        var image = ByteArray(0)
        var length = -1
        var offset = 0
        var windowLength = 0
        var needed = BooleanArray(0)
        /** The blocks asked for by the last request, in the order the app numbers them. */
        var requested = listOf<Int>()
        var expected = 0
        var verified = false
    }

    private val upgrades = HashMap<StandInDevice, Upgrade>()

    fun build(version: String, size: Int): ByteArray {
        val file = ByteArray(maxOf(size, WINDOW_BLOCKS * BLOCK))
        for (i in HEADER until file.size) file[i] = (i * 31 + 7).toByte()
        put32(file, 0x08, file.size)
        version.replace(".", "").padStart(4, '0').toByteArray().copyInto(file, 0x0C, 0, 4)
        MessageDigest.getInstance("MD5").digest(file.copyOfRange(HEADER, file.size)).copyInto(file, 0x38)
        return file
    }

    fun receive(device: StandInDevice, pending: ByteArray, send: (ByteArray) -> Unit): ByteArray {
        var rest = pending
        while (rest.size >= 5) {
            val length = 5 + ((rest[3].toInt() and 0xFF) or ((rest[4].toInt() and 0xFF) shl 8))
            if (rest.size < length) break
            val frame = rest.copyOf(length)
            rest = rest.copyOfRange(length, rest.size)
            if (frame[0].toInt() == 0x09) synchronized(device) { answer(device, frame) }.forEach(send)
        }
        return rest
    }

    private fun answer(device: StandInDevice, frame: ByteArray): List<ByteArray> {
        val payload = frame.copyOfRange(5, frame.size)
        return when (frame[1].toInt()) {
            0x01 -> {
                val up = Upgrade().also { upgrades[device] = it }
                tlvs(payload)[3]?.let { up.sign = it }
                listOf(frame(0x01, tlv(0x7F, int32(100000)) + tlv(9, byteArrayOf(1))))
            }
            // response code, software version, block size, largest partition, reply mode 0
            0x02 -> listOf(frame(0x02, tlv(1, int16(0)) + tlv(2, int16(1)) + tlv(3, int16(BLOCK)) +
                tlv(4, int16(0xFFFF)) + tlv(5, byteArrayOf(0))))
            0x09 -> {
                val up = upgrades[device] ?: return emptyList()
                // the status is taken as the go: the device asks for the first window
                listOf(window(up, 0))
            }
            0x0B -> block(upgrades[device] ?: return emptyList(), payload)
            0x06 -> {
                val up = upgrades.remove(device)
                if (up != null && up.verified) {
                    val v = String(up.image, 0x0C, 4)
                    device.firmware = v.substring(0, 2) + "." + v.substring(2)
                    device.restart()
                }
                emptyList()
            }
            else -> emptyList()
        }
    }

    /** Asks for the window at [offset]: every block still needed there. */
    private fun window(up: Upgrade, offset: Int): ByteArray {
        val total = if (up.length < 0) WINDOW_BLOCKS * BLOCK else up.length
        up.offset = offset
        up.windowLength = minOf(WINDOW_BLOCKS * BLOCK, total - offset)
        val blocks = (up.windowLength + BLOCK - 1) / BLOCK
        up.needed = BooleanArray(WINDOW_BLOCKS) { it < blocks }
        return request(up)
    }

    private fun request(up: Upgrade): ByteArray {
        var bitmap = 0
        up.requested = up.needed.indices.filter { up.needed[it] }
        up.expected = up.requested.size
        up.needed.forEachIndexed { i, need -> if (!need) bitmap = bitmap or (1 shl i) }
        return frame(0x03, tlv(1, int32(up.offset)) + tlv(2, int32(up.windowLength)) + tlv(3, byteArrayOf(bitmap.toByte())))
    }

    /** A block: index in the window's batch, CRC32, data. */
    private fun block(up: Upgrade, payload: ByteArray): List<ByteArray> {
        if (payload.size < 5) return emptyList()
        val data = payload.copyOfRange(5, payload.size)
        val crc = CRC32().apply { update(data) }.value
        val index = up.requested.getOrNull(payload[0].toInt() and 0xFF)
        val sent = (payload[1].toLong() and 0xFF) or ((payload[2].toLong() and 0xFF) shl 8) or
            ((payload[3].toLong() and 0xFF) shl 16) or ((payload[4].toLong() and 0xFF) shl 24)
        up.expected--
        if (index != null && sent == crc) {
            val at = up.offset + index * BLOCK
            if (up.image.size < at + data.size) up.image = up.image.copyOf(at + data.size)
            data.copyInto(up.image, at)
            up.needed[index] = false
            if (up.length < 0 && up.image.size >= 0x0C) up.length = int32At(up.image, 0x08)
        }
        if (up.expected > 0) return emptyList()
        if (up.needed.any { it }) {
            // some blocks came damaged: ask for those again
            return listOf(request(up))
        }
        val next = up.offset + up.windowLength
        if (next < up.length) return listOf(window(up, next))
        up.verified = up.image.size >= HEADER && MessageDigest.getInstance("MD5")
            .digest(up.image.copyOfRange(HEADER, up.length)).contentEquals(up.sign)
        return listOf(frame(0x06, tlv(1, byteArrayOf(if (up.verified) 1 else 0))))
    }

    private fun tlvs(payload: ByteArray): Map<Int, ByteArray> {
        val out = HashMap<Int, ByteArray>()
        var i = 0
        while (i + 3 <= payload.size) {
            val len = (payload[i + 1].toInt() and 0xFF) or ((payload[i + 2].toInt() and 0xFF) shl 8)
            out[payload[i].toInt() and 0xFF] = payload.copyOfRange(i + 3, minOf(payload.size, i + 3 + len))
            i += 3 + len
        }
        return out
    }

    private fun frame(sub: Int, payload: ByteArray) =
        byteArrayOf(0x09, sub.toByte(), 0x80.toByte(), payload.size.toByte(), (payload.size shr 8).toByte()) + payload

    private fun tlv(type: Int, value: ByteArray) = byteArrayOf(type.toByte(), value.size.toByte(), (value.size shr 8).toByte()) + value

    private fun int16(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())

    private fun int32(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

    private fun put32(b: ByteArray, at: Int, v: Int) = int32(v).copyInto(b, at)

    private fun int32At(b: ByteArray, at: Int) = (0..3).sumOf { (b[at + it].toInt() and 0xFF) shl (8 * it) }
}
