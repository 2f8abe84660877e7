/*
 * Drives an A3510 headset over an SPP link. Setters and requests turn booleans, hex mode codes and
 * EQ values into command frames. dispatch reassembles incoming bytes into packets, checks each
 * chunk, and routes it by its type byte: type 1 replies update settings, battery and the
 * device-info block, and type 2 replies update the EQ. All of these write into one shared
 * deviceInfo object, which then goes to the event handler inside a ReceiveDataDispatchBean.
 * Managers are cached per product code, and requestFirmwareTrace depends on the firmware version
 * parsed from an earlier device-info reply.
 */
package com.galnolor.device.bluetooth.a3510

import com.galnolor.ankerwork.deviceExport.sppconnection.BaseDeviceController
import com.galnolor.ankerwork.deviceExport.sppconnection.Checksum
import com.galnolor.ankerwork.deviceExport.sppconnection.ExportPacket
import com.galnolor.ankerwork.deviceExport.sppconnection.PacketChecker
import com.galnolor.ankerwork.deviceExport.util.BytesUtil
import com.galnolor.ankerwork.deviceExport.model.ReceiveDataDispatchBean
import com.galnolor.common.utils.DeviceLogger
import com.galnolor.common.utils.LogUtils
import com.galnolor.device.model.eq.EQInfoWithCustomValues
import com.galnolor.device.model.eq.EQWaveValueBean
import com.galnolor.device.util.FirmwareVersionParser
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The constructor is private, so managers come only from the companion's per-product-code cache,
 * and every caller using the same code shares one deviceInfo.
 */
class A3510DeviceManager private constructor() : BaseDeviceController<A3510EventCallback, A3510EventHandler>() {

    /**
     * A single mutable snapshot: each reply parser writes into it in place, and the same object
     * goes into every dispatch bean, so fields a reply does not touch keep their last value.
     */
    val deviceInfo: A3510DeviceInfo by lazy {
        A3510DeviceInfo()
    }

    /** The home screen's name for deviceInfo. */
    val cacheDeviceInfo: A3510DeviceInfo
        get() = deviceInfo

    /**
     * Whether the headset link is up. The home screen re-syncs the EQ on an account login only
     * then; the tree has no separate device-login state, so this is the open SPP link.
     */
    val isHasLogin: Boolean
        get() = isLinkConnected()

