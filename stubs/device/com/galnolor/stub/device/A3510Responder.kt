package com.galnolor.stub.device

import com.galnolor.stub.device.A3301Responder.bit
import com.galnolor.stub.device.A3301Responder.flag

/**
 * Part of the device stand-in (see DeviceStandIn): the A3510 and A3511 headsets' protocol family,
 * the one the app's CommandTable and A3510DeviceManager speak. Group 1 holds the headset's state
 * and switches, group 2 its EQ. Payloads start after the 9-byte header.
 *
 * Add a command as one more branch of answer(). Settings (group 1, 0x81 to 0x8A) and the EQ
 * (group 2, 0x81) answer with the id + 0x10, which the app reads the same way.
 */
object A3510Responder : Responder {
    /** Five characters; 151 and up (dots left out) also answer the firmware trace. */
    override val firmware = "01.52"

    override fun offers(device: StandInDevice, uuid: String) =
        super.offers(device, uuid) || uuid.equals(BesOta.UUID, ignoreCase = true)

    override fun receive(device: StandInDevice, uuid: String, pending: ByteArray, send: (ByteArray) -> Unit): ByteArray =
        if (uuid.equals(BesOta.UUID, ignoreCase = true)) BesOta.receive(device, pending, send)
        else device.answerFrames(pending, send)

    /** A firmware package this headset takes (see BesOta): [version] "26.60". */
    override fun firmwareFile(version: String): ByteArray = BesOta.build(version)

    override fun answer(device: StandInDevice, request: SppFrame): List<ByteArray> = with(device) {
        when (request.group to request.id) {
            1 to 0x01 -> listOf(request.reply(deviceInfo(this)))
            1 to 0x03 -> listOf(request.reply(byteArrayOf(battery.toByte())))
            1 to 0x04 -> listOf(request.reply(flag(charging)))
            1 to 0x10 -> listOf(request.reply(trace(this)))
            1 to 0x88 -> {
                values["ancMode"] = request.payload[0].toInt() and 0xFF
                listOf(request.reply(byteArrayOf(values["ancMode"]!!.toByte()), id = 0x98))
            }
            2 to 0x81 -> setEq(this, request)
            else -> SETTINGS[request.id]?.takeIf { request.group == 1 }?.let { name ->
                switches[name] = request.payload[0].toInt() == 1
                listOf(request.reply(flag(switches[name]!!), id = request.id + 0x10))
            } ?: emptyList()
        }
    }

    /** The switches that a 1-byte setting (0 off, 1 on) turns, by command id. */
    private val SETTINGS = mapOf(0x81 to "checkPhone", 0x82 to "checkMicro", 0x83 to "checkSound", 0x84 to "warnTone",
        0x85 to "muteLight", 0x86 to "busyLight", 0x89 to "sidetone", 0x8A to "autoplay")

    /**
     * The EQ the app chose: its index (2 bytes LE) and 8 bands (gain + 120, in tenths of a dB) become
     * the device's EQ; the reply repeats them as the device now holds them.
     */
    private fun setEq(d: StandInDevice, request: SppFrame): List<ByteArray> {
        val p = request.payload
        d.values["eqIndex"] = (p[0].toInt() and 0xFF) or ((p[1].toInt() and 0xFF) shl 8)
        for (i in 0 until 8) d.values["eqBand$i"] = (p[2 + i].toInt() and 0xFF) - 120
        val eq = d.values["eqIndex"]!!
        val bands = ByteArray(8) { ((d.values["eqBand$it"] ?: 0) + 120).toByte() }
        return listOf(request.reply(byteArrayOf(eq.toByte(), (eq shr 8).toByte()) + bands, id = 0x91))
    }

    /** Battery, charging and the microphone (0 = on), as the headset reports them when they change. */
    override fun report(device: StandInDevice) = listOf(
        SppFrame.build(1, 0x03, byteArrayOf(device.battery.toByte())),
        SppFrame.build(1, 0x04, flag(device.charging)),
        SppFrame.build(1, 0x97, flag(device.mute)))

    /**
     * Battery, charging, EQ index (2 bytes LE, values["eqIndex"]), 8 EQ bands (values["eqBand0"] to
     * ["eqBand7"], the gain in tenths of a dB, sent as gain + 120), check phone, check
     * micro, check sound, warn tone, mute light, busy light, firmware (5 characters), serial (16),
     * address (6 characters), then mic state (0 = on), mode, sidetone, autoplay.
     */
    private fun deviceInfo(d: StandInDevice): ByteArray {
        val eq = d.values["eqIndex"] ?: 0
        val bands = ByteArray(8) { ((d.values["eqBand$it"] ?: 0) + 120).toByte() }
        val switches = listOf("checkPhone", "checkMicro", "checkSound", "warnTone", "muteLight", "busyLight")
            .map { bit(d.switches[it] ?: false) }.toByteArray()
        return byteArrayOf(d.battery.toByte(), bit(d.charging), eq.toByte(), (eq shr 8).toByte()) + bands + switches +
            A3301Responder.text(d.firmware, 5) + A3301Responder.text(d.serial, 16) +
            A3301Responder.text(d.address.replace(":", "").takeLast(6), 6) +
            byteArrayOf(bit(d.mute), (d.values["ancMode"] ?: 0x30).toByte(), bit(d.switches["sidetone"] ?: false),
                bit(d.switches["autoplay"] ?: false))
    }

    /** The firmware trace the headset keeps: a few bytes of its own. */
    private fun trace(d: StandInDevice): ByteArray = A3301Responder.text(d.serial, 16)
}
