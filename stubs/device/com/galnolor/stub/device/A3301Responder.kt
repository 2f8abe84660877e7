package com.galnolor.stub.device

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

    override fun answer(device: StandInDevice, request: SppFrame): List<ByteArray> = with(device) {
        when (request.group to request.id) {
            1 to 0x01 -> listOf(request.reply(deviceInfo(this)))
            1 to 0x02 -> listOf(request.reply(byteArrayOf(battery.toByte())))
            1 to 0x03 -> listOf(request.reply(flag(charging)))
            1 to 0x09 -> listOf(request.reply(byteArrayOf(volume.toByte())))
            1 to 0x0A -> listOf(request.reply(flag(mute)))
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

    /** Battery and charging, as the speaker reports them when they change. */
    override fun report(device: StandInDevice) = listOf(
        SppFrame.build(1, 0x02, byteArrayOf(device.battery.toByte())),
        SppFrame.build(1, 0x03, flag(device.charging)))

    /**
     * Firmware (5 characters), serial number (16), then battery, charging, volume, sound mode,
     * prompt voice, indicator light, auto power-off index, auto power-off switch, mute.
     */
    private fun deviceInfo(d: StandInDevice): ByteArray =
        text(d.firmware, 5) + text(d.serial, 16) + byteArrayOf(d.battery.toByte(), bit(d.charging), d.volume.toByte(),
            d.mode.toByte(), bit(d.switches["prompt"] ?: true), bit(d.switches["indicator"] ?: true),
            (d.values["autoPowerOffIndex"] ?: 1).toByte(), bit(d.switches["autoPowerOff"] ?: true), bit(d.mute))

    internal fun text(s: String, width: Int) = s.toByteArray(Charsets.UTF_8).copyOf(width)

    internal fun bit(on: Boolean): Byte = if (on) 1 else 0

    internal fun flag(on: Boolean) = byteArrayOf(bit(on))
}
