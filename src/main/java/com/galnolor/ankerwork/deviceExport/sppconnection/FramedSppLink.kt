package com.galnolor.ankerwork.deviceExport.sppconnection

import com.galnolor.ankerwork.deviceExport.util.ByteUtils
import com.galnolor.libspp.SppLink
import java.nio.charset.Charset

/**
 * Extension of SppLink that serializes command packets with a length field and an optional checksum.
 */
class FramedSppLink(private val mChecksumEnabled: Boolean) : SppLink() {


    private fun buildChecksummedFrame(commandHeader: ByteArray, commandData: ByteArray?): ByteArray? {
        // Counts the two length bytes, the header, the data and the checksum byte. A 2-byte header
        // with 1 data byte gives 6.
        val length = 1 + 1 + commandHeader.size + (commandData?.size ?: 0) + 1
        // Unlike buildFrame, the length field is written even when commandData is null.
        val frame = ByteArray(length - 1) // checksum is appended at the end

        // fill in command header
        System.arraycopy(commandHeader, 0, frame, 0, commandHeader.size)

        // fill in packet length
        val lengthBytes: ByteArray = ByteUtils.intToBytesBigEndian(length)
        // Lowest byte first, so a length of 6 is sent as 06 00.
        frame[commandHeader.size] = ByteUtils.toByte(lengthBytes[3].toInt()) // little-endian
        frame[commandHeader.size + 1] = ByteUtils.toByte(lengthBytes[2].toInt())

        // append frame data
        if (commandData != null) {
            System.arraycopy(commandData, 0, frame, 2 + commandHeader.size, commandData.size)
        }

        // append checksum
        return Checksum.appendChecksum(frame)
    }

    /**
     * Build a command packet of the format Header+Len+Data.
     * @param commandHeader  command header
     * @param commandData    command data, null if the command has no data
     * @return the full command packet, including the command header, length and data, or only the command header if there is no data
     */
    private fun buildFrame(commandHeader: ByteArray, commandData: ByteArray?): ByteArray? {
        // Without a checksum, a command with no data is sent as the bare header with no length
        // field.
        if (commandData == null) {
            return commandHeader
        }
        // No checksum byte here. A 2-byte header with 3 data bytes gives 7, written as 07 00.
        val packetLength = 2 + commandHeader.size + commandData.size
        val frame = ByteArray(packetLength)
        System.arraycopy(commandHeader, 0, frame, 0, commandHeader.size)
        val highByteValue = packetLength / 256
        val lowByteValue = packetLength % 256
        frame[commandHeader.size] = lowByteValue.toByte()
        frame[commandHeader.size + 1] = highByteValue.toByte()
        System.arraycopy(commandData, 0, frame, 2 + commandHeader.size, commandData.size)
        return frame
    }


    fun buildCommand(commandHeader: ByteArray, commandData: ByteArray?): ByteArray? {
        return if (mChecksumEnabled) {
            buildChecksummedFrame(commandHeader, commandData)
        } else {
            buildFrame(commandHeader, commandData)
        }
    }


    /** Builds a frame without queueing it (see buildCommand); the caller sends it. */
    fun buildPacket(commandHeader: ByteArray, commandData: ByteArray?): ByteArray = buildCommand(commandHeader, commandData)!!

    fun encodeCommand(cmd: ByteArray): ByteArray {
        // buildChecksummedFrame always passes a non-null frame to appendChecksum, so buildCommand
        // never returns null and this assertion cannot throw.
        val bytes = buildCommand(cmd, null)!!
        queue(bytes)
        return bytes
    }

    fun encodeByteCommand(cmdHeader: ByteArray, cmdData: Byte): ByteArray{
        val bytes = buildCommand(cmdHeader, byteArrayOf(cmdData))!!
        queue(bytes)
        return bytes
    }

    fun encodeIntCommand(cmdHeader: ByteArray, cmdData: Int): ByteArray{
        val bytes = buildCommand(cmdHeader, byteArrayOf(ByteUtils.toByte(cmdData)))!!
        queue(bytes)
        return bytes
    }

    fun encodeStringCommand(cmdHeader: ByteArray, cmdData: String): ByteArray{
        val utf8Charset = Charset.forName("UTF-8")
        // The length field counts UTF-8 bytes, not characters.
        val dataBytes = cmdData.toByteArray(utf8Charset)
        val bytes = buildCommand(cmdHeader, dataBytes)!!
        queue(bytes)
        return bytes
    }

    fun encodeBytesCommand(cmdHeader: ByteArray, cmdData: ByteArray): ByteArray{
        val bytes = buildCommand(cmdHeader, cmdData)!!
        queue(bytes)
        return bytes
    }

    fun sendCommandDelayed(
        cmdHeader: ByteArray,
        cmdData: ByteArray,
        delay: Int = 0
    ): ByteArray {
        val bytes = buildCommand(cmdHeader, cmdData)!!
        queueDelayed(bytes, delay)
        return bytes
    }
}
