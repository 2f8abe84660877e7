package com.galnolor.ankerwork.deviceExport.sppconnection

/**
 * Frame check used by the device managers: see isCompletePacket.
 */
object PacketChecker {
    fun isComplete(packet: ExportPacket): Boolean = packet.isCompletePacket()
}

/** The same check under the name the A3301 manager uses. */
typealias PacketParser = PacketChecker
