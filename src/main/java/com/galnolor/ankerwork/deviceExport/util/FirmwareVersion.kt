package com.galnolor.ankerwork.deviceExport.util

import com.galnolor.ankerwork.deviceExport.sppconnection.DeviceEventDispatcher

/**
 * The code that identifies a command in error reports: group byte (5) << 8 | command byte (6) of
 * the command header. A reply timeout for that command is reported with this code.
 */
object FirmwareVersion {
    fun parseVersion(command: ByteArray): Int = command.parseVersion()
}

fun ByteArray.parseVersion(): Int {
    if (size < DeviceEventDispatcher.COMMAND_HEADER_SIZE) return -1
    return DeviceEventDispatcher.commandCode(this[5], this[6])
}
