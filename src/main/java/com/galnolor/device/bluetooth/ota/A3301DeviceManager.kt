/*
 * Turns the speaker's SPP byte stream into updates of one shared A3301DeviceInfo and typed
 * dispatcher messages, and builds the outgoing command packets. Incoming bytes collect in an
 * ExportPacket until PacketParser reports a whole unit; each chunk is checked, then bytes 4, 5 and
 * 6 give success, type and command. Type 1 frames are decoded in place into deviceInfo, and type 4
 * frames are decoded into a fresh A3301UserDataModel. Replies are matched by comparing byte 6 with
 * byte 6 of the DeviceCommands arrays. open must run first so deviceInfo carries the product code.
 */
package com.galnolor.device.bluetooth.ota

import android.os.Environment
import android.util.Log
import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.ankerwork.deviceExport.model.ReceiveDataDispatchBean
import com.galnolor.ankerwork.deviceExport.sppconnection.Checksum
import com.galnolor.ankerwork.deviceExport.sppconnection.ExportPacket
import com.galnolor.ankerwork.deviceExport.sppconnection.PacketParser
import com.galnolor.ankerwork.deviceExport.sppconnection.SppDeviceManager
import com.galnolor.ankerwork.deviceExport.util.ByteUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.device.model.A3301UserDataModel

/**
 * Reply parser for the A3301 speaker. It decodes incoming frames into the shared deviceInfo and
 * dispatches typed beans. getInstance keeps one instance per product code.
 */
class A3301DeviceManager private constructor() : SppDeviceManager<A3301Callback, A3301CallbackDispatcher>() {
    /**
     * One mutable object per manager. Every type 1 reply writes into it, and the whole object is
     * what handleDeviceInfo passes to the dispatcher.
     */
    val deviceInfo: A3301DeviceInfo by lazy { A3301DeviceInfo() }

    /**
     * Whether the device's settings may be changed. The home screen clears it once a factory reset
     * is acknowledged; nothing else in this tree reads or sets it, and what the device itself does
     * after a reset is not known here.
     */
    var isSettingEnabled = true
        private set

    /**
     * Public write path for isSettingEnabled, whose own setter is private.
     */
    fun setSettingEnabled(enabled: Boolean) {
        isSettingEnabled = enabled
    }

    /**
     * Frames are picked by command id. A device-info frame needs at least 31 bytes: firmware is 5
     * bytes from offset 9 and the serial is 16 bytes from offset 14. A frame of exactly 31 bytes
     * stops there. A longer frame must reach 40 bytes before the status bytes 30 to 38 are read.
     * For example, a 35-byte frame keeps the new version, serial and success flag, then returns
     * with no status change. The other four replies need 11 bytes and read offset 9. An unmatched
     * command id changes nothing.
     */
    private fun applyDeviceStatus(cmd: Byte, data: ByteArray, ok: Boolean) {
        if (cmd == DeviceCommands.deviceInfoCommand[6]) {
            if (data.size < 31) {
                LogUtils.errorTagged(tag, "GET_DEVICE_INFO illegal [old version]")
                return
            }
            deviceInfo.firmwareVersion = String(data, 9, 5, charset = Charsets.UTF_8)
            deviceInfo.serialNumber = String(data, 14, 16, charset = Charsets.UTF_8)
            deviceInfo.setSuccess(ok)
            if (data.size > 31) {
                if (data.size < 40) {
                    LogUtils.errorTagged(tag, "GET_DEVICE_INFO illegal [new version]")
                    return
                }
                deviceInfo.batteryLevel = clampBatteryLevel(ByteUtils.unsignedByte(data[30]).toInt())
                // Only a byte equal to 1 means true, here and for every flag below; 2 or 0xFF
                // reads as false.
                deviceInfo.isChanging = data[31] == 1.toByte()
                deviceInfo.volume = clampVolume(ByteUtils.unsignedByte(data[32]).toInt())
                deviceInfo.soundModeIndex = clampSoundModeIndex(ByteUtils.unsignedByte(data[33]).toInt())
                deviceInfo.isPromptVoice = data[34] == 1.toByte()
                deviceInfo.isIndicatorLight = data[35] == 1.toByte()
                deviceInfo.autoPowerOffIndex = clampAutoPowerOffIndex(ByteUtils.unsignedByte(data[36]).toInt())
                deviceInfo.isAutoPowerOffSwitch = data[37] == 1.toByte()
                deviceInfo.isMute = data[38] == 1.toByte()
            }
            LogUtils.errorTagged(tag, "analyzeDeviceInfo: " + deviceInfo.toString())
        } else if (cmd == DeviceCommands.batteryCommand[6]) {
            if (data.size < 11) {
                LogUtils.errorTagged(tag, "GET_DEVICE_BATTERY illegal")
                return
            }
            deviceInfo.batteryLevel = clampBatteryLevel(ByteUtils.unsignedByte(data[9]).toInt())
        } else if (cmd == DeviceCommands.chargingCommand[6]) {
            if (data.size < 11) {
                LogUtils.errorTagged(tag, "GET_DEVICE_CHARGING illegal")
                return
            }
            deviceInfo.isChanging = data[9] == 1.toByte()
        } else if (cmd == DeviceCommands.volumeCommand[6]) {
            if (data.size < 11) {
                LogUtils.errorTagged(tag, "GET_DEVICE_VOLUME illegal")
                return
            }
            deviceInfo.volume = clampVolume(ByteUtils.unsignedByte(data[9]).toInt())
        } else if (cmd == DeviceCommands.muteCommand[6]) {
            if (data.size < 11) {
                LogUtils.errorTagged(tag, "GET_DEVICE_MUTE illegal")
                return
            }
            deviceInfo.isMute = data[9] == 1.toByte()
        }
    }

