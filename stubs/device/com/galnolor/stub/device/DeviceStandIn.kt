package com.galnolor.stub.device

import android.app.Application
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothA2dp
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import java.io.IOException
import java.util.UUID

/**
 * Stand-in for the app's Bluetooth devices (the A3301/A3302 and A3305 speakers, the A3510/A3511
 * headsets), which can't be had here. It plays them on Robolectric's Bluetooth shadows the way a
 * phone sees them: Bluetooth on, each device bonded and A2DP-connected with its name, address and
 * SDP UUIDs, and an RFCOMM socket to its SPP service whose streams the device answers, frame by
 * frame, from its own state. What the app shows is what the app computes from those frames.
 * Each protocol family answers in its own file (A3301Responder, A3305Responder, A3510Responder);
 * BluetoothShadows holds the two shadow changes this needs.
 *
 * API, for tests and the start (all of it on the test's thread):
 *
 *     val d = DeviceStandIn.putInRange("A3301")                  // model A3301/A3302/A3305/A3510/A3511
 *     DeviceStandIn.putInRange("A3510", "My Headset")            // with a name (default: the model)
 *     DeviceStandIn.putInRange("A3301", "Desk", address = "00:A3:33:01:00:99", uuids = listOf(...))
 *     DeviceStandIn.putAllInRange("A3301,A3510:My Headset")      // the start's -Dstart.device option
 *     DeviceStandIn.devices                                      // every device put in range this test
 *
 *     d.name  d.address  d.serial  d.firmware                    // its state, read or changed at will;
 *     d.battery  d.charging  d.volume  d.mute  d.mode             // replies are built from it
 *     d.switches["prompt"]  d.values["autoPowerOffIndex"]        // named on/off switches and numbers
 *     d.logFile = bytes                                          // the log an A3305 sends (default: a zip
 *                                                                // of its state; empty: it has none)
 *     d.change { battery = 1; charging = true }                  // change and report it unasked, as
 *                                                                // the device does (its responder's report)
 *     d.send(SppFrame.build(1, 0x02, byteArrayOf(3)))            // any bytes to the app, unasked
 *     d.received                                                 // the frames the app sent it (SppFrame:
 *                                                                // group, id, payload)
 *     d.badFrames                                                // frames it dropped for a bad checksum
 *     d.connected                                                // an SPP session is open
 *     d.failConnects = 3                                         // the next 3 RFCOMM connects fail
 *     d.outOfRange()  d.backInRange()                            // A2DP link lost / back; the adapter's
 *                                                                // ACTION_CONNECTION_STATE_CHANGED when it
 *                                                                // was the last / is the first device
 *     d.restart()                                                // 21 s on, out of range, back 5 s later
 *                                                                // (as after installing an upgrade, which
 *                                                                // calls it)
 *     DeviceStandIn.bluetoothOff()  DeviceStandIn.bluetoothOn()  // ACTION_STATE_CHANGED
 *
 * Devices belong to the running test: the next test's Application starts with none, and
 * DeviceStandIn.reset() (called by AppDriver.reset) ends their links. Tests connect a device through
 * the app in one call: DeviceSteps.connected(driver, "A3301") (src/test/.../device/DeviceSteps.kt).
 */
object DeviceStandIn {
    private const val A2DP_SINK = "0000110B-0000-1000-8000-00805F9B34FB"

    private var app: Application? = null
    private val byAddress = LinkedHashMap<String, StandInDevice>()
    private var a2dp: BluetoothA2dp? = null

    /** The devices put in range in this test, in order. */
    val devices: List<StandInDevice>
        @Synchronized get() = if (app === RuntimeEnvironment.getApplication()) byAddress.values.toList() else emptyList()

    val bluetoothOn: Boolean
        get() = adapter().isEnabled