    /**
     * Matches cmdId against byte 6 of each CommandTable frame, and the value always sits at byte
     * 9, which exists because frames under 10 bytes are rejected earlier. A set command and its
     * Reply counterpart share a case, so both the echo of a write and a later device report update
     * the same field.
     */
    private fun applyDeviceInfoResponse(cmdId: Byte, dataReceive: ByteArray, isState: Boolean) {
        when (cmdId) {
            CommandTable.deviceInfo[6] -> parseDeviceInfo(dataReceive)
            CommandTable.ageRange[6] -> {
                // The battery from this reply is clamped to 0..5, so a raw 7 becomes 5;
                // parseDeviceInfo stores its battery byte unclamped.
                val batteryByte = BytesUtil.unsignedByte(dataReceive[9])
                deviceInfo.batteryLevel = clampLevel(batteryByte)
            }
            CommandTable.gender[6] -> deviceInfo.isChanging = dataReceive[9] == 0x01.toByte()
            CommandTable.checkPhone[6], CommandTable.checkPhoneReply[6] -> deviceInfo.checkPhone = dataReceive[9] == 0x01.toByte()
            CommandTable.checkMicro[6], CommandTable.checkMicroReply[6] -> deviceInfo.checkMicro = dataReceive[9] == 0x01.toByte()
            CommandTable.checkSound[6], CommandTable.checkSoundReply[6] -> deviceInfo.checkSound = dataReceive[9] == 0x01.toByte()
            CommandTable.warnTone[6], CommandTable.warnToneReply[6] -> deviceInfo.setWarnTone = dataReceive[9] == 0x01.toByte()
            CommandTable.muteLight[6], CommandTable.muteLightReply[6] -> deviceInfo.setMuteLight = dataReceive[9] == 0x01.toByte()
            CommandTable.busyLight[6], CommandTable.busyLightReply[6] -> deviceInfo.setBusyLight = dataReceive[9] == 0x01.toByte()
            CommandTable.mode[6], CommandTable.modeReply[6] -> {
                // The mode is one byte rendered as two hex characters, for example 0x21 as "21".
                // applyModeData runs before the string is stored.
                val modeData = ByteArray(1)
                System.arraycopy(dataReceive, 9, modeData, 0, 1)
                val mode = BytesUtil.toHexString(modeData)
                applyModeData(mode, modeData)
                deviceInfo.mode = mode
            }
            CommandTable.sidetone[6], CommandTable.sidetoneReply[6] -> deviceInfo.setSidetone = dataReceive[9] == 0x01.toByte()
            CommandTable.autoplay[6], CommandTable.autoplayReply[6] -> deviceInfo.setAutoplay = dataReceive[9] == 0x01.toByte()
            // Inverted: a 0x00 byte means mikeState true, and any other value means false.
            CommandTable.mikeState[6] -> deviceInfo.mikeState = dataReceive[9] == 0x00.toByte()
            CommandTable.firmwareTrace[6] -> {
                // Keeps the hex text minus its first 18 and last 2 characters, that is, minus the
                // first 9 bytes and the final byte. A 20-byte frame therefore yields 20 hex
                // characters. Shorter frames leave the old trace in place.
                if (dataReceive.size >= 20) {
                    val dataString = BytesUtil.toHexString(dataReceive)
                    deviceInfo.firmwareTraceData = dataString.substring(18, dataString.length - 2)
                }
            }
        }
    }

    private fun applyEqResponse(cmdId: Byte, dataReceive: ByteArray, isSuccess: Boolean) {
        LogUtils.errorTagged(tag(), "设置Eq固件返回：" + BytesUtil.toHexString(dataReceive))
        // Needs bytes 9..18: a two-byte little-endian preset index, then eight band bytes. Shorter
        // frames are logged and leave deviceInfo unchanged, while handleEqResult still reports the
        // result it was given.
        if (dataReceive.size < 19) {
            DeviceLogger.logDebug("applyEqResponse illegal data" + dataReceive.size)
            return
        }
        deviceInfo.eqIndex = BytesUtil.bytesToIntLittleEndian(byteArrayOf(dataReceive[9], dataReceive[10]))
        // A fresh EQInfoWithCustomValues replaces the previous one rather than editing it. Each
        // band byte goes through rePostions, so 120 reads as 0.0 and 145 as 2.5.
        val infoWithCustomValues = EQInfoWithCustomValues()
        infoWithCustomValues.setCustomValues(
            EQWaveValueBean(
                rePostions(BytesUtil.unsignedByte(dataReceive[11])), rePostions(BytesUtil.unsignedByte(dataReceive[12])),
                rePostions(BytesUtil.unsignedByte(dataReceive[13])), rePostions(BytesUtil.unsignedByte(dataReceive[14])),
                rePostions(BytesUtil.unsignedByte(dataReceive[15])), rePostions(BytesUtil.unsignedByte(dataReceive[16])),
                rePostions(BytesUtil.unsignedByte(dataReceive[17])), rePostions(BytesUtil.unsignedByte(dataReceive[18]))
            )
        )
        deviceInfo.eqInfoWithCustomValues = infoWithCustomValues
    }

