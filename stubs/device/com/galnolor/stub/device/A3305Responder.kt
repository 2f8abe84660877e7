package com.galnolor.stub.device

import com.galnolor.stub.device.A3301Responder.bit
import com.galnolor.stub.device.A3301Responder.flag
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.WeakHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Part of the device stand-in (see DeviceStandIn): the A3305 speaker's protocol family, the one
 * the app's A3305Command and A3305DeviceManager speak. The A3305 command ids are not in the app's
 * sources (see README); this answers the same table the app uses: group 1 device information,
 * 2 functions, 6 settings, 7 OTA (its upgrade: A3305Ota), 8 log transfer. Payloads start after the
 * 9-byte header.
 *
 * State it keeps beyond the common fields: switches "promptTone", "indicator", "autoPowerOff",
 * "power" (false once powered off); values "recordVolume", "autoPowerOffIndex", "playbackMode",
 * "micLevel" (the level it reports while the microphone test records, default 9), and the log
 * transfer's "logBlockSize" and "logSegments" as the app configured them. Its log file is
 * device.logFile, or else a zip of a short text log written from its state.
 *
 * Add a command as one more branch of answer().
 */
object A3305Responder : Responder {
    /** major.minor, each sent as 2 little-endian bytes. */
    override val firmware = "1.2"

    override fun answer(device: StandInDevice, request: SppFrame): List<ByteArray> = with(device) {
        val arg = request.payload.firstOrNull()?.toInt() ?: 0
        when (request.group to request.id) {
            1 to 0x01 -> listOf(request.reply(deviceInfo(this)))
            1 to 0x02 -> listOf(request.reply(byteArrayOf(battery.toByte())))
            1 to 0x03 -> listOf(request.reply(flag(charging)))
            2 to 0x01 -> listOf(request.reply(byteArrayOf(volume.toByte(), bit(mute))))
            2 to 0x02 -> listOf(request.reply(byteArrayOf(volume.toByte())))
            2 to 0x03 -> listOf(request.reply(flag(mute)))
            2 to 0x81 -> { volume = arg; listOf(request.reply()) }
            2 to 0x82 -> { mute = arg == 1; listOf(request.reply()) }
            2 to 0x83 -> { mode = arg; listOf(request.reply()) }
            6 to 0x81 -> { switches["promptTone"] = arg == 1; listOf(request.reply()) }
            6 to 0x82 -> { switches["indicator"] = arg == 1; listOf(request.reply()) }
            6 to 0x83 -> { switches["autoPowerOff"] = arg == 1; listOf(request.reply()) }
            6 to 0x84 -> { values["autoPowerOffIndex"] = arg; listOf(request.reply()) }
            // a name it can't show (none) is refused
            6 to 0x85 -> if (request.payload.isEmpty()) listOf(request.reply(ok = false))
                else { name = String(request.payload, Charsets.UTF_8); listOf(request.reply()) }
            // the playback mode of the speaker and microphone test (0 stop, 1 record, 2 play the
            // recording), echoed; while it records it reports the microphone's level
            6 to 0x86 -> {
                values["playbackMode"] = arg
                listOf(request.reply(byteArrayOf(arg.toByte()))) +
                    if (arg == 1) listOf(SppFrame.build(6, 0x89, byteArrayOf((values["micLevel"] ?: 9).toByte()))) else emptyList()
            }
            6 to 0x87 -> { switches["power"] = false; listOf(request.reply()) }
            6 to 0x88 -> listOf(request.reply())
            // log transfer: the app sets the block size and the parts per batch, asks for the
            // file (a header, then the first batch), asks for each next batch from an index, and
            // says at the end whether the whole file arrived
            8 to 0x82 -> {
                values["logBlockSize"] = leInt(request.payload, 1, 2)
                values["logSegments"] = leInt(request.payload, 3, 2)
                emptyList()
            }
            8 to 0x81 -> logStart(this, request)
            8 to 0x83 -> logParts(this, leInt(request.payload, 0, 4))
            8 to 0x01 -> { switches["logSent"] = arg == 1; emptyList() }
            // the RK part of its upgrade (A3305Ota)
            7 to 0x81 -> A3305Ota.header(this, request)
            7 to 0x82 -> A3305Ota.part(this, request)
            7 to 0x83 -> A3305Ota.endOfBatch(this, request)
            else -> emptyList()
        }
    }