    /**
     * Every registered callback gets the raw, checksum-verified frame, whatever its type, before
     * any decoding.
     */
    private fun notifyCallbacks(bytes: ByteArray) {
        for (callback in callbacks) {
            callback.onData(bytes)
        }
    }

    /**
     * A frame under 10 bytes is reported as failed. When ok is false, deviceInfo is left
     * untouched, but the bean is still sent with ok set to false, so listeners always learn of a
     * type 1 reply.
     */
    private fun handleDeviceInfo(type: Byte, cmd: Byte, ok: Boolean, data: ByteArray?) {
        var ok = ok
        if (data == null || data.size < 10) {
            LogUtils.errorTagged(tag, "getDeviceInfoCallback illegal data" + data!!.size)
            ok = false
        }
        if (ok) {
            applyDeviceStatus(cmd, data, ok)
        }
        dispatcher.sendMessage(ReceiveDataDispatchBean(type.toInt(), cmd, ok, deviceInfo))
    }

    /**
     * Unlike the type 1 path, a user-data reply that fails to parse sends no bean at all.
     */
    private fun handleUserDataReply(type: Byte, cmd: Byte, ok: Boolean, data: ByteArray?) {
        if (cmd == DeviceCommands.userDataCommand[6]) {
            val userDataModel = parseUserData(data)
            if (userDataModel != null) {
                dispatcher.sendMessage(ReceiveDataDispatchBean(type.toInt(), cmd, ok, userDataModel))
            }
        } else if (cmd == DeviceCommands.powerCommand[6]) {
            // the power reply is not handled
        }
    }