    private fun applyModeData(mode: String, modeData: ByteArray) {
        LogUtils.errorTagged(tag(), "当前模式数据：$mode")
        // Five hex codes map directly: 10 and 11 give bigMode 1 with noiseSmallMode 1 or 2, 20 and
        // 21 give bigMode 2 with transSmallMode 1 or 2, and 30 sets only bigMode 3. Fields a
        // branch does not set keep their earlier values.
        when (mode) {
            "10" -> {
                deviceInfo.bigMode = 1
                deviceInfo.noiseSmallMode = 1
            }
            "11" -> {
                deviceInfo.bigMode = 1
                deviceInfo.noiseSmallMode = 2
            }
            "20" -> {
                deviceInfo.bigMode = 2
                deviceInfo.transSmallMode = 1
            }
            "21" -> {
                deviceInfo.bigMode = 2
                deviceInfo.transSmallMode = 2
            }
            "30" -> deviceInfo.bigMode = 3
            else -> {
                // Any other byte is split into four two-character fields of its bit string. For
                // example, 10011010 gives transSmallMode 1 from the first field and noiseSmallMode
                // 1 from the third; because the second field is 01 and the fourth is 10, bigMode
                // becomes 1. A zero byte, 00000000, sets only bigMode 3.
                val binaryData = BytesUtil.toBinaryString(modeData)
                LogUtils.errorTagged(tag(), "当前模式2进制数据：$binaryData")
                val bigMode = binaryData.substring(0, 2)
                val transSmall = binaryData.substring(2, 4)
                val noiseSmall = binaryData.substring(4, 6)
                val bigModeSmall = binaryData.substring(6, 8)

                if (bigMode == "11") {
                    deviceInfo.transSmallMode = 2
                } else if (bigMode == "10") {
                    deviceInfo.transSmallMode = 1
                }

                if (noiseSmall == "11") {
                    deviceInfo.noiseSmallMode = 2
                } else if (noiseSmall == "10") {
                    deviceInfo.noiseSmallMode = 1
                }

                // The second and fourth fields together pick bigMode and may overwrite a small
                // mode set above. Combinations not listed, such as 11 in the second field, leave
                // bigMode unchanged.
                if (transSmall == "00" && bigModeSmall == "00") {
                    deviceInfo.bigMode = 3
                } else if (transSmall == "10") {
                    if (bigModeSmall == "10") {
                        deviceInfo.bigMode = 1
                        deviceInfo.noiseSmallMode = 2
                    } else if (bigModeSmall == "01") {
                        deviceInfo.bigMode = 2
                        deviceInfo.transSmallMode = 2
                    }
                } else if (transSmall == "01") {
                    if (bigModeSmall == "10") {
                        deviceInfo.bigMode = 1
                        deviceInfo.noiseSmallMode = 1
                    } else if (bigModeSmall == "01") {
                        deviceInfo.bigMode = 2
                        deviceInfo.transSmallMode = 1
                    }
                }
            }
        }
    }

    private fun notifyCallbacks(receivedata: ByteArray) {
        // Listeners get the whole checked chunk before deviceInfo is updated from it.
        callbacks().forEach { it.onData(receivedata) }
    }

    private fun handleDeviceInfoResult(what: Byte, cmdId: Byte, result: Boolean, data: ByteArray?) {
        // Frames under 10 bytes turn the result to false. A false result skips parsing, but a bean
        // is sent either way, carrying deviceInfo as it stands after this reply.
        val resolvedResult = if (data == null || data.size < 10) {
            DeviceLogger.logDebug("getDeviceInfoCallback illegal data" + data!!.size)
            false
        } else {
            result
        }

        if (resolvedResult) {
            applyDeviceInfoResponse(cmdId, data!!, resolvedResult)
        }

        val bean = ReceiveDataDispatchBean(what.toInt(), cmdId, resolvedResult, deviceInfo)
        eventHandler().sendMessage(bean)
    }

    private fun handleEqResult(what: Byte, cmdId: Byte, result: Boolean, data: ByteArray?) {
        // Same flow as handleDeviceInfoResult, but for type 2 frames. applyEqResponse has its own
        // 19-byte minimum, so a 10..18-byte frame still goes out as successful with the EQ left as
        // it was.
        val resolvedResult = if (data == null || data.size < 10) {
            DeviceLogger.logDebug("getEQCallback illegal data" + data!!.size)
            false
        } else {
            result
        }

        if (resolvedResult) {
            applyEqResponse(cmdId, data!!, resolvedResult)
        }

        val bean = ReceiveDataDispatchBean(what.toInt(), cmdId, resolvedResult, deviceInfo)
        eventHandler().sendMessage(bean)
    }