    /** Its SPP service, and the serial port service its upgrade's Bluetooth part comes over (A3305Ota). */
    override fun offers(device: StandInDevice, uuid: String) =
        super.offers(device, uuid) || uuid.equals(A3305Ota.SERIAL_PORT, ignoreCase = true)

    override fun receive(device: StandInDevice, uuid: String, pending: ByteArray, send: (ByteArray) -> Unit) =
        if (uuid.equals(A3305Ota.SERIAL_PORT, ignoreCase = true)) A3305Ota.receive(device, pending, send)
        else device.answerFrames(pending, send)

    /** A zip of the RK part (the major version) and the Bluetooth part (the minor one): see A3305Ota. */
    override fun firmwareFile(version: String): ByteArray = A3305Ota.build(version)

    /** Battery and charging, as the speaker reports them when they change. */
    override fun report(device: StandInDevice) = listOf(
        SppFrame.build(1, 0x02, byteArrayOf(device.battery.toByte())),
        SppFrame.build(1, 0x03, flag(device.charging)))

    /** The file each device is sending, fixed when the app asks for it. */
    private val sending: MutableMap<StandInDevice, ByteArray> = Collections.synchronizedMap(WeakHashMap())

    /** The log file the device sends: its own, or a zip of a text log written from its state. */
    fun logFile(d: StandInDevice): ByteArray = d.logFile ?: ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("A3305.log"))
            zip.write("${d.model.name} ${d.serial} firmware ${d.firmware} battery ${d.battery} volume ${d.volume}\n".toByteArray())
            zip.closeEntry()
        }
    }.toByteArray()

    /**
     * Block size (2), file size (4), part count (4) and parts per batch (2), then the first
     * batch; a device with no log answers with a failed result and no header.
     */
    private fun logStart(d: StandInDevice, request: SppFrame): List<ByteArray> {
        val file = logFile(d).also { sending[d] = it }
        if (file.isEmpty()) return listOf(request.reply(ok = false))
        val block = d.values["logBlockSize"]?.takeIf { it > 0 } ?: 100
        val segments = d.values["logSegments"]?.takeIf { it > 0 } ?: 1
        val parts = (file.size + block - 1) / block
        return listOf(request.reply(leBytes(block, 2) + leBytes(file.size, 4) + leBytes(parts, 4) + leBytes(segments, 2))) + logParts(d, 0)
    }

    /** One batch of parts from [index]: each its index (4 bytes) and its block of the file. */
    private fun logParts(d: StandInDevice, index: Int): List<ByteArray> {
        val file = sending[d] ?: return emptyList()
        val block = d.values["logBlockSize"]?.takeIf { it > 0 } ?: 100
        val segments = d.values["logSegments"]?.takeIf { it > 0 } ?: 1
        val parts = (file.size + block - 1) / block
        return (index until minOf(index + segments, parts)).map { i ->
            SppFrame.build(8, 0x83, leBytes(i, 4) + file.copyOfRange(i * block, minOf(file.size, (i + 1) * block)))
        }
    }

    /**
     * Charging, battery, mode, volume, record volume, mute, prompt tone, indicator light, auto
     * power-off index, firmware major and minor (2 bytes each), serial number (16), name (30).
     */
    private fun deviceInfo(d: StandInDevice): ByteArray {
        val (major, minor) = d.firmware.split('.').map { it.toInt() }.let { it[0] to it.getOrElse(1) { 0 } }
        return byteArrayOf(bit(d.charging), d.battery.toByte(), d.mode.toByte(), d.volume.toByte(),
            (d.values["recordVolume"] ?: 8).toByte(), bit(d.mute), bit(d.switches["promptTone"] ?: true),
            bit(d.switches["indicator"] ?: true), (d.values["autoPowerOffIndex"] ?: 1).toByte(),
            major.toByte(), (major shr 8).toByte(), minor.toByte(), (minor shr 8).toByte()) +
            A3301Responder.text(d.serial, 16) + A3301Responder.text(d.name, 30)
    }
}

/** [value] as [count] bytes, least significant first (the A3305 family's byte order; A3305Ota too). */
internal fun leBytes(value: Int, count: Int) = ByteArray(count) { (value shr (8 * it)).toByte() }

/** [count] bytes of [bytes] from [from], least significant first (missing bytes read as 0). */
internal fun leInt(bytes: ByteArray, from: Int, count: Int) =
    (0 until count).sumOf { ((bytes.getOrNull(from + it)?.toInt() ?: 0) and 0xFF) shl (8 * it) }
