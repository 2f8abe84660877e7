/*
 * Owns a FramedSppLink and fans its events out to registered SppCallback listeners. connect
 * retries the link connection, and open installs this class as link listener together with a
 * dispatching callback, then sets the UUID. The private connected flag gates the calls: open acts
 * only while the flag is false, and disconnect acts only while it is true. setConnected changes
 * the flag directly. connectState is a fresh ExportPacket after each connect and becomes null when
 * the link closes.
 */
package com.galnolor.ankerwork.deviceExport.sppconnection

import android.os.SystemClock
import com.galnolor.ankerwork.deviceExport.util.DeviceFinder
import com.galnolor.common.utils.DeviceLogger
import com.galnolor.libspp.SppCallback
import com.galnolor.libspp.SppLinkListener
import java.util.Collections

abstract class AbstractSppConnection : SppLinkListener {
    /**
     * Iterating a synchronized list needs the lock, so each dispatch copies it under
     * synchronized(listeners) and calls the listeners outside the lock. Listeners may therefore
     * add or remove themselves during a callback.
     */
    val listeners: MutableList<SppCallback> = Collections.synchronizedList(ArrayList())
    protected val tag: String = this::class.java.simpleName
    /**
     * createLink runs during construction, so an override cannot rely on subclass fields that are
     * not yet initialized.
     */
    var link: FramedSppLink = createLink()
        private set
    private var connected = false
    var connectState: ExportPacket? = null

    open fun createLink(): FramedSppLink {
        return FramedSppLink(true)
    }

    fun addListener(listener: SppCallback) {
        listeners.add(listener)
    }

    fun removeListener(listener: SppCallback?) {
        listeners.remove(listener)
    }


    fun connect(address: String): Boolean {
        connectState = ExportPacket()
        var success = false
        // 尝试三次连接
        for (i in 0..2) {
            if (link.connect(address)) {
                success = true
                break
            } else {
                SystemClock.sleep(200)
            }
        }
        DeviceLogger.logError("AnkerWork Connect is " + if (success) "success" else "error")
        return success
    }

    open fun open(sppUuid: String, productCode: String) {
        if (connected) {
            return
        }
        connected = true
        link.setLinkListener(this)
        link.setCallback(object : SppCallback {
            override fun onMessage(line: String?) {
                // This is the only callback that skips copying when no listener is registered.
                if (listeners.isNotEmpty()) {
                    val ls = ArrayList<SppCallback>()
                    synchronized(listeners) { ls.addAll(listeners) }
                    for (next in ls) {
                        next.onMessage(line)
                    }
                }
            }
            override fun onStatus(line: String?) {
                val ls = ArrayList<SppCallback>()
                synchronized(listeners) { ls.addAll(listeners) }
                for (next in ls) {
                    next.onStatus(line)
                }
            }
            override fun onConnected(line: String?, name: String?) {
                val ls = ArrayList<SppCallback>()
                synchronized(listeners) { ls.addAll(listeners) }

                for (next in ls) {
                    next.onConnected(line, name)
                }

                // The address is stored only when both the address and productCode are non-empty.
                if (line != null && line.isNotEmpty()) {
                    if (productCode.isNotEmpty()) {
                        DeviceFinder.saveHistoryAddress(productCode, line)
                    }
                }
            }
            override fun onDisconnected(address: String?) {
                val ls = ArrayList<SppCallback>()
                synchronized(listeners) { ls.addAll(listeners) }
                for (next in ls) {
                    next.onDisconnected(address)
                }
            }
        })
        link.setUuid(sppUuid)
    }

    /** Sets the open flag; false lets the next open install the link callbacks again. */
    fun setConnected(value: Boolean) {
        connected = value
    }

    fun isLinkConnected(): Boolean {
        return link.isConnected()
    }

    open fun disconnect(clearListeners: Boolean) {
        // A no-op unless open has run since the last disconnect. closeLink, which is public,
        // closes the link regardless of the flag.
        if (!connected) return

        connected = false
        connectState = null
        closeLink()
        if (clearListeners) {
            listeners.clear()
        }
    }
    fun closeLink() {
        DeviceLogger.logError("app disconnect " + " " + link.isConnected())
        link.disconnect()
        connectState = null
    }



    /**
     * Send raw bytes over the current Link.
     */
    fun sendData(data: ByteArray): Int {
        // Writes the bytes as given, without framing or checksum, and returns the link's write
        // result unchanged.
        return link.write(data)
    }
}
