package com.galnolor.stub.device

import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Part of the device stand-in (see DeviceStandIn): the A3305 speaker's side of its two-part
 * upgrade. Its package is a zip of soc.bin (the RK part) and bt.bin (the Bluetooth part); each part
 * is its tag ("RK", "BT"), its version (2 bytes LE: the RK part the major version, the Bluetooth
 * part the minor one), a body and the CRC32 of all before it (4 bytes LE).
 *
 * The RK part comes over the speaker's SPP link (group 7): the header 07 81 (1, self-start, part
 * size (2), file length (4), part count (4), RK version (2), parts per load (2)) is answered with
 * 07 81 and the index of the part it wants (4 bytes); it keeps each 07 82 part (index (4), the
 * part) that comes in order, and answers each 07 83 (end of a batch) with 07 83 and then the index
 * it wants next. With every part in it checks the RK part, installs it (the major version) and
 * reports 07 01 (back, 1), as after its restart.
 *
 * The Bluetooth part comes over GAIA on its serial port service: GAIA packets (FF, 1, flags, payload
 * length, vendor (2), command (2), payload) carry the upgrade messages of GaiaSession in command
 * 0x0642 (acknowledged first), and its own in notifications 0x4003 (event 18, then the message)
 * once the app registered for event 18 (0x4001). It confirms SYNC and START, asks for the file
 * 1024 bytes at a time from START_DATA on, and when the last part is in checks the file against
 * SYNC's CRC32 and its own: it then waits for the app's confirmation 1 to install it (the minor
 * version), reports COMPLETE_IND and restarts (StandInDevice.restart), or reports ERROR_IND 0x0030.
 */
internal object A3305Ota {
    const val SERIAL_PORT = "00001101-0000-1000-8000-00805F9B34FB"
    const val FILE_CHECK_FAILED = 0x30
    private const val WINDOW = 1024

    private class Rk(val partSize: Int, val length: Int, val parts: Int, val version: Int) {
        val image = ByteArray(parts * partSize)
        var next = 0
    }

    private class Bt {
        var registered = false
        var crc = 0L
        val file = ByteArrayOutputStream()
        var checked = false
    }

    private val rk = HashMap<StandInDevice, Rk>()
    private val bt = HashMap<StandInDevice, Bt>()

