package com.galnolor.stub.device

import android.os.Handler
import android.os.Looper

/**
 * Part of the device stand-in (see DeviceStandIn): the A3301 and A3302 speakers' protocol family,
 * the one the app's DeviceCommands and A3301DeviceManager speak. Group 1 holds the device's
 * state, group 4 its usage counters. Payloads start after the 9-byte header; flags are 1 or 0.
 *
 * Add a command as one more branch of answer() (and its state in StandInDevice's switches or
 * values when it has some).
 */
object A3301Responder : Responder {
    override val firmware = "26.50"

    /** The 18 usage counters of the user-data reply, in their order on the wire. */
    val counters = listOf("play", "pause", "volumePlus", "volumeReduce", "bluetoothShort", "multiShort",
        "multiDouble", "muteShort", "auxOut", "charging", "restBattery1", "restBattery2", "restBattery3",
        "restBattery4", "restBattery5", "bluetoothConnect", "powerOn", "powerOff")

    /** The standard SPP service the app's Actions upgrade link opens beside the main one. */
    const val OTA_UUID = "00001101-0000-1000-8000-00805F9B34FB"

    override fun offers(device: StandInDevice, uuid: String) =
        super.offers(device, uuid) || uuid.equals(OTA_UUID, ignoreCase = true)

    override fun receive(device: StandInDevice, uuid: String, pending: ByteArray, send: (ByteArray) -> Unit): ByteArray =
        if (uuid.equals(OTA_UUID, ignoreCase = true)) ActionsOta.receive(device, pending, send)
        else device.answerFrames(pending, send)

    /** A firmware package this speaker takes (see ActionsOta): [version] "26.60", [size] bytes in all. */
    override fun firmwareFile(version: String): ByteArray = ActionsOta.build(version, 6000)

    override fun answer(device: StandInDevice, request: SppFrame): List<ByteArray> = with(device) {
        when (request.group to request.id) {
            1 to 0x01 -> listOf(request.reply(deviceInfo(this)))
            1 to 0x02 -> listOf(request.reply(byteArrayOf(battery.toByte())))
            1 to 0x03 -> listOf(request.reply(flag(charging)))
            1 to 0x09 -> listOf(request.reply(byteArrayOf(volume.toByte())))
            1 to 0x0A -> listOf(request.reply(flag(mute)))
            // settings, named by what the app's screens send them for
            1 to 0x84 -> set(request) { switches["prompt"] = it == 1 }
            1 to 0x85 -> set(request, 0..3) { values["autoPowerOffIndex"] = it }
            1 to 0x86 -> set(request) { switches["autoPowerOff"] = it == 1 }
            1 to 0x87 -> set(request) { switches["indicator"] = it == 1 }
            1 to 0x88 -> set(request) { mode = it }
            1 to 0x8A -> set(request, 0..16) { volume = it }
            1 to 0x8B -> set(request) { mute = it == 1 }
            // disconnect: the speaker answers, then drops its link to the phone
            1 to 0x81 -> listOf(request.reply()).also { later { outOfRange() } }
            // reset: back to factory settings, then the speaker powers off
            1 to 0x89 -> {
                switches.clear()
                values.remove("autoPowerOffIndex")
                mode = 0
                listOf(request.reply()).also { later { outOfRange() } }
            }
            4 to 0x01 -> listOf(request.reply(counters.flatMap {
                val n = values["counter.$it"] ?: 0
                listOf(n.toByte(), (n shr 8).toByte())
            }.toByteArray()))
            // the counters are reported: the device starts them again
            4 to 0x02 -> {
                counters.forEach { values.remove("counter.$it") }
                listOf(request.reply())
            }
            else -> emptyList()
        }
    }

    /** Battery, charging, volume and mute, as the speaker reports them when they change (its buttons too). */
    override fun report(device: StandInDevice) = listOf(
        SppFrame.build(1, 0x02, byteArrayOf(device.battery.toByte())),
        SppFrame.build(1, 0x03, flag(device.charging)),
        SppFrame.build(1, 0x09, byteArrayOf(device.volume.toByte())),
        SppFrame.build(1, 0x0A, flag(device.mute)))

    /**
     * Firmware (5 characters), serial number (16), then battery, charging, volume, sound mode,
     * prompt voice, indicator light, auto power-off index, auto power-off switch, mute.
     */
    private fun deviceInfo(d: StandInDevice): ByteArray =
        text(d.firmware, 5) + text(d.serial, 16) + byteArrayOf(d.battery.toByte(), bit(d.charging), d.volume.toByte(),
            d.mode.toByte(), bit(d.switches["prompt"] ?: true), bit(d.switches["indicator"] ?: true),
            (d.values["autoPowerOffIndex"] ?: 1).toByte(), bit(d.switches["autoPowerOff"] ?: true), bit(d.mute))

    /**
     * A setting with one value byte: applied when the value is in [range] (a flag: 0 or 1) and
     * answered with the result flag; a value out of range is refused and changes nothing.
     */
    private fun set(request: SppFrame, range: IntRange = 0..1, apply: (Int) -> Unit): List<ByteArray> {
        val value = request.payload.firstOrNull()?.toInt()?.and(0xFF)
        val ok = value != null && value in range
        if (ok) apply(value!!)
        return listOf(request.reply(ok = ok))
    }

    /** Runs [block] on the main thread after the reply is sent (the link and Bluetooth change there). */
    private fun StandInDevice.later(block: StandInDevice.() -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }

    internal fun text(s: String, width: Int) = s.toByteArray(Charsets.UTF_8).copyOf(width)

    internal fun bit(on: Boolean): Byte = if (on) 1 else 0

    internal fun flag(on: Boolean) = byteArrayOf(bit(on))
}
