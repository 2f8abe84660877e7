package com.galnolor.ankerwork.deviceExport.sppconnection

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base for a device reached over the framed SPP link. Bytes read from the link go to
 * onReceiveData; C are the typed callbacks and D the main-thread dispatcher that calls them.
 */
abstract class DeviceManager<C : ExportCallback, D : DeviceEventDispatcher<C>> : AbstractSppConnection() {

    private val eventCallbacks = CopyOnWriteArrayList<C>()

    /** The link commands are framed and queued on. */
    val sppLink: FramedSppLink
        get() = link

    /**
     * Buffer that collects reply bytes until whole frames are in; a new one is made on each
     * connect.
     */
    protected var packet: ExportPacket?
        get() = connectState
        set(value) {
            connectState = value
        }

    val messageHandler: D by lazy { createCallbackDispatcher() }

    abstract fun createCallbackDispatcher(): D

    abstract fun onReceiveData(bytes: ByteArray?, byteLen: Int)

    override fun dispatch(data: ByteArray?, length: Int) {
        onReceiveData(data, length)
    }

    /** The live callback list, shared with the dispatcher. */
    fun listeners(): List<C> = eventCallbacks

    fun addEventCallback(callback: C) {
        if (!eventCallbacks.contains(callback)) eventCallbacks.add(callback)
    }

    fun removeEventCallback(callback: C) {
        eventCallbacks.remove(callback)
    }

    fun hasEventCallback(callback: C): Boolean = eventCallbacks.contains(callback)

    /**
     * Sends a query: same as sendCommand.
     */
    fun sendRequest(command: ByteArray) {
        sendCommand(command)
    }

    /**
     * command is either a bare 7-byte command header, which is framed and queued here, or a frame
     * already queued by one of the link's encode functions. Either way its reply is watched, a bare
     * header's before it is queued (an encoded frame's reply is cleared on the main thread, after
     * this call, see DeviceEventDispatcher.notifyCommand).
     */
    fun sendCommand(command: ByteArray) {
        messageHandler.watchCommand(command)
        if (command.size == DeviceEventDispatcher.COMMAND_HEADER_SIZE) {
            sppLink.encodeCommand(command)
        }
    }
}