    /**
     * A device of [model] comes into range and connects its A2DP link to the phone (bonded, with
     * [name] and its SDP [uuids]); its SPP service answers. A device already at [address] is
     * replaced.
     */
    @JvmStatic
    @JvmOverloads
    fun putInRange(model: String, name: String = model, address: String? = null, uuids: List<String>? = null): StandInDevice {
        install()
        val m = StandInModel.of(model)
        val device = synchronized(this) {
            val addr = address ?: "00:A3:%s:%s:00:%02X".format(m.number.substring(0, 2), m.number.substring(2),
                byAddress.values.count { it.model == m } + 1)
            byAddress.remove(addr)?.dropLink()
            StandInDevice(m, name, addr, uuids ?: listOf(A2DP_SINK, m.productUuid, m.sppUuid)).also { byAddress[addr] = it }
        }
        val bt = device.bluetoothDevice()
        Shadow.extract<ShadowBluetoothDevice>(bt).apply {
            setName(name)
            setUuids(device.uuids.map { ParcelUuid.fromString(it) }.toTypedArray())
            setBondState(BluetoothDevice.BOND_BONDED)
            setFetchUuidsWithSdpResult(true)
        }
        Shadow.extract<ShadowBluetoothAdapter>(adapter())
            .setBondedDevices(devices.map { it.bluetoothDevice() }.toMutableSet())
        device.backInRange()
        return device
    }

    /** Puts the devices of a start option in range: "A3301", "A3510:My Headset", comma-separated. */
    @JvmStatic
    fun putAllInRange(option: String?): List<StandInDevice> =
        option.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.map {
            val model = it.substringBefore(':').trim()
            putInRange(model, it.substringAfter(':', model).trim())
        }

    /**
     * The test is over (AppDriver.reset): every device's SPP session ends, so the app's links
     * (its device managers outlive a test) are closed before the next test, which starts empty.
     */
    @Synchronized
    fun reset() {
        val sessions = byAddress.values.mapNotNull { it.dropLink() }
        byAddress.clear()
        app = null
        val deadline = System.currentTimeMillis() + 1000
        while (sessions.any { it.appConnected } && System.currentTimeMillis() < deadline) Thread.sleep(5)
    }

    /** Bluetooth is switched off: every link drops and ACTION_STATE_CHANGED says STATE_OFF. */
    fun bluetoothOff() {
        install()
        devices.forEach { it.dropLink(); a2dpShadow().removeDevice(it.bluetoothDevice()) }
        Shadow.extract<ShadowBluetoothAdapter>(adapter()).setState(BluetoothAdapter.STATE_OFF)
        broadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON))
    }

    /** Bluetooth is switched on again: the devices in range connect their A2DP links again. */
    fun bluetoothOn() {
        install()
        Shadow.extract<ShadowBluetoothAdapter>(adapter()).setState(BluetoothAdapter.STATE_ON)
        broadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF))
        devices.filter { it.inRange }.forEach { it.backInRange() }
    }

    /**
     * Called by BluetoothShadows.Device for each RFCOMM socket the app makes: the socket connects
     * when a device in range offers the SPP service [uuid] (and isn't told to fail); its session
     * then answers the socket's streams.
     */
    @JvmStatic
    fun onRfcommSocket(address: String, uuid: UUID, socket: BluetoothSocket) {
        val device = synchronized(this) {
            if (app === RuntimeEnvironment.getApplication()) byAddress[address] else null
        }
        val refusal = when {
            device == null -> "no device at $address"
            !bluetoothOn -> "Bluetooth is off"
            !device.inRange -> "$address is out of range"
            !device.model.responder.offers(device, uuid.toString()) -> "$address offers no service $uuid"
            device.takeFailure() -> "$address refused the connection"
            else -> null
        }
        if (refusal != null) {
            Shadow.extract<ShadowBluetoothSocket>(socket).setConnectException(IOException(refusal))
            socket.close()
            return
        }
        StandInSession(device!!, uuid.toString(), socket).start()
    }

    internal fun adapter(): BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    internal fun a2dpShadow(): ShadowBluetoothA2dp = Shadow.extract(a2dp!!)

    internal fun a2dpConnected(): List<BluetoothDevice> = a2dp!!.connectedDevices

    internal fun broadcast(intent: Intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
    }

    /** Bluetooth on with an A2DP profile, once per test's Application; a new test starts empty. */
    @Synchronized
    private fun install() {
        val current = RuntimeEnvironment.getApplication()
        if (app === current) return
        byAddress.values.forEach { it.dropLink() }
        byAddress.clear()
        app = current
        val adapter = adapter()
        Shadow.extract<ShadowBluetoothAdapter>(adapter).apply {
            setState(BluetoothAdapter.STATE_ON)
            a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
            setProfileProxy(BluetoothProfile.A2DP, a2dp)
        }
    }
}

