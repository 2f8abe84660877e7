package com.galnolor.stub.device

import com.galnolor.stub.device.A3301Responder.bit
import com.galnolor.stub.device.A3301Responder.flag

/**
 * Part of the device stand-in (see DeviceStandIn): the A3305 speaker's protocol family, the one
 * the app's A3305Command and A3305DeviceManager speak. The A3305 command ids are not in the app's
 * sources (see README); this answers the same table the app uses: group 1 device information,
 * 2 functions, 6 settings, 7 OTA, 8 log transfer. Payloads start after the 9-byte header.
 *
 * Add a command as one more branch of answer().
 */
object A3305Responder : Responder {
    /** major.minor, each sent as 2 little-endian bytes. */
    override val firmware = "1.2"

    override fun answer(device: StandInDevice, request: SppFrame): List<ByteArray> = with(device) {
        when (request.group to request.id) {
            1 to 0x01 -> listOf(request.reply(deviceInfo(this)))
            1 to 0x02 -> listOf(request.reply(byteArrayOf(battery.toByte())))
            1 to 0x03 -> listOf(request.reply(flag(charging)))
            2 to 0x02 -> listOf(request.reply(byteArrayOf(volume.toByte())))
            2 to 0x03 -> listOf(request.reply(flag(mute)))
            // log transfer: the log package settings need no answer; a device with no log to
            // send answers the start with a failed result and no file header
            8 to 0x82 -> emptyList()
            8 to 0x81 -> listOf(request.reply(ok = false))
            else -> emptyList()
        }
    }

    /** Battery and charging, as the speaker reports them when they change. */
    override fun report(device: StandInDevice) = listOf(
        SppFrame.build(1, 0x02, byteArrayOf(device.battery.toByte())),
        SppFrame.build(1, 0x03, flag(device.charging)))

    /**
     * Charging, battery, mode, volume, record volume, mute, prompt tone, indicator light, auto
     * power-off index, firmware major and minor (2 bytes each), serial number (16), name (30).
     */
    private fun deviceInfo(d: StandInDevice): ByteArray {
        val (major, minor) = d.firmware.split('.').map { it.toInt() }.let { it[0] to it.getOrElse(1) { 0 } }
        return byteArrayOf(bit(d.charging), d.battery.toByte(), d.mode.toByte(), d.volume.toByte(),
            (d.values["recordVolume"] ?: 8).toByte(), bit(d.mute), bit(d.switches["promptTone"] ?: true),
            bit(d.switches["indicator"] ?: true), (d.values["autoPowerOffIndex"] ?: 1).toByte(),
            major.toByte(), (major shr 8).toByte(), minor.toByte(), (minor shr 8).toByte()) +
            A3301Responder.text(d.serial, 16) + A3301Responder.text(d.name, 30)
    }
}
