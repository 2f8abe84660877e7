/*
 * Drives an A3305 device over a framed serial link. Public methods build commands from
 * A3305Command templates and pass them to sppLink or sendCommand. Incoming bytes collect in an
 * ExportPacket until a whole packet is present. Each chunk that passes the length and checksum
 * test then goes raw to every listener, is announced to messageHandler, and is routed by its group
 * byte to a handler that parses it and posts a ReceiveDataDispatchBean. Groups 1 and 2 update the
 * single shared deviceInfo and post it, while groups 6, 7 and 8 post the raw chunk. The volatile
 * stopRequested flag links firmware sending to stopOta, setPending and the device's stop reply.
 */
package com.galnolor.device.bluetooth.a3305

import com.galnolor.ankerwork.deviceExport.model.ReceiveDataDispatchBean
import com.galnolor.ankerwork.deviceExport.sppconnection.Checksum
import com.galnolor.ankerwork.deviceExport.sppconnection.DeviceManager
import com.galnolor.ankerwork.deviceExport.sppconnection.ExportPacket
import com.galnolor.ankerwork.deviceExport.sppconnection.isCompletePacket
import com.galnolor.ankerwork.deviceExport.util.BytesUtil
import com.galnolor.common.ext.ByteArrayUtils
import com.galnolor.common.utils.DeviceLogger
import com.galnolor.device.firmware.FirmwarePartManager
import com.galnolor.device.log.LogPartManager

/**
 * The constructor is private, so the only instance is the lazily built companion instance.
 */
