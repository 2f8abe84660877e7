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
     * Frames a bare 7-byte command header (no data), queues it and watches its reply.
     */
    fun sendBytes(command: ByteArray) {
        link.encodeCommand(command)
        eventHandler().watchCommand(command)
    }

    /**
     * Frames the command header with data, queues it and watches its reply.
     */
    fun sendWithData(command: ByteArray, data: ByteArray) {
        link.encodeBytesCommand(command, data)
        eventHandler().watchCommand(command)
    }

    /**
     * Frames the command header with one flag byte, queues it and watches its reply.
     */
    fun sendWithFlag(command: ByteArray, flag: Byte) {
        link.encodeByteCommand(command, flag)
        eventHandler().watchCommand(command)
    }
}