/** The five models the app knows, each with the responder of its protocol family. */
enum class StandInModel(val responder: Responder) {
    A3301(A3301Responder), A3302(A3301Responder), A3305(A3305Responder), A3510(A3510Responder), A3511(A3510Responder);

    /** "3301" for A3301. */
    val number: String get() = name.substring(1)

    /** The SPP service the device offers; the app opens its RFCOMM socket with this UUID. */
    val sppUuid: String get() = "0CF12D31-FAC3-4553-BD80-D6832E7B$number"

    /** A vendor UUID in the device's SDP record that begins with the product number. */
    val productUuid: String get() = "${number}0000-0000-1000-8000-00805F9B34FB"

    companion object {
        fun of(code: String): StandInModel =
            values().firstOrNull { it.name.equals(code.trim(), ignoreCase = true) }
                ?: throw IllegalArgumentException("no device model $code (one of ${values().joinToString()})")
    }
}

/**
 * One protocol family: answers the request frames its models' managers send. Add a command by
 * adding a branch to answer() in the family's file. A family whose device offers another SPP
 * service (another UUID, other bytes on the wire) overrides offers() and receive() there too.
 */
interface Responder {
    /** The firmware version a new device reports, in this family's text form. */
    val firmware: String

    /** Whether the device offers the SPP service [uuid] that an RFCOMM socket asks for. */
    fun offers(device: StandInDevice, uuid: String): Boolean = uuid.equals(device.model.sppUuid, ignoreCase = true)

    /**
     * Takes the bytes the app wrote to the socket of service [uuid] (after what was left from
     * earlier reads) and returns what is left for the next read; [send] writes to that socket.
     * By default the framed protocol: StandInDevice.answerFrames.
     */
    fun receive(device: StandInDevice, uuid: String, pending: ByteArray, send: (ByteArray) -> Unit): ByteArray =
        device.answerFrames(pending, send)

    /** The replies to one request frame (none: the device doesn't answer it). */
    fun answer(device: StandInDevice, request: SppFrame): List<ByteArray>

    /** A firmware package of [version] that this family's devices take in their upgrade (none: no upgrade). */
    fun firmwareFile(version: String): ByteArray? = null

    /** What the device sends unasked after its state changed (see StandInDevice.change). */
    fun report(device: StandInDevice): List<ByteArray> = emptyList()
}

/**
 * A frame of the app's SPP protocol: 7 header bytes (byte 4 the result flag of a reply, byte 5
 * the group, byte 6 the command id), a 2-byte little-endian length counting the whole frame,
 * the payload, and a checksum byte (the low byte of the sum of all bytes before it).
 */
class SppFrame(val bytes: ByteArray) {
    val group: Int get() = bytes[5].toInt() and 0xFF
    val id: Int get() = bytes[6].toInt() and 0xFF
    val payload: ByteArray get() = bytes.copyOfRange(9, bytes.size - 1)

    /** The reply to this request: same group and id (unless given), [ok] as its result flag. */
    fun reply(payload: ByteArray = ByteArray(0), ok: Boolean = true, id: Int = this.id): ByteArray =
        build(group, id, payload, ok)

    override fun toString() = "%02X/%02X %s".format(group, id, payload.joinToString("") { "%02X".format(it) })

