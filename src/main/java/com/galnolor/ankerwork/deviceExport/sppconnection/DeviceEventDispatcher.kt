package com.galnolor.ankerwork.deviceExport.sppconnection

import android.os.Handler
import android.os.Looper
import com.galnolor.ankerwork.deviceExport.model.ReceiveDataDispatchBean
import com.galnolor.ankerwork.deviceExport.util.ByteUtils

/**
 * Main-thread handler that subclasses use to route parsed replies (a ReceiveDataDispatchBean in
 * msg.obj, msg.what = command group) to the callbacks. It also watches sent commands: a command
 * with no reply within REPLY_TIMEOUT_MS arrives as a message whose what is the command's code
 * (group byte << 8 | command byte) and whose obj is the hex of its 7-byte header.
 */
open class DeviceEventDispatcher<T : ExportCallback>(val callbacks: List<T>) :
    Handler(Looper.getMainLooper()) {

    /**
     * Posts a parsed reply to the main thread.
     */
    fun sendMessage(bean: ReceiveDataDispatchBean): Boolean {
        return sendMessage(obtainMessage(bean.what, bean))
    }

    /**
     * Starts (or restarts) the reply timeout for command.
     */
    fun watchCommand(command: ByteArray) {
        if (command.size < COMMAND_HEADER_SIZE) return
        val code = commandCode(command[5], command[6])
        removeMessages(code)
        val header = command.copyOf(COMMAND_HEADER_SIZE)
        sendMessageDelayed(obtainMessage(code, ByteUtils.toHexString(header)), REPLY_TIMEOUT_MS)
    }

    /**
     * A reply for this group and command arrived, so its timeout is cancelled, on this handler's
     * thread: a command that the main thread queued before watching it is watched by then.
     */
    fun notifyCommand(group: Byte, command: Byte) {
        post { removeMessages(commandCode(group, command)) }
    }

    /**
     * Reports an error to every callback.
     */
    fun onError(code: Int, message: String) {
        for (callback in ArrayList(callbacks)) {
            callback.onError(code, message)
        }
    }

    companion object {
        const val COMMAND_HEADER_SIZE = 7
        const val REPLY_TIMEOUT_MS = 5000L

        /** The code a command's timeout error carries: group byte << 8 | command byte. */
        fun commandCode(group: Byte, command: Byte): Int =
            (ByteUtils.unsignedByte(group) shl 8) or ByteUtils.unsignedByte(command)
    }
}
