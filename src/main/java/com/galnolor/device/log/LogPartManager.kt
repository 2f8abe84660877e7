/*
 * Rebuilds a file on disk from numbered fixed-size blocks, writing each one at blockNum times
 * blockSize through one RandomAccessFile. init or getOrCreate makes the single shared instance,
 * deleting any file already at the path and reopening it empty. fileSize must be set before
 * writeBlock is called.
 */
package com.galnolor.device.log

import com.galnolor.common.utils.FileUtils
import com.galnolor.common.utils.LogUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class LogPartManager private constructor(path: String) {
    var blockSize = 100
    var fileSize: Long = 0
    var partCount = 0
    var partIndex = 0
    var segmentCount = 1//当前传输包已经传输的次数
    val path: String
    private var randomAccessFile: RandomAccessFile?

    /**
     * 将第blockNum块数据写到文件中的对应位置，超出文件大小的部分截掉
     */
    fun writeBlock(blockNum: Int, data: ByteArray) {
        try {
            FileUtils.createFile(path)
            val offset = blockNum.toLong() * blockSize
            if (randomAccessFile != null) randomAccessFile?.seek(offset)
            // The final block is cut at the end of the file: with blockSize 100 and fileSize 250,
            // block 2 starts at 200, so only its first 50 bytes are written.
            if (offset + blockSize > fileSize) {
                val needWriteSize = (blockSize - (offset + blockSize - fileSize)).toInt()
                if (randomAccessFile != null)
                    randomAccessFile?.write(data.take(needWriteSize).toByteArray())
            } else if (randomAccessFile != null)
                randomAccessFile?.write(data)
        } catch (e: IOException) {
            LogUtils.debugTagged("haha", e.message)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: LogPartManager? = null
        fun getInstance(): LogPartManager? {
            return INSTANCE
        }

        fun init(path: String): LogPartManager = getOrCreate(path)

        /**
         * Only the first call's path counts; later calls return the existing instance and ignore
         * their argument.
         */
        fun getOrCreate(path: String = ""): LogPartManager {
            if (getInstance() == null)
                synchronized(LogPartManager::class) {
                    if (getInstance() == null) {
                        INSTANCE = LogPartManager(path)
                    }
                }
            return getInstance()!!
        }
    }

    /**
     * If the file cannot be created or opened, randomAccessFile stays null and writeBlock silently
     * writes nothing.
     */
    init {
        this.path = path
        randomAccessFile = null
        try {
            FileUtils.deleteFile(File(path))
            if (FileUtils.createFile(path))
                randomAccessFile = RandomAccessFile(path, "rw")
        } catch (e: Throwable) {
            LogUtils.errorTagged("LogPartManager", e.message)
        }
    }
}