    companion object {
        fun build(group: Int, id: Int, payload: ByteArray, ok: Boolean = true): ByteArray {
            val length = 10 + payload.size
            val frame = byteArrayOf(0x08, 0xEE.toByte(), 0, 0, if (ok) 1 else 0, group.toByte(), id.toByte(),
                length.toByte(), (length shr 8).toByte()) + payload
            return frame + checksum(frame, frame.size)
        }

        fun checksum(bytes: ByteArray, count: Int): Byte = bytes.take(count).sumOf { it.toInt() and 0xFF }.toByte()
    }
}

/** One device's state; replies are built from it. See DeviceStandIn for the API. */
class StandInDevice internal constructor(val model: StandInModel, name: String, val address: String, val uuids: List<String>) {
    var name: String = name
        set(value) {
            field = value
            Shadow.extract<ShadowBluetoothDevice>(bluetoothDevice()).setName(value)
        }
    var serial: String = model.name + address.replace(":", "").takeLast(11)
    var firmware: String = model.responder.firmware
    /** Battery level 0..5, as the app shows it. */
    var battery = 4
    var charging = false
    var volume = 8
    var mute = false
    var mode = 0
    val switches: MutableMap<String, Boolean> = HashMap()
    val values: MutableMap<String, Int> = HashMap()
    /** The log file the device sends when asked (A3305); null: its responder writes one. */
    var logFile: ByteArray? = null
    /** RFCOMM connects that fail before one succeeds. */
    var failConnects = 0
    var inRange = false
        private set
    @Volatile
    private var session: StandInSession? = null
    /** Open sessions of the device's other SPP services (e.g. an upgrade link beside the main one). */
    private val otherSessions = java.util.concurrent.CopyOnWriteArraySet<StandInSession>()
    private val frames = ArrayList<SppFrame>()
    @Volatile
    var badFrames = 0
        internal set

    val connected: Boolean get() = session != null
    val received: List<SppFrame> get() = synchronized(frames) { ArrayList(frames) }

    fun bluetoothDevice(): BluetoothDevice = DeviceStandIn.adapter().getRemoteDevice(address)

    /** Changes the state and sends the reports the device sends unasked (while connected). */
    fun change(block: StandInDevice.() -> Unit) {
        val reports = synchronized(this) {
            block()
            model.responder.report(this)
        }
        reports.forEach { send(it) }
    }

    /** Sends a frame to the app over the open SPP session, if any. */
    fun send(frame: ByteArray) {
        session?.send(frame)
    }

    /**
     * The device leaves: its SPP session and A2DP link drop. As on a phone, the adapter broadcasts
     * ACTION_CONNECTION_STATE_CHANGED (disconnected) when this was its last connected device.
     */
    fun outOfRange() {
        inRange = false
        dropLink()
        DeviceStandIn.a2dpShadow().removeDevice(bluetoothDevice())
        if (DeviceStandIn.a2dpConnected().isEmpty()) {
            broadcastConnection(BluetoothAdapter.STATE_DISCONNECTED, BluetoothAdapter.STATE_CONNECTED)
        }
    }

    /**
     * The device comes back (or first comes) and connects its A2DP link to the phone; the adapter
     * broadcasts ACTION_CONNECTION_STATE_CHANGED (connected) when it is its first connected device.
     */
    fun backInRange() {
        inRange = true
        if (!DeviceStandIn.bluetoothOn) return
        val first = DeviceStandIn.a2dpConnected().isEmpty()
        DeviceStandIn.a2dpShadow().addDevice(bluetoothDevice(), BluetoothProfile.STATE_CONNECTED)
        if (first) broadcastConnection(BluetoothAdapter.STATE_CONNECTED, BluetoothAdapter.STATE_DISCONNECTED)
    }

    /**
     * The device restarts, as it does once it installed an upgrade: it applies the new firmware for
     * 21 s after the reply that ends the install (the app's upgrade screens wait 15 to 20 s before
     * they call the upgrade done), then its links drop (it leaves range), and it comes back in range
     * 5 s later and answers with its new state. Timed on the app's main looper, by the app's clock.
     */
    fun restart() {
        val main = Handler(Looper.getMainLooper())
        main.postDelayed({
            if (this in DeviceStandIn.devices) outOfRange()
            main.postDelayed({ if (this in DeviceStandIn.devices) backInRange() }, 5_000)
        }, 21_000)
    }

