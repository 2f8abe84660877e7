package com.galnolor.ankerwork.deviceExport.sppconnection

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base for a device reached over the framed SPP link whose replies are parsed by the subclass in
 * dispatch (inherited from SppLinkListener). C are the typed callbacks and D the main-thread
 * dispatcher that calls them; every command sent is watched by the dispatcher for a reply.
 */
abstract class SppDeviceManager<C : ExportCallback, D : DeviceEventDispatcher<C>> : AbstractSppConnection() {

    private val eventCallbacks = CopyOnWriteArrayList<C>()

    /** The live callback list, shared with the dispatcher. */
    val callbacks: List<C>
        get() = eventCallbacks

    val dispatcher: D by lazy { createDispatcher() }

    abstract fun createDispatcher(): D

    abstract fun requestDeviceInfo()

    /** Asks the device for its info again; the reply updates every callback. */
    fun refresh() {
        requestDeviceInfo()
    }

    fun addListener(callback: C) {
        if (!eventCallbacks.contains(callback)) eventCallbacks.add(callback)
    }

    fun removeListener(callback: C) {
        eventCallbacks.remove(callback)
    }

    fun addCallback(callback: C) = addListener(callback)

    fun removeCallback(callback: C) = removeListener(callback)

    fun containsListener(callback: C): Boolean = eventCallbacks.contains(callback)

    /**
     * Watches the reply to a bare 7-byte command header (no data), then frames it and queues it on the link.
     */
    fun sendCommand(command: ByteArray) {
        dispatcher.watchCommand(command)
        link.encodeCommand(command)
    }

    /**
     * Watches the reply to the command in the first 7 bytes of a frame already built by the link
     * (see FramedSppLink.buildPacket), then queues the frame.
     */
    fun sendPacket(packet: ByteArray) {
        dispatcher.watchCommand(packet)
        link.queue(packet)
    }
}
