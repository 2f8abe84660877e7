/*
 * A mutable holder for one packet's header, payload and chunk list, each null until set. The
 * setters keep the references they are given, so later changes to those arrays show through here.
 */
package com.galnolor.ankerwork.deviceExport.sppconnection

class ExportPacket {
    private var payload: ByteArray? = null
    fun getHeader(): ByteArray? {
        return header
    }

    fun getChunks(): ArrayList<ByteArray>? {
        return chunks
    }

    fun getPayload(): ByteArray? {
        return payload
    }

    fun setHeader(header: ByteArray?) {
        this.header = header
    }

    private var header: ByteArray? = null
    fun setPayload(payload: ByteArray?) {
        this.payload = payload
    }

    fun setChunks(chunks: ArrayList<ByteArray>?) {
        this.chunks = chunks
    }

    private var chunks: ArrayList<ByteArray>? = null
}