class A3305DeviceManager private constructor() :
    DeviceManager<DeviceEventCallback, DeviceMessageHandler>() {

    // Set once the device answers the stop command; ends the package sending loop.
    @Volatile
    private var stopRequested = false
    /**
     * One object for the manager's lifetime: parsers overwrite its fields in place, and the same
     * reference goes into every group 1 and 2 dispatch bean.
     */
    val deviceInfo by lazy { A3305DeviceInfo() }

    /**
     * Matches the reply's command id against byte 6 of each template. A raw value of 20 at byte 9
     * is stored as 16, the upper clamp limit.
     */
    private fun parseFunResponse(data: ByteArray, command: Byte, success: Boolean) {
        when(command){
            A3305Command.autoPowerOffIndexCommand[6] -> deviceInfo.volume = clampAutoPowerOffIndex(data[9].toInt())
            A3305Command.muteCommand[6] -> deviceInfo.isMute = data[9].toInt() == 1
        }
    }

    // Payload fields start at byte 9 of the frame.
    private fun parseDeviceInfoResponse(data: ByteArray, command: Byte, success: Boolean) {
        // The caller guarantees at least 68 bytes for the full info reply, since this branch reads
        // up to index 67. The battery and charging branches read only byte 9.
        when(command){
            A3305Command.deviceInfoCommand[6] ->
            {
                deviceInfo.isChanging = data[9].toInt() == 1
                deviceInfo.batteryLevel = clampBatteryLevel(data[10].toInt())
                deviceInfo.deviceMode = data[11].toInt()
                deviceInfo.volume = clampAutoPowerOffIndex(data[12].toInt())
                deviceInfo.recordVolume = data[13].toInt()
                deviceInfo.isMute = data[14].toInt() == 1
                deviceInfo.promptTone = data[15].toInt() == 1
                deviceInfo.indicatorLight = data[16].toInt() == 1
                deviceInfo.autoPowerOffIndex = data[17].toInt()
                // Major and minor are each read as two-byte values through bytesToIntLittleEndian
                // from bytes 18-19 and 20-21, then joined with a dot.
                val firmwareMajor = BytesUtil.bytesToIntLittleEndian(
                    byteArrayOf(
                        data[18],
                        data[19]
                    )
                )
                val firmwareMinor = BytesUtil.bytesToIntLittleEndian(
                    byteArrayOf(
                        data[20],
                        data[21]
                    )
                )
                deviceInfo.firmwareVersion = "$firmwareMajor.$firmwareMinor"
                val serialBuilder = StringBuilder()
                // The serial field spans 16 bytes, 22 to 37. Only letters and digits are kept, so
                // padding and separators are dropped.
                for (i in 22..37) {
                    val currentChar = data[i].toInt().toChar()
                    if (currentChar.isLetterOrDigit()) {
                        serialBuilder.append(currentChar)
                    }
                }
                deviceInfo.serialNumber = serialBuilder.toString()
                deviceInfo.setSuccess(success)
                val nameBuilder = StringBuilder()
                // The name field spans 30 bytes, 38 to 67, and every byte is appended unfiltered.
                // Bytes are signed, so values of 0x80 and up sign-extend to chars in U+FF80 to
                // U+FFFF.
                for (i in 38..67) {
                    nameBuilder.append(data[i].toInt().toChar())
                }
                deviceInfo.deviceName = nameBuilder.toString()
            }
            A3305Command.batteryCommand[6] ->
                deviceInfo.batteryLevel = clampBatteryLevel(data[9].toInt())
            A3305Command.chargingCommand[6] -> deviceInfo.isChanging = data[9].toInt() == 1
        }
    }

    private fun parseMreResponse(data: ByteArray, command: Byte, success: Boolean) {
        when(command){

        }
    }

    private fun parseLogResponse(data: ByteArray, command: Byte, success: Boolean) {
        when(command){
            A3305Command.logCommand[6] -> {

            }
            A3305Command.logStatusCommand[6] -> {
            }
        }
    }

    private fun parseOtaResponse(data: ByteArray, command: Byte, success: Boolean) {
        when(command){
            A3305Command.stopCommand[6] -> {
                // The stop reply sets the flag that the loop in sendFirmwarePackages checks before
                // each package.
                stopRequested = true
            }
            A3305Command.otaCommand[6] -> {
            }
        }
    }


    /**
     * Each listener gets the full validated chunk, header included, before any parsing.
     */
    private fun notifyRawListeners(event: ByteArray) {
        for (listener in listeners()) {
            listener.onData(event)
        }
    }

    private fun handleFunCallback(commandId: Byte, commandById: Byte, success: Boolean, data: ByteArray) {
        var normalizedSuccess = success
        // A chunk shorter than 10 bytes cannot hold the byte 9 payload, so it is reported as
        // failed and left unparsed. A bean is still posted, carrying deviceInfo's previous values.
        if (data.size < 10) {
            DeviceLogger.logDebug("getDeviceFunCallback illegal data" + data.size)
            normalizedSuccess = false
        }
        if (normalizedSuccess) {
           parseFunResponse(data,commandById,normalizedSuccess)
        }
        val dispatchBean = ReceiveDataDispatchBean(
            commandId.toInt(),
            commandById,
            normalizedSuccess,
            deviceInfo
        )
        messageHandler.sendMessage(dispatchBean)
    }

    private fun handleDeviceInfoCallback(commandId: Byte, commandById: Byte, success: Boolean, data: ByteArray) {
        var normalizedSuccess = success
        // Every reply needs 10 bytes, and the full info reply needs 68 because its parser reads
        // through index 67.
        if (data.size < 10) {
            DeviceLogger.logDebug("getDeviceInfoCallback illegal data" + data.size)
            normalizedSuccess = false
        } else if (commandById == A3305Command.deviceInfoCommand[6] && data.size < 68) {
            DeviceLogger.logDebug("getDeviceInfoCallback illegal data" + data.size)
            normalizedSuccess = false
        }
        if (normalizedSuccess) {
            parseDeviceInfoResponse(data,commandById,normalizedSuccess)
        }
        val dispatchBean = ReceiveDataDispatchBean(
            commandId.toInt(),
            commandById,
            normalizedSuccess,
            deviceInfo
        )
        messageHandler.sendMessage(dispatchBean)
    }

    private fun handleMreCallback(commandId: Byte, commandById: Byte, success: Boolean, data: ByteArray) {
        var normalizedSuccess = success
        if (data.size < 10) {
            DeviceLogger.logDebug("getMreCallback illegal data" + data.size)
            normalizedSuccess = false
        }
        if (normalizedSuccess) {
            parseMreResponse(data,commandById,normalizedSuccess)
        }
        // Groups 6, 7 and 8 post the raw chunk instead of deviceInfo, so receivers must parse it
        // themselves.
        val dispatchBean = ReceiveDataDispatchBean(
            commandId.toInt(),
            commandById,
            normalizedSuccess,
            data
        )
        messageHandler.sendMessage(dispatchBean)
    }

    private fun handleLogCallback(commandId: Byte, commandById: Byte, success: Boolean, data: ByteArray) {
        var normalizedSuccess = success
        if (data.size < 10) {
            DeviceLogger.logDebug("dispatchLOG illegal data" + data.size)
            normalizedSuccess = false
        }
        if (normalizedSuccess) {
            parseLogResponse(data,commandById,normalizedSuccess)
        }
        val dispatchBean = ReceiveDataDispatchBean(
            commandId.toInt(),
            commandById,
            normalizedSuccess,
            data
        )
        messageHandler.sendMessage(dispatchBean)
    }

    private fun handleOtaCallback(commandId: Byte, commandById: Byte, success: Boolean, data: ByteArray) {
        var normalizedSuccess = success
        if (data.size < 10) {
            DeviceLogger.logDebug("dispatchOTA illegal data" + data.size)
            normalizedSuccess = false
        }
        if (normalizedSuccess) {
            parseOtaResponse(data,commandById,normalizedSuccess)
        }
        val dispatchBean = ReceiveDataDispatchBean(
            commandId.toInt(),
            commandById,
            normalizedSuccess,
            data
        )
        messageHandler.sendMessage(dispatchBean)
    }

    /**
     * Each request method sends a bare template through sendRequest. The device's reply arrives
     * later through onReceiveData.
     */
    fun requestFunctionStatus() {
        sendRequest(A3305Command.functionStatusCommand)
    }

    fun requestDeviceInfo() {
        sendRequest(A3305Command.batteryCommand)
    }

    fun requestLogStatus() {
        sendRequest(A3305Command.chargingCommand)
    }

    fun queryDeviceInfo() {
        sendRequest(A3305Command.deviceInfoCommand)
    }

    /**
     * Asks for battery level and charging state.
     */
    fun requestDeviceState() {
        // Sends two requests in this order: the battery command through requestDeviceInfo, then
        // the charging command through requestLogStatus.
        requestDeviceInfo()
        requestLogStatus()
    }

    /**
     * Asks for volume and mute state.
     */
    fun requestDeviceSettings() {
        sendRequest(A3305Command.autoPowerOffIndexCommand)
        sendRequest(A3305Command.muteCommand)
    }

    /**
     * Sends the log transfer configuration, then asks the device to start sending its log file.
     */
    fun setLogStart() {
        sendLogPackageConfig()
        sendRequest(A3305Command.logCommand)
    }

    /**
     * Asks for the next batch of log parts, starting at part index.
     */
    fun postLogPackageNum(index: Int) {
        // The part index travels as the payload, written by intToByteArrayLH.
        sendCommand(sppLink.encodeBytesCommand(A3305Command.logDataCommand, BytesUtil.intToByteArrayLH(index)))
    }

    /**
     * Tells the device whether the whole log file was received.
     */
    fun sendLogResult(success: Boolean) {
        sppLink.encodeByteCommand(A3305Command.logStatusCommand, if (success) 1 else 0)
    }

    /**
     * Ends a running firmware package loop and tells the device to stop the upgrade.
     */
    /**
     * Marks a transfer as held (true) or free to go on (false): a held transfer stops sending
     * packages at its next step.
     */
    fun setPending(pending: Boolean) {
        // sendFirmwarePackages clears this flag on entry, so a hold set before a batch starts is
        // dropped. Only a call made while the loop runs stops it.
        stopRequested = pending
    }

    /**
     * Setting the flag first stops the local loop at once, without waiting for the device's stop
     * reply.
     */
    fun stopOta() {
        stopRequested = true
        sendRequest(A3305Command.stopCommand)
    }

    /**
     * The dispatcher is built with the current listener list and the same sppLink used for
     * sending.
     */
    override fun createCallbackDispatcher() = DeviceMessageHandler(listeners(), sppLink)

    /**
     * The seconds value is sent as a multi-byte payload written by intToByteArrayLH.
     */
    fun setTimeoutSeconds(seconds: Int) {
        sppLink.sendCommandDelayed(
            A3305Command.timeoutCommand,
            BytesUtil.intToByteArrayLH(seconds)
        )
    }

    fun setPromptTone(enabled: Boolean) {
        sppLink.encodeByteCommand(
            A3305Command.promptToneCommand,
            if (enabled) 1 else 0
        )
    }

    fun setRecordVolume(volume: Int) {
        sendCommand(sppLink.encodeIntCommand(A3305Command.recordVolumeCommand, volume))
    }

    /**
     * The mode is cut to one byte, so 300 (0x12C) is sent as 44 (0x2C). setPlaybackMode does the
     * same.
     */
    fun setDeviceMode(mode: Int) {
        sendCommand(sppLink.encodeByteCommand(A3305Command.deviceModeCommand, mode.toByte()))
    }

    fun setIndicatorLight(enabled: Boolean) {
        sendCommand(
            sppLink.encodeByteCommand(
                A3305Command.indicatorLightCommand,
                if (enabled) 1 else 0
            )
        )
    }

    fun setDeviceName(name: String) {
        sendCommand(
            sppLink.encodeStringCommand(
                A3305Command.deviceNameCommand, name
            )
        )
    }

    fun setPlaybackMode(mode: Int) {
        sendCommand(sppLink.encodeByteCommand(A3305Command.playbackModeCommand, mode.toByte()))
    }

    // Frame layout: [4] success flag, [5] command group, [6] command id.
    override fun onReceiveData(bytes: ByteArray?, byteLen: Int) {
        // Rejects a null buffer, or a byteLen larger than the buffer, before any state changes.
        if (bytes == null || bytes.size < byteLen) {
            DeviceLogger.logError("dispatch get illegall data")
            return
        }
        // The packet persists across calls, so a reply split over several reads builds up in it.
        if (packet == null) {
            packet = ExportPacket()
        }
        // Only the first byteLen bytes are copied, and the rest of the read buffer is ignored.
        packet!!.setPayload(BytesUtil.copyRange(bytes, 0, byteLen))
        if (!packet!!.isCompletePacket()) {
            return
        }

        val chunks = packet!!.getChunks() ?: return
        val iterator: MutableIterator<ByteArray> = chunks.iterator()
        while (iterator.hasNext()) {
            val chunk = iterator.next()
            DeviceLogger.logError(BytesUtil.toHexStringWithLength(chunk, chunk.size))
            // Each chunk is hex-logged at error level, then dropped if it is under 10 bytes or
            // fails the checksum.
            val isValid = Checksum.verifyChecksum(chunk)
            if (chunk.size < 10 || !isValid) {
                DeviceLogger.logError("receive illegal data")
            } else {
                // Header layout: byte 4 equal to 1 means success, byte 5 is the group and byte 6
                // is the command within it.
                val success = chunk[4] == 1.toByte()
                val commandId = chunk[5]
                val commandById = chunk[6]
                // Raw listeners and notifyCommand run for every valid chunk, including groups with
                // no handler in the when below.
                notifyRawListeners(chunk)
                messageHandler.notifyCommand(commandId, commandById)
                when (commandId.toInt()) {
                    1 -> handleDeviceInfoCallback(commandId, commandById, success, chunk)
                    2 -> handleFunCallback(commandId, commandById, success, chunk)
                    6 -> handleMreCallback(commandId, commandById, success, chunk)
                    7 -> handleOtaCallback(commandId, commandById, success, chunk)
                    8 -> handleLogCallback(commandId, commandById, success, chunk)
                }
            }
        }
    }

    companion object {
        /**
         * The default Kotlin lazy is synchronized, so the first access from any thread creates the
         * single instance.
         */
        val instance: A3305DeviceManager by lazy { A3305DeviceManager() }
    }

    /**
     * The index is cut to one byte, so values above 255 wrap.
     */
    fun setAutoPowerOffIndex(index: Int) {sendCommand(sppLink.encodeByteCommand(A3305Command.brightnessCommand, index.toByte()))}

    fun setAutoPowerOff(enabled: Boolean) {sendCommand(sppLink.encodeByteCommand(A3305Command.autoPowerOffCommand, if (enabled) 1 else 0))}

    /**
     * The payload is a count byte of 1, then blockSize and segmentCount each written by
     * shortToByteArrayLH, then a trailing 0 byte.
     */
    fun sendLogPackageConfig() {
        val command = A3305Command.logPackageConfigCommand
        val countData = byteArrayOf(1)
        val logManager = LogPartManager.getOrCreate()
        val blockData = BytesUtil.shortToByteArrayLH(logManager.blockSize.toLong())
        val body = ByteArrayUtils.concat(ByteArrayUtils.concat(countData, blockData),
            BytesUtil.shortToByteArrayLH(logManager.segmentCount.toLong())
        )
        sppLink.encodeBytesCommand(command, ByteArrayUtils.concat(body, byteArrayOf(0)))
    }

    /**
     * Synchronized, so two batches on this manager cannot interleave their packages.
     */
    @Synchronized
    fun sendFirmwarePackages(starPosition: Int) {
        val manager = FirmwarePartManager.open()
        val command = A3305Command.firmwarePackageCommand
        val startIndex = starPosition
        // parts holds only this batch, starting at startIndex, so it is indexed relative to that
        // start.
        val parts = manager.loadParts(startIndex)
        val rawEndIndex = startIndex + manager.partsPerLoad
        // A batch is at most partsPerLoad parts and never passes partCount. With start 40,
        // 16 parts per load and partCount 50, the end is 50, so parts 40 to 49 are sent.
        val endIndex = if (rawEndIndex > manager.partCount) manager.partCount else rawEndIndex
        // Clears any earlier stop, so each batch starts free to run.
        stopRequested = false
        var index = startIndex
        // The flag is checked before every package, so a stop ends the batch after the package in
        // flight.
        while (index < endIndex && !stopRequested) {
            // Each package payload is the absolute part index from intToByteArrayLH followed by
            // that part's bytes.
            sppLink.sendCommandDelayed(
                command,
                ByteArrayUtils.concat(
                    BytesUtil.intToByteArrayLH(index),
                    parts[index - startIndex]
                )
            )
            sendCommand(A3305Command.stopCommand)
            index++
        }
    }

    /**
     * Opens the firmware file at path and describes it to the device before any packages are sent.
     */
    fun sendFirmwareHeader(path: String, selfStart: Boolean, rkVersion: Int) {
        val manager = FirmwarePartManager.open(path)
        val command = A3305Command.firmwareHeaderCommand
        // Payload order: 1 and the selfStart byte, partSize, total length, partCount, rkVersion,
        // then partsPerLoad, each written little-endian by its BytesUtil helper.
        sppLink.encodeBytesCommand(
            command,
            ByteArrayUtils.concat(
                ByteArrayUtils.concat(
                    ByteArrayUtils.concat(
                        ByteArrayUtils.concat(
                            ByteArrayUtils.concat(
                                byteArrayOf(
                                    1,
                                    if (selfStart) 1 else 0
                                ),
                                BytesUtil.shortToByteArrayLH(manager.partSize.toLong())
                            ),
                            BytesUtil.longToByteArrayLH(manager.length)
                        ),
                        BytesUtil.intToByteArrayLH(manager.partCount)
                    ),
                    BytesUtil.shortToByteArrayLH(rkVersion.toLong())
                ),
                BytesUtil.shortToByteArrayLH(manager.partsPerLoad.toLong())
            )
        )
    }

    fun requestReset() {sendRequest(A3305Command.resetCommand)}

    fun setMuteEnabled(enabled: Boolean) {sendCommand(sppLink.encodeByteCommand(A3305Command.muteSetCommand, if (enabled) 1 else 0))}

    /**
     * Bytes arrive signed, so raw values of 0x80 and up read as negative and clamp to 0. Anything
     * above 5 becomes 5.
     */
    private fun clampBatteryLevel(value: Int): Int {
        var level = value
        if (level < 0) {
            level = 0
        } else if (level > 5) {
            level = 5
        }
        return level
    }

    /**
     * Keeps the value in the range 0 to 16. For example, -3 becomes 0 and 40 becomes 16.
     */
    private fun clampAutoPowerOffIndex(value: Int): Int {
        var index = value
        if (index < 0) {
            index = 0
        } else if (index > 16) {
            index = 16
        }
        return index
    }
}
