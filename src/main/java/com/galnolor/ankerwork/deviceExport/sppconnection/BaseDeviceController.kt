package com.galnolor.ankerwork.deviceExport.sppconnection

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base for a device reached over the framed SPP link whose replies are parsed by the subclass in
 * dispatch (inherited from SppLinkListener). C are the typed callbacks and H the main-thread
 * handler that calls them; every command sent is watched by the handler for a reply.
 */
abstract class BaseDeviceController<C : ExportCallback, H : DeviceEventDispatcher<C>> : AbstractSppConnection() {

    private val eventCallbacks = CopyOnWriteArrayList<C>()

    private val handler: H by lazy { createEventHandler() }

    abstract fun createEventHandler(): H

    /** The live callback list, shared with the event handler. */
    fun callbacks(): List<C> = eventCallbacks

    fun eventHandler(): H = handler

    /**
     * The link commands are queued on; the event handler takes it to drop queued commands when a
     * command's reply times out.
     */
    fun looper(): FramedSppLink = link

    fun tag(): String = tag

    /** Buffer that collects reply bytes until whole frames are in; reset on each connect. */
    fun currentPacket(): ExportPacket? = connectState

    fun setCurrentPacket(packet: ExportPacket?) {
        connectState = packet
    }

    fun addCallback(callback: C) {
        if (!eventCallbacks.contains(callback)) eventCallbacks.add(callback)
    }

    fun removeCallback(callback: C) {
        eventCallbacks.remove(callback)
    }

    fun addEventCallback(callback: C) = addCallback(callback)

    fun removeEventCallback(callback: C) = removeCallback(callback)

    /**
     * Watches the reply to a bare 7-byte command header (a query, answered under its own id), then
     * frames it and queues it.
     */
    fun sendBytes(command: ByteArray) {
        eventHandler().watchCommand(command)
        link.encodeCommand(command)
    }

    /**
     * Watches the reply to a setting (answered under its id + 0x10), then frames the command header
     * with data and queues it.
     */
    fun sendWithData(command: ByteArray, data: ByteArray) {
        eventHandler().watchCommand(replyOf(command))
        link.encodeBytesCommand(command, data)
    }

    /**
     * Watches the reply to a setting (answered under its id + 0x10), then frames the command header
     * with one flag byte and queues it.
     */
    fun sendWithFlag(command: ByteArray, flag: Byte) {
        eventHandler().watchCommand(replyOf(command))
        link.encodeByteCommand(command, flag)
    }

    /** The header of a setting's reply: the command's id (byte 6) + 0x10. */
    private fun replyOf(command: ByteArray) = command.copyOf().also { it[6] = (it[6] + 0x10).toByte() }
}