    private fun isFirmwareVersionSupported(): Boolean {
        val version = FirmwareVersionParser.parseVersion(deviceInfo.firmwareVersion)
        LogUtils.error("Check version:$version")

        val firmwareVersion = FirmwareVersionParser.parseVersion(deviceInfo.firmwareVersion)
        // True only when the parsed firmware version is at least 151. The version string is set in
        // parseDeviceInfo, so this check relies on a device-info block having been parsed.
        return firmwareVersion >= 151
    }

    private fun parseDeviceInfo(data: ByteArray): Boolean {
        // Reads the full device-info block and needs at least 58 bytes. Byte 9 is the battery, 10
        // the charging state, 11..12 the little-endian EQ index, 13..20 eight bands and 21..26 six
        // on/off flags. applyDeviceInfoResponse ignores the returned Boolean.
        if (data.size < 58) {
            DeviceLogger.logDebug("parseDeviceInfo illegal data" + data.size)
            return false
        }
        deviceInfo.batteryLevel = BytesUtil.unsignedByte(data[9])

        deviceInfo.isChanging = data[10].toInt() == 1

        val eqData = byteArrayOf(data[11], data[12])
        deviceInfo.eqIndex = BytesUtil.bytesToIntLittleEndian(eqData)
        LogUtils.errorTagged(tag(), "parseA3510DeviceInfo1 eqIndex：" + deviceInfo.eqIndex)

        val eqWaveValueBean = EQWaveValueBean(
            rePostions(BytesUtil.unsignedByte(data[13])), rePostions(BytesUtil.unsignedByte(data[14])),
            rePostions(BytesUtil.unsignedByte(data[15])), rePostions(BytesUtil.unsignedByte(data[16])),
            rePostions(BytesUtil.unsignedByte(data[17])), rePostions(BytesUtil.unsignedByte(data[18])),
            rePostions(BytesUtil.unsignedByte(data[19])), rePostions(BytesUtil.unsignedByte(data[20]))
        )
        val eqInfoWithCustomValues = EQInfoWithCustomValues()
        eqInfoWithCustomValues.setCustomValues(eqWaveValueBean)
        deviceInfo.eqInfoWithCustomValues = eqInfoWithCustomValues

        deviceInfo.checkPhone = data[21].toInt() == 1
        deviceInfo.checkMicro = data[22].toInt() == 1
        deviceInfo.checkSound = data[23].toInt() == 1
        deviceInfo.setWarnTone = data[24].toInt() == 1
        deviceInfo.setMuteLight = data[25].toInt() == 1
        deviceInfo.setBusyLight = data[26].toInt() == 1

        // Bytes 27..31 go to hex and back to text to form the version string that
        // isFirmwareVersionSupported reads. The serial number takes the next 16 bytes and
        // macAdress 6 bytes, both decoded as UTF-8.
        val firmwareVersionData = ByteArray(5)
        System.arraycopy(data, 27, firmwareVersionData, 0, 5)
        deviceInfo.firmwareVersion = BytesUtil.hexToText(BytesUtil.toHexString(firmwareVersionData)).toString()

        deviceInfo.serialNumber = String(data, 32, 16, Charsets.UTF_8)
        deviceInfo.macAdress = String(data, 48, 6, Charsets.UTF_8)

        val isSupportData = ByteArray(4)
        System.arraycopy(data, 54, isSupportData, 0, 4)
        // Bytes 54..57 carry mic state, mode, sidetone and autoplay. When all four are zero,
        // parsing stops here and those fields keep their previous values, so a zero mode byte is
        // never applied from this block.
        if (BytesUtil.toHexString(isSupportData) == "00000000") {
            LogUtils.verboseTagged(tag(), deviceInfo.toString())
            return true
        }

        // Same inverted rule as the mikeState reply: 0x00 means true.
        deviceInfo.mikeState = data[54] == 0x00.toByte()

        val modeData = ByteArray(1)
        System.arraycopy(data, 55, modeData, 0, 1)
        val mode = BytesUtil.toHexString(modeData)
        applyModeData(mode, modeData)
        deviceInfo.mode = mode

        deviceInfo.setSidetone = data[56].toInt() == 1
        deviceInfo.setAutoplay = data[57].toInt() == 1

        LogUtils.verboseTagged(tag(), deviceInfo.toString())
        return true
    }

