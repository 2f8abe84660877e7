/*
 * Decodes reply messages from the SPP link and fans each one out to every registered
 * DeviceEventCallback. handleMessage takes msg.what as a reply type and matches the bean's
 * commandId against byte 6 of each A3305Command.DEFAULT frame to choose the callback method. Types
 * 1 and 2 carry a parsed A3305DeviceInfo. Types 6, 7 and 8 carry the raw frame, from which single
 * bytes, multi-byte fields or a payload slice are read at fixed offsets. A file header also writes
 * its sizes into the shared LogPartManager record, and a message without a dispatch bean resets
 * the link and is reported as an error.
 */
package com.galnolor.device.bluetooth.a3305

import android.os.Message
import com.galnolor.ankerwork.deviceExport.model.ReceiveDataDispatchBean
import com.galnolor.ankerwork.deviceExport.sppconnection.DeviceEventDispatcher
import com.galnolor.ankerwork.deviceExport.sppconnection.FramedSppLink
import com.galnolor.ankerwork.deviceExport.util.ByteUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.device.log.LogPartManager

/**
 * 消息类Handler
 *
 */
class DeviceMessageHandler(
    dIEventCallback: List<DeviceEventCallback>,
    private val cmd: FramedSppLink
) : DeviceEventDispatcher<DeviceEventCallback>(dIEventCallback) {

    /**
     * Decoding runs inside the callback loop, so each frame is reparsed once per listener, and
     * every listener receives values from the same frame.
     */
    override fun handleMessage(msg: Message) {
        if (msg.obj is ReceiveDataDispatchBean) {
            val dispatchData = msg.obj as ReceiveDataDispatchBean
            // msg.what is narrowed to a byte, so a value of 258 becomes 2 and lands in the type-2
            // branch.
            val type = msg.what.toByte()
            val success = dispatchData.isSuccess
            for (callback in callbacks) {
                // byte 6 of each command frame is matched against the received command id
                when (type) {
                    2.toByte() -> {
                        // If a type-2 bean carries anything other than A3305DeviceInfo, this cast
                        // throws ClassCastException; types 6 to 8 cast to ByteArray in the same
                        // way.
                        val data = dispatchData.info as A3305DeviceInfo
                        val commandId = dispatchData.commandId
                        when (commandId) {
                            // Each branch builds a command frame only to read its byte 6, and if
                            // two frames share that byte, the earlier branch wins. onDeviceVersion
                            // receives the record's volume field, and onSwitch receives its isMute
                            // field.
                            A3305Command.DEFAULT.versionCommand()[6] -> callback.onDeviceVersion(
                                success,
                                data.volume
                            )

                            A3305Command.DEFAULT.queryCompleteCommand()[6] -> callback.onQueryComplete(success)
                            A3305Command.DEFAULT.switchCommand()[6] -> callback.onSwitch(
                                success,
                                data.isMute
                            )

                            A3305Command.DEFAULT.closeCommand()[6] -> callback.onClose(success)
                            A3305Command.DEFAULT.endCommand()[6] -> callback.onEnd(success)
                            else -> {
                            }
                        }
                    }

                    1.toByte() -> {
                        val data = dispatchData.info as A3305DeviceInfo
                        val commandId = dispatchData.commandId
                        when (commandId) {
                            A3305Command.DEFAULT.deviceInfoCommand()[6] -> callback.onDeviceInfo(success, data)
                            A3305Command.DEFAULT.deviceStatusCommand()[6] -> callback.onDeviceStatus(success, data)
                            A3305Command.DEFAULT.deviceUpdateCommand()[6] -> callback.onDeviceUpdate(success, data)
                            else -> {
                            }
                        }
                    }

                    6.toByte() -> {
                        val data = dispatchData.info as ByteArray
                        val commandId = dispatchData.commandId
                        when (commandId) {
                            A3305Command.DEFAULT.resumeCommand()[6] -> callback.onResume(success)
                            A3305Command.DEFAULT.cancelCommand()[6] -> callback.onCancel(success)
                            A3305Command.DEFAULT.syncCommand()[6] -> callback.onSync(success)
                            A3305Command.DEFAULT.pauseCommand()[6] -> callback.onPause(success)
                            A3305Command.DEFAULT.startCommand()[6] -> callback.onStart(success)
                            A3305Command.DEFAULT.resetCommand()[6] -> callback.onReset(success)
                            // Byte 9 is read as a signed byte, so 0xFF arrives as -1. A frame of 9
                            // bytes or fewer gets no callback at all.
                            A3305Command.DEFAULT.setValueCommand()[6] -> if (data.size > 9) {
                                callback.onSetValue(
                                    success,
                                    data[9].toInt()
                                )
                            }

                            A3305Command.DEFAULT.setRecordVolumeCommand()[6] -> if (data.size > 9) {
                                callback.onSetRecordVolume(
                                    success,
                                    data[9].toInt()
                                )
                            }

                            else -> {
                            }
                        }
                    }

                    7.toByte() -> {
                        val data = dispatchData.info as ByteArray
                        val commandId = dispatchData.commandId
                        when (commandId) {
                            // The count occupies bytes 9 to 12, so the frame needs at least 13
                            // bytes; a shorter frame skips onCount silently.
                            A3305Command.DEFAULT.countCommand()[6] -> if (data.size > 12) {
                                val count: Int =
                                    ByteUtils.bytesToIntLittleEndian(byteArrayOf(data[9], data[10], data[11], data[12]))
                                callback.onCount(dispatchData.isSuccess, count)
                            }

                            // Only 0x01 maps to true; 0x00, 0x02 or any other value gives false.
                            A3305Command.DEFAULT.toggleCommand()[6] -> if (data.size > 9) {
                                callback.onToggle(
                                    dispatchData.isSuccess,
                                    data[9].toInt() == 0x01
                                )
                            }

                            A3305Command.DEFAULT.ackCommand()[6] -> callback.onAck(success)
                        }
                    }

                    8.toByte() -> {
                        val data = dispatchData.info as ByteArray
                        val commandId = dispatchData.commandId
                        // The header fields extend to byte 20, hence the size > 20 guard. A
                        // shorter frame carrying the header id goes on to the file-data test
                        // instead of reporting a header.
                        if (commandId == A3305Command.DEFAULT.fileHeaderCommand()[6] && data.size > 20) {
                            // The LogPartManager record is shared. Each header overwrites its
                            // sizes and restarts partIndex at 0, and with several listeners this
                            // repeats once per listener using the same values.
                            val mLogFileParts = LogPartManager.getOrCreate()
                            mLogFileParts.partIndex = 0
                            // Header layout: bytes 9 and 10 hold the block size, bytes 11 to 14
                            // the file size as a Long, bytes 15 to 18 the part count, and bytes 19
                            // and 20 the segment count.
                            val block: ByteArray = byteArrayOf(data[9], data[10])
                            mLogFileParts.blockSize = ByteUtils.bytesToIntLittleEndian(block)

                            val length: ByteArray =
                                byteArrayOf(data[11], data[12], data[13], data[14])
                            mLogFileParts.fileSize = ByteUtils.bytesToLongLittleEndian(length)

                            val partNum: ByteArray =
                                byteArrayOf(data[15], data[16], data[17], data[18])
                            mLogFileParts.partCount = ByteUtils.bytesToIntLittleEndian(partNum)

                            val packageInterval: ByteArray = byteArrayOf(data[19], data[20])
                            mLogFileParts.segmentCount =
                                ByteUtils.bytesToIntLittleEndian(packageInterval)

                            LogUtils.d("haha", "maxSize = " + mLogFileParts.blockSize + "  mFilelength = " + mLogFileParts.fileSize + "  partNum = " + mLogFileParts.partCount + "  packageInterval = " + mLogFileParts.segmentCount)

                            // ack is always true here; a failed header is signaled only through
                            // isSuccess.
                            callback.onFileHeader(dispatchData.isSuccess, true)
                        } else if (commandId == A3305Command.DEFAULT.fileDataCommand()[6]) {
                            // A frame of at least 13 bytes yields the index from bytes 9 to 12; a
                            // shorter frame yields index -1 together with null content.
                            val index: Int = if (data.size > 12) {
                                ByteUtils.bytesToIntLittleEndian(
                                    byteArrayOf(
                                        data[9],
                                        data[10],
                                        data[11],
                                        data[12]
                                    )
                                )
                            } else {
                                -1
                            }
                            // payload starts at byte 13 and leaves out the trailing byte
                            val fileBytes: ByteArray? =
                                if (data.size > 12) {
                                    // For a 20-byte frame this copies bytes 13 to 18, which is 6
                                    // bytes. A 13- or 14-byte frame gives an empty array rather
                                    // than null.
                                    data.sliceArray(13 until data.lastIndex)
                                } else {
                                    null
                                }
                            callback.onDataReceived(success, index, fileBytes)
                        }
                    }

                    else -> {}
                }
            }
        } else {
            // Non-bean messages are treated as failures, and obj must be a String here or the cast
            // throws. The link is reset before listeners are notified through the dispatcher's
            // onError.
            cmd.reset()
            onError(msg.what, msg.obj as String)
        }
    }

}