    override fun toString() = "${model.name} '$name' $address"

    private fun broadcastConnection(state: Int, previous: Int) {
        DeviceStandIn.broadcast(Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, state)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, previous)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, bluetoothDevice()))
    }

    /** Ends the open SPP session, if any, and returns it. */
    internal fun dropLink(): StandInSession? {
        otherSessions.forEach { it.close() }
        return session?.also { it.close() }
    }

    @Synchronized
    internal fun takeFailure(): Boolean = (failConnects > 0).also { if (it) failConnects-- }

    internal fun sessionStarted(s: StandInSession) {
        if (!s.uuid.equals(model.sppUuid, ignoreCase = true)) {
            otherSessions.add(s)
            return
        }
        session?.close()
        session = s
    }

    internal fun sessionEnded(s: StandInSession) {
        otherSessions.remove(s)
        if (session === s) session = null
    }

    /**
     * The framed protocol's side of a read: cuts the complete frames out of [pending] by their
     * length field, records each and sends what the responder answers (a frame with a bad checksum
     * is dropped and counted in badFrames), and returns the bytes of an unfinished frame. A length
     * below the smallest frame's drops everything buffered.
     */
    fun answerFrames(pending: ByteArray, send: (ByteArray) -> Unit): ByteArray {
        var rest = pending
        while (rest.size >= 9) {
            val length = (rest[7].toInt() and 0xFF) or ((rest[8].toInt() and 0xFF) shl 8)
            if (length < 10) return ByteArray(0)
            if (rest.size < length) break
            val frame = rest.copyOf(length)
            rest = rest.copyOfRange(length, rest.size)
            if (SppFrame.checksum(frame, frame.size - 1) != frame[frame.size - 1]) {
                badFrames++
                continue
            }
            val request = SppFrame(frame)
            synchronized(frames) { frames.add(request) }
            synchronized(this) { model.responder.answer(this, request) }.forEach(send)
        }
        return rest
    }
}

/**
 * The device's end of one RFCOMM socket: once the app has connected it, hands what the app writes
 * to the device's responder (which cuts it into frames by default) and writes the replies.
 * Ends when either side closes; closing the device's end makes the app's reads end.
 */
internal class StandInSession(private val device: StandInDevice, val uuid: String, private val socket: BluetoothSocket) :
    Thread("device-stand-in ${device.address}") {
    private val shadow = Shadow.extract<ShadowBluetoothSocket>(socket)
    private val toApp = shadow.inputStreamFeeder
    private val fromApp = shadow.outputStreamSink
    private val sending = Any()
    @Volatile
    private var open = true

    /** The app still holds its end open. */
    val appConnected: Boolean get() = socket.isConnected

    init {
        isDaemon = true
    }

    override fun run() {
        val deadline = System.currentTimeMillis() + 10_000
        while (!socket.isConnected) {
            if (!open || System.currentTimeMillis() > deadline) return
            sleep(2)
        }
        device.sessionStarted(this)
        var pending = ByteArray(0)
        val buffer = ByteArray(1024)
        try {
            while (open && socket.isConnected) {
                val available = fromApp.available()
                if (available <= 0) {
                    sleep(2)
                    continue
                }
                pending += buffer.copyOf(fromApp.read(buffer, 0, minOf(available, buffer.size)))
                pending = device.model.responder.receive(device, uuid, pending, ::send)
            }
        } catch (e: IOException) {
            // the app's end went away
        } catch (e: InterruptedException) {
        } finally {
            close()
        }
    }

    fun send(frame: ByteArray) {
        try {
            synchronized(sending) {
                toApp.write(frame)
                toApp.flush()
            }
        } catch (e: IOException) {
            close()
        }
    }

    fun close() {
        open = false
        try {
            toApp.close()
        } catch (e: IOException) {
        }
        device.sessionEnded(this)
    }
}