    /**
     * Needs at least 46 bytes. It reads 18 two-byte counters in a row from offset 9 through offset
     * 44, each pair combined by ByteUtils.combineShort. Shorter or null input gives null.
     */
    private fun parseUserData(data: ByteArray?): A3301UserDataModel? {
        var userDateModel: A3301UserDataModel? = null
        if (data == null || data.size < 46) {
            Log.e(tag, "parseUserData user data illegal")
        } else {
            userDateModel = A3301UserDataModel()
            userDateModel.play = ByteUtils.combineShort(data[9], data[10])
            userDateModel.pause = ByteUtils.combineShort(data[11], data[12])
            userDateModel.volumePlus = ByteUtils.combineShort(data[13], data[14])
            userDateModel.volumeReduce = ByteUtils.combineShort(data[15], data[16])
            userDateModel.bluetoothShort = ByteUtils.combineShort(data[17], data[18])
            userDateModel.multiShort = ByteUtils.combineShort(data[19], data[20])
            userDateModel.multiDouble = ByteUtils.combineShort(data[21], data[22])
            userDateModel.muteShort = ByteUtils.combineShort(data[23], data[24])
            userDateModel.auxOut = ByteUtils.combineShort(data[25], data[26])
            userDateModel.charging = ByteUtils.combineShort(data[27], data[28])
            userDateModel.totalRestBattery1 = ByteUtils.combineShort(data[29], data[30])
            userDateModel.totalRestBattery2 = ByteUtils.combineShort(data[31], data[32])
            userDateModel.totalRestBattery3 = ByteUtils.combineShort(data[33], data[34])
            userDateModel.totalRestBattery4 = ByteUtils.combineShort(data[35], data[36])
            userDateModel.totalRestBattery5 = ByteUtils.combineShort(data[37], data[38])
            userDateModel.bluetoothConnect = ByteUtils.combineShort(data[39], data[40])
            userDateModel.powerOn = ByteUtils.combineShort(data[41], data[42])
            userDateModel.powerOff = ByteUtils.combineShort(data[43], data[44])
            LogUtils.verboseTagged(tag, "parseUserData userDateModel = $userDateModel")
        }
        return userDateModel
    }

    /**
     * Its reply carries id 0x81, which no branch of applyDeviceStatus matches, so deviceInfo is
     * dispatched unchanged.
     */
    fun requestStatus() {
        sendCommand(DeviceCommands.statusCommand)
    }

    fun requestBattery() {
        sendCommand(DeviceCommands.batteryCommand)
    }

    fun requestCharging() {
        sendCommand(DeviceCommands.chargingCommand)
    }

    override fun requestDeviceInfo() {
        sendCommand(DeviceCommands.deviceInfoCommand)
    }

    fun requestUserData() {
        sendCommand(DeviceCommands.userDataCommand)
    }

    /**
     * The dispatcher is built over the same callbacks list and link this manager uses.
     */
    override fun createDispatcher(): A3301CallbackDispatcher {
        return A3301CallbackDispatcher(callbacks, link)
    }

    /**
     * Asks with the type 4 power command; handleUserDataReply ignores that reply beyond the raw
     * callbacks.
     */
    fun requestStatusReport() {
        sendCommand(DeviceCommands.powerCommand)
    }

    /**
     * Each setter sends one payload byte after the command. Booleans go as 1 or 0, matching how
     * replies decode flags. No clamping happens here, unlike the reply path, so setVolume(20)
     * sends 20 while a volume reply would be stored as 16.
     */
    fun setAutoPowerOffIndex(index: Int) {
        sendPacket(link.buildPacket(DeviceCommands.autoPowerOffIndexCommand, byteArrayOf(ByteUtils.toByte(index.toLong()))))
    }

    fun setAutoPowerOffSwitch(isOn: Boolean) {
        sendPacket(link.buildPacket(DeviceCommands.autoPowerOffSwitchCommand, byteArrayOf(ByteUtils.toByte((if (isOn) 1 else 0).toLong()))))
    }

    fun setIndicatorLight(isOn: Boolean) {
        sendPacket(link.buildPacket(DeviceCommands.indicatorLightCommand, byteArrayOf(ByteUtils.toByte((if (isOn) 1 else 0).toLong()))))
    }

    fun setMute(isMute: Boolean) {
        sendPacket(link.buildPacket(DeviceCommands.muteSetCommand, byteArrayOf(ByteUtils.toByte((if (isMute) 1 else 0).toLong()))))
    }

    fun resetDevice() {
        sendCommand(DeviceCommands.resetCommand)
    }

    fun setPromptVoice(isOn: Boolean) {
        val data = ByteUtils.toByte((if (isOn) 1 else 0).toLong())
        sendPacket(link.buildPacket(DeviceCommands.promptVoiceCommand, byteArrayOf(data)))
    }

