package com.galnolor.device.bluetooth.a3305

/**
 * A3305 command headers. Every command is the 7-byte header 08 EE 00 00 00 <group> <id>; byte 5
 * is the group the reply is routed on (1 device info, 2 functions, 6 settings, 7 OTA, 8 log) and
 * byte 6 the id replies are matched on. Queries use ids below 0x80, settings 0x80 and up.
 * The arrays are shared: callers must not modify them.
 *
 * The A3305 id values are not in the source tree; the ones below follow that layout and must be
 * checked against the device's protocol description.
 *
 * DEFAULT gives the reply names the dispatcher matches on; each returns one of the commands
 * below (for example versionCommand() is the volume query, whose reply carries the volume).
 */
class A3305Command private constructor() {

    fun deviceInfoCommand(): ByteArray = deviceInfoCommand
    fun deviceStatusCommand(): ByteArray = batteryCommand
    fun deviceUpdateCommand(): ByteArray = chargingCommand

    fun versionCommand(): ByteArray = autoPowerOffIndexCommand
    fun switchCommand(): ByteArray = muteCommand
    fun queryCompleteCommand(): ByteArray = recordVolumeCommand
    fun closeCommand(): ByteArray = muteSetCommand
    fun endCommand(): ByteArray = deviceModeCommand

    // group 6, as the screens read the replies: the settings screen takes onCancel for the
    // prompt tone, onStart for the name, onSync for the indicator light and onPause for power
    // off; the auto power-off screen takes onReset for the time index; the testing screen takes
    // onSetValue for the playback mode and onSetRecordVolume for the
    // microphone level the device reports while it records.
    fun resumeCommand(): ByteArray = timeoutCommand
    fun cancelCommand(): ByteArray = promptToneCommand
    fun syncCommand(): ByteArray = indicatorLightCommand
    fun pauseCommand(): ByteArray = resetCommand
    fun startCommand(): ByteArray = deviceNameCommand
    fun resetCommand(): ByteArray = brightnessCommand
    fun setValueCommand(): ByteArray = playbackModeCommand
    fun setRecordVolumeCommand(): ByteArray = recordLevelCommand

    fun countCommand(): ByteArray = firmwareHeaderCommand
    fun toggleCommand(): ByteArray = otaCommand
    fun ackCommand(): ByteArray = firmwarePackageCommand

    fun fileHeaderCommand(): ByteArray = logCommand
    fun fileDataCommand(): ByteArray = logDataCommand

    companion object {
        @JvmField
        val DEFAULT = A3305Command()

        /** The settings screen's switches and name, as its error branches name them. */
        fun muteCommand(): ByteArray = promptToneCommand
        fun powerCommand(): ByteArray = indicatorLightCommand
        fun indicatorCommand(): ByteArray = deviceNameCommand

        private fun header(group: Int, id: Int): ByteArray =
            byteArrayOf(0x08, 0xEE.toByte(), 0x00, 0x00, 0x00, group.toByte(), id.toByte())

        // group 1: device information
        val deviceInfoCommand = header(0x01, 0x01)
        val batteryCommand = header(0x01, 0x02)
        val chargingCommand = header(0x01, 0x03)

        // group 2: functions
        val functionStatusCommand = header(0x02, 0x01)
        /** Volume query; its reply carries the volume. */
        val autoPowerOffIndexCommand = header(0x02, 0x02)
        val muteCommand = header(0x02, 0x03)
        val recordVolumeCommand = header(0x02, 0x81)
        val muteSetCommand = header(0x02, 0x82)
        val deviceModeCommand = header(0x02, 0x83)

        // group 6: settings
        val promptToneCommand = header(0x06, 0x81)
        val indicatorLightCommand = header(0x06, 0x82)
        val autoPowerOffCommand = header(0x06, 0x83)
        /** Sets the auto power-off time index. */
        val brightnessCommand = header(0x06, 0x84)
        val deviceNameCommand = header(0x06, 0x85)
        val playbackModeCommand = header(0x06, 0x86)
        /** Powers the speaker off. */
        val resetCommand = header(0x06, 0x87)
        val timeoutCommand = header(0x06, 0x88)
        /** The microphone level, reported by the device while the microphone test records. */
        val recordLevelCommand = header(0x06, 0x89)

        // group 7: OTA
        val otaCommand = header(0x07, 0x01)
        val firmwareHeaderCommand = header(0x07, 0x81)
        val firmwarePackageCommand = header(0x07, 0x82)
        val stopCommand = header(0x07, 0x83)

        // group 8: log transfer
        val logStatusCommand = header(0x08, 0x01)
        val logCommand = header(0x08, 0x81)
        val logPackageConfigCommand = header(0x08, 0x82)
        /** Asks for log parts from an index; the parts come back with the same id. */
        val logDataCommand = header(0x08, 0x83)
    }
}