    // Limits the reported level to the range 0..5
    private fun clampLevel(level: Int): Int {
        return when {
            level > 5 -> 5
            level < 0 -> 0
            else -> level
        }
    }

    fun toFlagByte(flag: Boolean): Byte = if (flag) 0x01 else 0x00

    fun rePostions(value: Int): Float {
        // Maps a raw unsigned band byte to a gain as value / 10 - 12, floored to one decimal. For
        // example, 0 gives -12.0, 120 gives 0.0, 145 gives 2.5 and 255 gives 13.5.
        return roundToOneDecimal(value / 10.0f - 12)
    }

    fun re(value: Float): Float {
        // Inverse of rePostions, used when sending: 10 * (gain + 12), floored, so 2.5 gives 145.0
        // and -12.0 gives 0.0.
        return roundToOneDecimal(10 * (value + 12))
    }

    /**
     * Run by the home screen once the SPP link is up: the first thing it needs is the device info.
     */
    fun initSpp() = requestDeviceInfo()

    /**
     * 请求设备信息
     */
    fun requestDeviceInfo() {
        // Its reply is parsed by parseDeviceInfo when it returns as a type 1 frame whose byte 6
        // matches this command.
        sendBytes(CommandTable.deviceInfo)
    }

    override fun createEventHandler(): A3510EventHandler {
        // The handler is given the callback list and this controller's looper. It receives the
        // beans and command notifications produced in dispatch.
        return A3510EventHandler(callbacks(), looper())
    }

    /**
     * Called by the home screen once device info (and so the firmware version) has arrived: the
     * follow-up request it needs is the firmware trace.
     */
    fun syncDeviceInfo() = requestFirmwareTrace()

    fun requestFirmwareTrace() {
        // Below firmware 151 nothing is sent, so no trace reply arrives and firmwareTraceData
        // stays as it was.
        if (isFirmwareVersionSupported()) {
            sendBytes(CommandTable.firmwareTrace)
        }
    }

    companion object {
        private val instance: A3510DeviceManager by lazy {
            A3510DeviceManager()
        }

        /**
         * Keyed by product code and filled on first request. Later calls with the same code,
         * through create or getInstance, return that manager with its accumulated deviceInfo.
         */
        private val instances = HashMap<String, A3510DeviceManager>()
        fun create(productCode: String): A3510DeviceManager = getInstance(productCode)

        fun getInstance(productCode: String): A3510DeviceManager {
            var deviceManager = instances[productCode]
            if (null == deviceManager) {
                deviceManager = A3510DeviceManager()
                instances[productCode] = deviceManager
            }

            return deviceManager
        }
    }

    fun roundToOneDecimal(value: Float): Float {
        // US symbols keep the decimal point as '.', which toFloat parses. FLOOR rounds toward
        // negative infinity, so -0.25 becomes -0.3 and 2.59 becomes 2.5. Any format or parse
        // failure yields 0.0.
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        return try {
            df.roundingMode = RoundingMode.FLOOR
            df.format(value).toFloat()
        } catch (e: Exception) {
            0.0f
        }
    }

    /**
     * 设置自动播放功能
     */
    fun setAutoplay(state: Boolean) {
        // Like the other boolean setters, this sends 0x01 or 0x00 and leaves deviceInfo alone. The
        // stored flag changes only when the matching reply is parsed.
        sendWithFlag(CommandTable.autoplay, toFlagByte(state))
    }

