package com.galnolor.ankerwork.deviceExport.sppconnection

import com.galnolor.ankerwork.deviceExport.util.ByteUtils

/** 7 header bytes, 2 length bytes and the checksum. */
private const val MIN_FRAME_SIZE = 10
private const val LENGTH_OFFSET = 7

/**
 * Joins the payload to the bytes left over from earlier reads (kept in header) and cuts out every
 * complete frame into chunks. A frame's length field (bytes 7-8, little-endian) counts the whole
 * frame including the checksum. Bytes of an unfinished frame stay in header for the next read.
 * Returns true when at least one complete frame is in chunks.
 */
fun ExportPacket.isCompletePacket(): Boolean {
    val pending = (getHeader() ?: ByteArray(0)) + (getPayload() ?: ByteArray(0))
    val frames = ArrayList<ByteArray>()
    var start = 0
    while (pending.size - start > LENGTH_OFFSET + 1) {
        val length = ByteUtils.unsignedByte(pending[start + LENGTH_OFFSET]) or
                (ByteUtils.unsignedByte(pending[start + LENGTH_OFFSET + 1]) shl 8)
        if (length < MIN_FRAME_SIZE) {
            // No frame boundary can be trusted any more: drop what is buffered.
            start = pending.size
            break
        }
        if (pending.size - start < length) break
        frames.add(pending.copyOfRange(start, start + length))
        start += length
    }
    setHeader(if (start < pending.size) pending.copyOfRange(start, pending.size) else null)
    setPayload(null)
    setChunks(frames)
    return frames.isNotEmpty()
}