    fun build(version: String): ByteArray {
        val (major, minor) = version.split('.').map { it.toInt() }.let { it[0] to it.getOrElse(1) { 0 } }
        return ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                for ((name, part) in listOf("soc.bin" to part("RK", major, 5000), "bt.bin" to part("BT", minor, 3000))) {
                    zip.putNextEntry(ZipEntry(name))
                    zip.write(part)
                    zip.closeEntry()
                }
            }
        }.toByteArray()
    }

    private fun part(tag: String, version: Int, size: Int): ByteArray {
        val body = tag.toByteArray() + leBytes(version, 2) + ByteArray(size) { (it * 13 + version).toByte() }
        return body + leBytes(crc(body).toInt(), 4)
    }

    /** The version in [part] when its tag is [tag] and its CRC32 matches; null otherwise. */
    private fun check(part: ByteArray, tag: String): Int? {
        if (part.size < 8 || String(part, 0, 2) != tag) return null
        val body = part.copyOf(part.size - 4)
        return if (crc(body).toInt() == leInt(part, part.size - 4, 4)) leInt(part, 2, 2) else null
    }

    // ---- the RK part, over the SPP link ----

    fun header(d: StandInDevice, request: SppFrame): List<ByteArray> {
        val p = request.payload
        if (p.size < 16) return listOf(request.reply(ok = false))
        val up = Rk(leInt(p, 2, 2), leInt(p, 4, 4), leInt(p, 8, 4), leInt(p, 12, 2))
        if (p[0].toInt() != 1 || up.partSize <= 0 || up.parts != (up.length + up.partSize - 1) / up.partSize) {
            return listOf(request.reply(ok = false))
        }
        rk[d] = up
        return listOf(wanted(up.next))
    }

    fun part(d: StandInDevice, request: SppFrame): List<ByteArray> {
        val up = rk[d] ?: return emptyList()
        val p = request.payload
        if (p.size == 4 + up.partSize && leInt(p, 0, 4) == up.next) {
            p.copyInto(up.image, up.next * up.partSize, 4)
            up.next++
        }
        return emptyList()
    }

    fun endOfBatch(d: StandInDevice, request: SppFrame): List<ByteArray> {
        val up = rk[d] ?: return listOf(request.reply())
        if (up.next < up.parts) return listOf(request.reply(), wanted(up.next))
        rk.remove(d)
        val version = check(up.image.copyOf(up.length), "RK")
        if (version == null || version != up.version) return listOf(request.reply(ok = false))
        d.firmware = "$version.${d.firmware.substringAfter('.', "0")}"
        return listOf(request.reply(), SppFrame.build(7, 0x01, byteArrayOf(1)))
    }

    private fun wanted(index: Int) = SppFrame.build(7, 0x81, leBytes(index, 4))

    // ---- the Bluetooth part, over GAIA ----

    fun receive(device: StandInDevice, pending: ByteArray, send: (ByteArray) -> Unit): ByteArray {
        var rest = pending
        while (rest.isNotEmpty()) {
            if (rest[0] != 0xFF.toByte()) {
                rest = rest.copyOfRange(1, rest.size)
                continue
            }
            if (rest.size < 8) break
            val length = 8 + (rest[3].toInt() and 0xFF) + (rest[2].toInt() and 1)
            if (rest.size < length) break
            val command = ((rest[6].toInt() and 0xFF) shl 8) or (rest[7].toInt() and 0xFF)
            val payload = rest.copyOfRange(8, 8 + (rest[3].toInt() and 0xFF))
            rest = rest.copyOfRange(length, rest.size)
            synchronized(device) { gaia(device, command, payload) }.forEach(send)
        }
        return rest
    }

    private fun gaia(d: StandInDevice, command: Int, payload: ByteArray): List<ByteArray> {
        if (command and 0x8000 != 0) return emptyList() // the app's acknowledgements
        val up = bt.getOrPut(d) { Bt() }
        val ack = packet(command or 0x8000, byteArrayOf(0))
        return when (command) {
            0x4001 -> { if (payload.firstOrNull()?.toInt() == 18) up.registered = true; listOf(ack) }
            0x4002 -> { up.registered = false; listOf(ack) }
            0x0642 -> listOf(ack) + upgrade(d, up, payload).filter { up.registered }.map { packet(0x4003, byteArrayOf(18) + it) }
            else -> listOf(ack)
        }
    }

    /** The device's answers to one upgrade message of the app. */
    private fun upgrade(d: StandInDevice, up: Bt, message: ByteArray): List<ByteArray> {
        if (message.size < 3) return emptyList()
        val body = message.copyOfRange(3, message.size)
        return when (message[0].toInt()) {
            0x01 -> { up.crc = java.nio.ByteBuffer.wrap(body).int.toLong() and 0xFFFFFFFFL; up.file.reset(); up.checked = false; listOf(msg(0x81, 0)) }
            0x02 -> listOf(msg(0x82, 0))
            0x03 -> listOf(request(0))
            0x04 -> {
                up.file.write(body, 1, body.size - 1)
                when {
                    body[0].toInt() != 1 -> if (up.file.size() % WINDOW == 0) listOf(request(up.file.size())) else emptyList()
                    crc(up.file.toByteArray()) == up.crc && check(up.file.toByteArray(), "BT") != null -> {
                        up.checked = true
                        listOf(msg(0x84, 1))
                    }
                    else -> listOf(msg(0x85, 0, FILE_CHECK_FAILED))
                }
            }
            // the app's confirmation: code 1 and 0 (go on) installs what came in
            0x05 -> if (up.checked && body.size > 1 && body[0].toInt() == 1 && body[1].toInt() == 0) {
                val minor = check(up.file.toByteArray(), "BT")!!
                d.firmware = "${d.firmware.substringBefore('.')}.$minor"
                bt.remove(d)
                d.restart()
                listOf(msg(0x86))
            } else { bt.remove(d); emptyList() }
            0x06 -> { bt.remove(d); emptyList() }
            else -> emptyList()
        }
    }

    private fun request(offset: Int) = msg(0x83, *(be(WINDOW) + be(offset)).map { it.toInt() }.toIntArray())

    private fun msg(opcode: Int, vararg body: Int) =
        byteArrayOf(opcode.toByte(), (body.size shr 8).toByte(), body.size.toByte()) + ByteArray(body.size) { body[it].toByte() }

    private fun packet(command: Int, payload: ByteArray) =
        byteArrayOf(0xFF.toByte(), 1, 0, payload.size.toByte(), 0, 10, (command shr 8).toByte(), command.toByte()) + payload

    private fun crc(bytes: ByteArray) = CRC32().also { it.update(bytes) }.value

    private fun be(value: Int) = ByteArray(4) { (value shr (8 * (3 - it))).toByte() }
}
