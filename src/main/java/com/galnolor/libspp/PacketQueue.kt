package com.galnolor.libspp

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class PacketQueue {

    private val queue: BlockingQueue<ByteArray> = LinkedBlockingQueue()

    @JvmField
    var running = true

    /**
     * Clear.
     */
    fun clear() {
        queue.clear()
    }

    /**
     * Enqueue.
     *
     * @param cmd the cmd
     */
    fun enqueue(cmd: ByteArray) {
        try {
            // The queue has no capacity bound, so put never waits for space. If put is
            // interrupted, the packet is dropped.
            queue.put(cmd)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Dequeue byte [ ].
     *
     * @return the byte [ ]
     */
    fun dequeue(): ByteArray? {
        // This never blocks. An empty queue gives null instead of waiting.
        return if (queue.isEmpty()) null else queue.remove()
    }

    /**
     * Is empty boolean.
     *
     * @return the boolean
     */
    fun isEmpty(): Boolean {
        return queue.isEmpty()
    }

}
