package com.galnolor.stub.device

import java.io.ByteArrayOutputStream
import java.util.zip.CRC32

/**
 * Part of the device stand-in (see DeviceStandIn): the A3510/A3511 headsets' side of the BES
 * upgrade, on their second SPP service (UUID). Messages carry no length; the app waits for each
 * answer before it sends the next, so each read is one message. Most start with a type byte and
 * "BEST". The headset answers the version query (8E: 8F, flag 0, its version as 4 bytes), the
 * image side (90 00: 91 01), the break point (8C: 8D, offset 0 and a fresh 32-byte code: it starts
 * over), the file info (80: length and CRC32 of the image; 81 with its packet size at bytes 9..10),
 * the config frame (86: 58 ... and its CRC32 at 88..91; 87 01 when it checks), then each data chunk
 * (85: 8B) and each segment's CRC32 (82: 83 01 when the chunks since the last one match, else
 * 83 00 and it drops them, so the app sends the segment again). The first end marker (88) checks
 * the whole image against the file info (84 01 or 84 00), the second installs it (93 01): the
 * headset then restarts (StandInDevice.restart) and reports the image's version.
 *
 * Its packages: the image (a multiple of 256 bytes, the version's 5 characters first), then 4
 * config bytes.
 */
internal object BesOta {
    const val UUID = "66666666-6666-6666-6666-666666666666"
    private const val PACKET = 512
    private const val IMAGE = 16 * 1024

    private class Upgrade(val length: Int, val crc: Long) {
        val image = ByteArrayOutputStream()
        val segment = ByteArrayOutputStream()
        var verified = false
    }

    private val upgrades = HashMap<StandInDevice, Upgrade>()

    fun build(version: String): ByteArray {
        val file = ByteArray(IMAGE + 4) { (it * 31 + 7).toByte() }
        version.padStart(5, '0').toByteArray().copyInto(file, 0, 0, 5)
        return file
    }

    fun receive(device: StandInDevice, pending: ByteArray, send: (ByteArray) -> Unit): ByteArray {
        synchronized(device) { answer(device, pending) }?.let(send)
        return ByteArray(0)
    }

    private fun answer(device: StandInDevice, m: ByteArray): ByteArray? {
        val up = upgrades[device]
        return when (m[0].toInt() and 0xFF) {
            0x8E -> byteArrayOf(0x8F.toByte(), 66, 69, 83, 84, 0) +
                ByteArray(8) { i -> (device.firmware.split('.').getOrNull(i)?.toIntOrNull() ?: 0).toByte() }
            0x90 -> byteArrayOf(0x91.toByte(), 1)
            0x8C -> byteArrayOf(0x8D.toByte(), 0, 0, 0, 0) + ByteArray(32) { (it * 7 + 3).toByte() }
            0x80 -> {
                upgrades[device] = Upgrade(int32(m, 5).toInt(), int32(m, 9))
                byteArrayOf(0x81.toByte(), 66, 69, 83, 84, 0, 0, 0, 0, PACKET.toByte(), (PACKET shr 8).toByte())
            }
            0x86 -> byteArrayOf(0x87.toByte(), if (m[1] == 0x58.toByte() && crc(m, 1, 88) == int32(m, 89)) 1 else 0)
            0x85 -> {
                val data = m.copyOfRange(1, m.size)
                // values["besDamagedChunks"] = n: the next n chunks arrive garbled (their first byte off)
                val damaged = device.values["besDamagedChunks"] ?: 0
                if (damaged > 0) device.values["besDamagedChunks"] = damaged - 1
                if (damaged > 0) data[0] = (data[0] + 1).toByte()
                up?.segment?.write(data)
                byteArrayOf(0x8B.toByte())
            }
            0x82 -> up?.let {
                val bytes = it.segment.toByteArray().also { _ -> it.segment.reset() }
                val ok = crc(bytes, 0, bytes.size) == int32(m, 5)
                if (ok) it.image.write(bytes) else device.values["besRefusedSegments"] = (device.values["besRefusedSegments"] ?: 0) + 1
                byteArrayOf(0x83.toByte(), if (ok) 1 else 0)
            }
            0x88 -> up?.let {
                if (it.verified) {
                    upgrades.remove(device)
                    device.firmware = String(it.image.toByteArray(), 0, 5)
                    device.restart()
                    return byteArrayOf(0x93.toByte(), 1)
                }
                val image = it.image.toByteArray()
                it.verified = image.size == it.length && crc(image, 0, image.size) == it.crc
                byteArrayOf(0x84.toByte(), if (it.verified) 1 else 0)
            }
            else -> null
        }
    }

    private fun crc(b: ByteArray, at: Int, length: Int) = CRC32().apply { update(b, at, length) }.value

    private fun int32(b: ByteArray, at: Int) = (0..3).sumOf { (b[at + it].toLong() and 0xFF) shl (8 * it) }
}