    fun setVolume(volume: Int) {
        sendPacket(link.buildPacket(DeviceCommands.volumeSetCommand, byteArrayOf(ByteUtils.toByte(volume.toLong()))))
    }

    fun setSoundModeIndex(soundModeIndex: Int) {
        sendPacket(link.buildPacket(DeviceCommands.soundModeCommand, byteArrayOf(ByteUtils.toByte(soundModeIndex.toLong()))))
    }

    /**
     * length must fit inside raw. The first length bytes go into the ExportPacket kept across
     * calls, and nothing runs until PacketParser says it is complete. In each chunk, one that is
     * under 10 bytes or fails its checksum is skipped. Raw callbacks and notifyCommand run for
     * every valid chunk, including types other than 1 and 4, which get no further handling.
     */
    override fun dispatch(raw: ByteArray?, length: Int) {
        if (raw == null || raw.size < length) {
            LogUtils.errorTagged(tag, "dispatch get illegall data")
            return
        }

        if (connectState == null) connectState = ExportPacket()
        connectState!!.setPayload(ByteUtils.copyRange(raw, 0, length))

        if (!PacketParser.isComplete(connectState!!)) return
        val chunks = connectState!!.getChunks() ?: return

        for (exportData in chunks) {
            LogUtils.errorTagged(tag, ByteUtils.toHexStringWithLength(exportData, exportData!!.size))
            val verifyChecksum = Checksum.verifyChecksum(exportData)
            if (exportData.size < 10 || !verifyChecksum) {
                LogUtils.errorTagged(tag, "receive illegal data")
                continue
            }
            val ok = exportData[4] == 1.toByte()
            val type = exportData[5]
            val cmd = exportData[6]
            notifyCallbacks(exportData)
            dispatcher.notifyCommand(type, cmd)
            if (type == 1.toByte()) {
                handleDeviceInfo(type, cmd, ok, exportData)
            } else if (type == 4.toByte()) {
                handleUserDataReply(type, cmd, ok, exportData)
            }
        }
    }

    /**
     * After the base open, mac is reset to empty and the product code is stamped, so the value
     * printed and compared reflects the current connection.
     */
    override fun open(spp_uuid: String, productCode: String) {
        super.open(spp_uuid, productCode)
        deviceInfo.macAddress = ""
        deviceInfo.productCode = productCode
    }

    /**
     * Clamps the index to 0..3; for example, 7 becomes 3.
     */
    private fun clampAutoPowerOffIndex(value: Int): Int {
        if (value < 0) {
            return 0
        } else if (value > 3) {
            return 3
        }
        return value
    }

    /**
     * Clamps the battery level to 0..5; for example, 9 becomes 5.
     */
    private fun clampBatteryLevel(value: Int): Int {
        if (value < 0) {
            return 0
        } else if (value > 5) {
            return 5
        }
        return value
    }

    /**
     * Only 0 and 1 survive; any value above 1 becomes 1.
     */
    private fun clampSoundModeIndex(value: Int): Int {
        if (value < 0) {
            return 0
        } else if (value > 1) {
            return 1
        }
        return value
    }

    /**
     * Clamps the volume to 0..16; for example, 20 becomes 16.
     */
    private fun clampVolume(volume: Int): Int {
        if (volume < 0) {
            return 0
        } else if (volume > 16) {
            return 16
        }
        return volume
    }

    companion object {
        /**
         * Entries are added by getInstance and never removed in this file, so each product code's
         * manager, with its deviceInfo and callbacks, lives on.
         */
        private val managers: HashMap<String, A3301DeviceManager> = HashMap<String, A3301DeviceManager>()
        private val instance: A3301DeviceManager by kotlin.lazy { A3301DeviceManager() }

        /**
         * A new product code creates a separate manager whose deviceInfo starts from defaults.
         */
        fun getInstance(productCode: String): A3301DeviceManager {
            var manager = managers[productCode]
            if (manager == null) {
                manager = A3301DeviceManager()
                managers[productCode] = manager
            }
            return manager
        }

        private const val otaPath = "/"
        private val otaFilePath = "${Environment.getExternalStorageDirectory().absolutePath}" + otaPath + "base.apk"
    }
}
