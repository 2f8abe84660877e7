package com.galnolor.libspp

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Bluetooth SPP (RFCOMM) link to one device. connect() blocks, so call it off the main thread.
 * Once connected, a reader thread hands every chunk read from the socket to the SppLinkListener,
 * and a writer thread sends the packets put in the queue in order. write() sends at once.
 */
open class SppLink {

    private var uuid: UUID = UUID.fromString(DEFAULT_UUID)
    private var listener: SppLinkListener? = null
    private var callback: SppCallback? = null

    @Volatile
    private var socket: BluetoothSocket? = null
    @Volatile
    private var output: OutputStream? = null
    @Volatile
    private var connected = false

    private val packets = PacketQueue()
    private val writeLock = Any()
    private val queueSignal = Object()
    private var readerThread: Thread? = null
    private var writerThread: Thread? = null
    private val delayed: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "SppLink-delay").apply { isDaemon = true } }
    }

    /**
     * The service UUID used by the next connect. An invalid string is logged and ignored.
     */
    fun setUuid(uuid: String) {
        try {
            this.uuid = UUID.fromString(uuid)
        } catch (e: IllegalArgumentException) {
            SppLogger.log("invalid uuid $uuid")
        }
    }

    fun setLinkListener(listener: SppLinkListener?) {
        this.listener = listener
    }

    fun setCallback(callback: SppCallback?) {
        this.callback = callback
    }

    fun isConnected(): Boolean = connected && socket?.isConnected == true

    /**
     * Opens an RFCOMM socket to the device with this MAC address. Returns false when Bluetooth is
     * missing or off, the address is invalid or the socket cannot be opened.
     */
    @Synchronized
    fun connect(address: String): Boolean {
        if (isConnected()) {
            disconnect()
        }
        val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !adapter.isEnabled || !BluetoothAdapter.checkBluetoothAddress(address)) {
            SppLogger.log("connect $address: bluetooth unavailable or bad address")
            callback?.onError("connect failed: $address")
            return false
        }
        var newSocket: BluetoothSocket? = null
        return try {
            val device = adapter.getRemoteDevice(address)
            try {
                adapter.cancelDiscovery()
            } catch (e: SecurityException) {
                SppLogger.log("cancelDiscovery not permitted")
            }
            newSocket = device.createRfcommSocketToServiceRecord(uuid)
            newSocket.connect()
            val input = newSocket.inputStream
            output = newSocket.outputStream
            socket = newSocket
            connected = true
            packets.clear()
            packets.running = true
            startReader(newSocket, input)
            startWriter(newSocket)
            SppLogger.log("connected $address")
            callback?.onConnected(address, device.name)
            true
        } catch (e: IOException) {
            closeQuietly(newSocket)
            SppLogger.log("connect $address failed: ${e.message}")
            callback?.onError("connect failed: $address")
            false
        } catch (e: SecurityException) {
            closeQuietly(newSocket)
            SppLogger.log("connect $address not permitted: ${e.message}")
            callback?.onError("connect failed: $address")
            false
        }
    }

    /**
     * Closes the socket and stops both threads. Queued packets are dropped.
     */
    fun disconnect() {
        val wasConnected = connected
        connected = false
        packets.running = false
        packets.clear()
        val oldSocket = socket
        socket = null
        output = null
        closeQuietly(oldSocket)
        readerThread?.interrupt()
        readerThread = null
        synchronized(queueSignal) { queueSignal.notifyAll() }
        writerThread = null
        if (wasConnected) {
            callback?.onStatus("disconnected")
        }
    }

    /**
     * Writes data to the socket now. Returns the number of bytes written, or -1 when not
     * connected or the write fails (a failed write closes the link).
     */
    fun write(data: ByteArray): Int {
        val out = output
        if (!connected || out == null) {
            return -1
        }
        return try {
            synchronized(writeLock) {
                out.write(data)
                out.flush()
            }
            data.size
        } catch (e: IOException) {
            SppLogger.log("write failed: ${e.message}")
            onLinkLost()
            -1
        }
    }

    /**
     * Adds data to the send queue; the writer thread sends queued packets in order.
     */
    fun queue(data: ByteArray) {
        packets.enqueue(data)
        synchronized(queueSignal) { queueSignal.notifyAll() }
    }

    /**
     * Queues data after delayMs milliseconds; 0 or less queues it at once.
     */
    fun queueDelayed(data: ByteArray, delayMs: Int) {
        if (delayMs <= 0) {
            queue(data)
        } else {
            delayed.schedule({ queue(data) }, delayMs.toLong(), TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Drops the packets still waiting in the send queue.
     */
    fun reset() {
        packets.clear()
    }

    private fun startReader(own: BluetoothSocket, input: InputStream) {
        readerThread = Thread({
            val buffer = ByteArray(BUFFER_SIZE)
            while (connected && socket === own) {
                val count = try {
                    input.read(buffer)
                } catch (e: IOException) {
                    -1
                }
                if (count < 0) {
                    break
                }
                if (count > 0) {
                    listener?.dispatch(buffer.copyOf(count), count)
                }
            }
            // The stream of the current socket ended while we still thought we were connected: the
            // device went away. (A socket replaced by a newer connect is left alone.)
            if (connected && socket === own) {
                onLinkLost()
            }
        }, "SppLink-reader").apply {
            isDaemon = true
            start()
        }
    }

    private fun startWriter(own: BluetoothSocket) {
        writerThread = Thread({
            while (connected && packets.running && socket === own) {
                val packet = packets.dequeue()
                if (packet == null) {
                    synchronized(queueSignal) {
                        if (packets.isEmpty() && connected) {
                            try {
                                queueSignal.wait(WRITER_IDLE_MS)
                            } catch (e: InterruptedException) {
                                return@Thread
                            }
                        }
                    }
                } else {
                    write(packet)
                }
            }
        }, "SppLink-writer").apply {
            isDaemon = true
            start()
        }
    }

    private fun onLinkLost() {
        if (connected) {
            SppLogger.log("link lost")
            val address = socket?.remoteDevice?.address
            disconnect()
            callback?.onDisconnected(address)
        }
    }

    private fun closeQuietly(s: BluetoothSocket?) {
        try {
            s?.close()
        } catch (e: IOException) {
            SppLogger.log("close failed: ${e.message}")
        }
    }

    companion object {
        /** Standard Serial Port Profile UUID, used until setUuid is called. */
        const val DEFAULT_UUID = "00001101-0000-1000-8000-00805f9b34fb"
        private const val BUFFER_SIZE = 1024
        private const val WRITER_IDLE_MS = 200L
    }
}
