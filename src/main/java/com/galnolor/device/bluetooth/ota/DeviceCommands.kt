/*
 * Fixed seven-byte command headers for the A3301 speaker, all sharing the same first five bytes.
 * Byte 5 is the type and byte 6 the command id. A3301DeviceManager sends these arrays directly or
 * with one payload byte, and matches replies by comparing their byte 6 with byte 6 here. The ids
 * sent by the manager's setters and reset fall between 0x84 and 0x8B, while queries use low ids
 * apart from statusCommand's 0x81.
 */
package com.galnolor.device.bluetooth.ota

/**
 * The arrays are shared mutable vals; writing into one would change every later send and every
 * reply match that reads it.
 */
object DeviceCommands {

    // region General
    val deviceInfoCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x01)

    val statusCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x81.toByte())

    val batteryCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x02)

    val chargingCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x03)

    val promptVoiceCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x84.toByte())

    val autoPowerOffIndexCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x85.toByte())

    val autoPowerOffSwitchCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x86.toByte())

    val indicatorLightCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x87.toByte())

    val soundModeCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x88.toByte())

    val volumeCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x09)

    val resetCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x89.toByte())

    val volumeSetCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x8A.toByte())

    val muteSetCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x8B.toByte())

    val muteCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x01, 0x0A)

    /**
     * Shares id 0x01 with deviceInfoCommand and differs only in type 4. The manager routes by type
     * before comparing ids, which keeps the two apart.
     */
    val userDataCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x04, 0x01)

    val powerCommand: ByteArray = byteArrayOf(0x08.toByte(), 0xEE.toByte(), 0x00, 0x00, 0x00, 0x04, 0x02)
    // endregion
}