    fun setBusyLight(state: Boolean) {
        sendWithFlag(CommandTable.busyLight, toFlagByte(state))
    }

    fun setCheckMicro(state: Boolean) {
        sendWithFlag(CommandTable.checkMicro, toFlagByte(state))
    }

    fun setCheckSound(state: Boolean) {
        sendWithFlag(CommandTable.checkSound, toFlagByte(state))
    }

    fun setCheckPhone(state: Boolean) {
        sendWithFlag(CommandTable.checkPhone, toFlagByte(state))
    }

    /**
     * 设置模式
     */
    fun setMode(mode: String) {
        // The mode is a hex string such as "21", sent as one byte per two characters. These are
        // the same codes applyModeData reads back, where "21" means bigMode 2 with transSmallMode
        // 2.
        val bytes = BytesUtil.hexToBytes(mode)
        sendWithData(CommandTable.mode, bytes)
    }

    /**
     * 设置静音语灯
     */
    fun setMuteLight(state: Boolean) {
        sendWithFlag(CommandTable.muteLight, toFlagByte(state))
    }

    /**
     * 耳机播放提示音
     */
    fun setWarnTone(state: Boolean) {
        sendWithFlag(CommandTable.warnTone, toFlagByte(state))
    }

    /**
     * 设置侧通
     */
    fun setSidetone(state: Boolean) {
        sendWithFlag(CommandTable.sidetone, toFlagByte(state))
    }

    override fun dispatch(data: ByteArray?, dataLength: Int) {
        DeviceLogger.logError("A3510DeviceManager,dispatch length = $dataLength")
        // A null buffer, or one shorter than dataLength, is dropped.
        if (data == null || data.size < dataLength) {
            return
        }

        if (currentPacket() == null) {
            setCurrentPacket(ExportPacket())
        }

        // Only the first dataLength bytes are copied, because the read buffer may be larger than
        // what arrived. Fragments accumulate in the current packet, and nothing is dispatched
        // until PacketChecker reports it complete.
        currentPacket()!!.setPayload(BytesUtil.copyRange(data, 0, dataLength))
        if (!PacketChecker.isComplete(currentPacket()!!)) {
            return
        }
        currentPacket()!!.getChunks()?.forEach {
            DeviceLogger.logError(BytesUtil.toHexStringWithLength(it!!, it.size))

            val validCheckSum = Checksum.verifyChecksum(it)

            // Chunks with a bad checksum or fewer than 10 bytes are skipped, and the loop
            // continues with the next chunk.
            if (it.size < 10 || !validCheckSum) {
                DeviceLogger.logError("receive illegal data")
                return@forEach
            }

            // Byte 4 is the success flag (0x01), byte 5 is the frame type that picks the handler,
            // and byte 6 is the command id matched against CommandTable.
            val result = it[4] == 0x01.toByte()
            val what = it[5]
            val cmdId = it[6]

            notifyCallbacks(it)
            eventHandler().notifyCommand(what, cmdId)

            // Types other than 1 and 2 still reach the callbacks and notifyCommand, but they
            // change no state and send no bean.
            when (what.toInt()) {
                1 -> handleDeviceInfoResult(what, cmdId, result, it)
                2 -> handleEqResult(what, cmdId, result, it)
            }
        }
    }

    fun sendEqValues(eqInfo: EQInfoWithCustomValues) {
        // The payload is the EQ index as two little-endian bytes, followed by one byte per band
        // from re. For example, index 3 and a band of 2.5 give 03 00 then 0x91, because toByte
        // keeps the low eight bits of 145.
        val eqIndex: ByteArray = BytesUtil.longToShortBytesLittleEndian(eqInfo.getEqIndex().toLong())
        val eqArray: List<Byte> = eqInfo.getCustomValues().getPostions().map { re(it).toInt().toByte() }
        sendWithData(CommandTable.deviceInfoRequest, eqIndex + eqArray)
    }
}
