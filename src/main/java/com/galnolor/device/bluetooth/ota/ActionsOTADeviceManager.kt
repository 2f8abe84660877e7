/*
 * Single SPP connection that forwards selected incoming frames to registered ByteDataCallback
 * listeners. dispatch passes on only frames whose first byte is 0x09 and whose second byte is not
 * 0xFF. Every listener gets its own copy of the bytes, so one listener writing to its array cannot
 * affect another. disconnect clears all listeners, so callers must add them again after
 * reconnecting.
 */
package com.galnolor.device.bluetooth.ota

import android.util.Log
import com.galnolor.ankerwork.deviceExport.sppconnection.AbstractSppConnection
import com.galnolor.device.callback.ByteDataCallback
import java.util.Collections

class ActionsOTADeviceManager : AbstractSppConnection() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one object.
         */
        private val instance: Lazy<ActionsOTADeviceManager> = lazy { ActionsOTADeviceManager() }
        fun getInstance() = instance.value
    }

    private var byteListeners: MutableList<ByteDataCallback>? = Collections.synchronizedList(ArrayList<ByteDataCallback>())

    //<editor-fold desc="notify">
    private fun dispatchToListeners(raw: ByteArray?, len: Int) {
        if (raw == null) return
        var out: ByteArray
        // The list is copied under its own lock, so a listener may add or remove listeners during
        // onBytes without disturbing this loop.
        byteListeners?.let { l -> synchronized(l) { l.toList() } }?.forEach {
            out = ByteArray(len)
            System.arraycopy(raw, 0, out, 0, len)
            it.onBytes(out)
        }
    }
    //</editor-fold>

    //<editor-fold desc="communication">
    override fun dispatch(data: ByteArray?, length: Int) {
        if (data == null || data.size < length) {
            Log.e(tag, "dispatch get illegal data")
            return
        }
        // Frames failing this check are dropped silently, with no log.
        if (data[0] == 0x09.toByte() && data[1] != 0xFF.toByte()) {
            val out = ByteArray(length)
            System.arraycopy(data, 0, out, 0, length)
            dispatchToListeners(out, length)
        }
    }
    //</editor-fold>

    //<editor-fold desc="connection">
    override fun disconnect(otaCmdOff: Boolean) {
        super.disconnect(otaCmdOff)
        // Runs after the base disconnect; listeners from before are gone for any later session.
        byteListeners?.clear()
    }
    //</editor-fold>

    //<editor-fold desc="listener">
    fun addListener(l: ByteDataCallback?) {
        l?.let { byteListeners?.add(it) }
    }

    fun removeListener(l: ByteDataCallback?) {
        l?.let { byteListeners?.remove(it) }
    }
    //</editor-fold>
}
