/*
 * Splits a firmware file into fixed-size chunks that are read from disk only when asked for. The
 * companion's open() keeps one shared instance and rebuilds it when a new non-empty path is given.
 * The constructor opens the file and works out how many chunks there are. Callers then call
 * loadParts with increasing offsets to page through the chunks.
 */
package com.galnolor.device.firmware

import com.galnolor.common.utils.LogUtils
import java.io.RandomAccessFile
import kotlin.math.ceil

/**
 * 固件升级数据拆分工具
 */
class FirmwarePartManager private constructor(path: String) {
    var partSize = 850
        private set
    var partsPerLoad = 1
        private set
    private val parts = ArrayList<ByteArray>()
    private var file: RandomAccessFile? = null
    private var mLength: Long = 0
    private var partNum = 0
    val partCount: Int
        get() = partNum
    val length: Long
        get() = mLength

    init {
        try {
            file = RandomAccessFile(path, "r")
            mLength = file!!.length()
            // Example: a 2000-byte file with partSize 850 gives ceil(2.35) = 3 parts.
            partNum = ceil(mLength.toDouble() / partSize).toInt()
            LogUtils.debugTagged("haha","mLength === $mLength" + "   partNum === $partNum")
        } catch (e: Throwable) {
            LogUtils.errorTagged("FirmwarePartManager", e.message)
        }
    }

    /**
     * 从第offset块开始读取最多partsPerLoad块数据
     */
    fun loadParts(offset: Int): ArrayList<ByteArray> {
        // The same list object is returned on every call, so a caller's earlier result is emptied
        // and refilled by the next call.
        parts.clear()
        var len = partsPerLoad + offset
        // Clamps the end index to the chunk count. Example: offset 2, partsPerLoad 1, partCount 3
        // gives len 3, so only chunk 2 is read.
        if (len >= partCount) {
            len = partCount
        }
        var curOffset = partSize * offset
        for (i in offset until len) {
            // Every chunk is a full partSize array, so bytes past the end of the file stay zero in
            // the last chunk.
            val part = ByteArray(partSize)
            file?.seek(curOffset.toLong())
            file?.read(part)
            curOffset += partSize
            parts.add(part)
        }
        return parts
    }

    @Suppress("unused")
    companion object {
        @Volatile
        private var instance: FirmwarePartManager? = null
        private var openedPath: String? = null
        var isInitialized = false

        /**
         * The first call, or a call with a non-empty path that differs from the last one, builds
         * the instance; an empty path returns the current one. isInitialized becomes true once a
         * call has had a non-empty path.
         */
        fun open(path: String = ""): FirmwarePartManager {
            // Double-checked locking: the check is repeated inside the lock so two threads cannot
            // both build an instance.
            if (instance == null || (path.isNotEmpty() && path != openedPath)) {
                synchronized(FirmwarePartManager::class) {
                    if (instance == null || (path.isNotEmpty() && path != openedPath)) {
                        try {
                            // Closes the previous file before the instance is replaced.
                            instance?.file?.close()
                        } catch (e: Throwable) {
                            LogUtils.errorTagged("FirmwarePartManager", e.message)
                        }
                        instance = FirmwarePartManager(path)
                        openedPath = path
                        if (path.isNotEmpty()) {
                            isInitialized = true
                        }
                    }
                }
            }
            return instance!!
        }
    }
}
