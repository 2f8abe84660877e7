/*
 * Tests drive the manager directly. Each test gets the manager from `getInstance("A3301")`, gives
 * it a fresh ExportPacket, and adds a callback whose lists record what the manager reports;
 * `tearDown` removes the callback again. Replies are built by `reply` and passed to `dispatch`,
 * and the main looper is idled so that queued callbacks run before the asserts. The setter test
 * connects a simulated speaker through DeviceSteps and reads the frames it received.
 */
package com.galnolor.device

import android.os.Looper
import com.galnolor.ankerwork.deviceExport.sppconnection.Checksum
import com.galnolor.ankerwork.deviceExport.sppconnection.ExportPacket
import com.galnolor.ankerwork.deviceExport.util.FirmwareVersion
import com.galnolor.device.bluetooth.ota.A3301CallbackAdapter
import com.galnolor.device.bluetooth.ota.A3301DeviceInfo
import com.galnolor.device.bluetooth.ota.A3301DeviceManager
import com.galnolor.device.bluetooth.ota.DeviceCommands
import com.galnolor.device.model.A3301UserDataModel
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The A3301 speaker's replies as they come off the SPP link: frames are reassembled, checked and
 * parsed into the manager's device info, and a command the device never answers is reported as
 * an error with that command's code. The setting commands the manager frames for the speaker.
 */
@RunWith(RobolectricTestRunner::class)
class A3301DeviceManagerTest {
    /**
     * Every test asks `getInstance` for the "A3301" manager, so setUp and tearDown add and remove
     * this test's callback around it.
     */
    private val manager = A3301DeviceManager.getInstance("A3301")
    private val infos = mutableListOf<Pair<Boolean, A3301DeviceInfo>>()
    private val userData = mutableListOf<A3301UserDataModel?>()
    private val errors = mutableListOf<Int>()
    /**
     * Counts `onData` calls, which is how the test tells a dropped frame from one that reached the
     * listeners.
     */
    private var frames = 0
    private val callback = object : A3301CallbackAdapter() {
        override fun onData(data: ByteArray?) {
            frames++
        }

        override fun onDeviceInfoReceived(success: Boolean, deviceInfo: A3301DeviceInfo) {
            infos.add(success to deviceInfo)
        }

        override fun onUserDataReceived(success: Boolean, deviceInfo: A3301UserDataModel?) {
            userData.add(deviceInfo)
        }

        override fun onError(code: Int, tag: String) {
            errors.add(code)
        }
    }

    @Before
    fun setUp() {
        // A new ExportPacket is set before each test, so no partial frame from an earlier test is
        // joined to this test's bytes.
        manager.connectState = ExportPacket()
        manager.addListener(callback)
    }

    @After
    fun tearDown() {
        manager.removeListener(callback)
        AppDriver.reset()
    }

    /** A reply frame: the command's header with the result flag, LE length, payload, checksum. */
    private fun reply(command: ByteArray, payload: ByteArray, ok: Boolean = true): ByteArray {
        val header = command.copyOf()
        // Requires a command of at least five bytes, since index 4 is overwritten with the result
        // flag.
        header[4] = if (ok) 1 else 0
        // The length counts the whole frame: header, the two length bytes, the payload and one
        // checksum byte. For example, a 7-byte header with a 1-byte payload gives 11, written low
        // byte first as 11, 0.
        val length = header.size + 2 + payload.size + 1
        return Checksum.appendChecksum(header + byteArrayOf(length.toByte(), (length shr 8).toByte()) + payload)!!
    }

    private fun receive(bytes: ByteArray) = manager.dispatch(bytes, bytes.size)

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun deviceInfoReplySplitOverTwoReadsIsParsed() {
        val payload = "01.23".toByteArray() + "SN00000000000042".toByteArray() +
                byteArrayOf(4, 1, 9, 1, 1, 0, 2, 1, 1)
        val frame = reply(DeviceCommands.deviceInfoCommand, payload)
        // The first 12 bytes are not a whole frame, so nothing may be parsed yet.
        receive(frame.copyOfRange(0, 12))
        idle()
        assertTrue(infos.isEmpty())
        receive(frame.copyOfRange(12, frame.size))
        idle()
        // `single` also fails if the two reads were parsed as two frames.
        val (ok, info) = infos.single()
        assertTrue(ok)
        assertEquals("01.23", info.firmwareVersion)
        assertEquals("SN00000000000042", info.serialNumber)
        assertEquals(4, info.batteryLevel)
        assertTrue(info.isChanging)
        assertEquals(9, info.volume)
        assertTrue(info.isMute)
    }

    @Test
    fun badFramesAreDroppedAndUnansweredCommandsTimeOut() {
        // a frame whose checksum does not match reaches no listener
        val frame = reply(DeviceCommands.batteryCommand, byteArrayOf(3))
        // Adding one to the last byte, the checksum, makes it wrong, so the frame must be dropped
        // before `onData`.
        frame[frame.size - 1] = (frame[frame.size - 1] + 1).toByte()
        receive(frame)
        idle()
        assertEquals(0, frames)
        // user data shorter than its 18 counters gives no model
        receive(reply(DeviceCommands.userDataCommand, ByteArray(10)))
        idle()
        assertEquals(1, frames)
        assertTrue(userData.isEmpty())

        // the battery request is answered in time, the charging request is not
        manager.requestBattery()
        manager.requestCharging()
        receive(reply(DeviceCommands.batteryCommand, byteArrayOf(3)))
        // 5100 ms of looper time must exceed the manager's wait for a reply. Only the unanswered
        // charging request is reported.
        idle(5100)
        assertEquals(3, manager.deviceInfo.batteryLevel)
        // The error code is the charging command's bytes as read by `parseVersion`, so the list
        // must hold that one value and nothing for the answered battery request.
        assertEquals(listOf(FirmwareVersion.parseVersion(DeviceCommands.chargingCommand)), errors)
    }

    @Test
    fun settersSendTheirCommandWithOneValueByte() {
        val driver = AppDriver()
        val speaker = DeviceSteps.connected(driver, "A3301")
        manager.setVolume(12)
        manager.setSoundModeIndex(1)
        manager.setMute(true)
        manager.setAutoPowerOffIndex(3)
        manager.setAutoPowerOffSwitch(false)
        manager.setPromptVoice(true)
        manager.setIndicatorLight(false)
        // Only frames with an id of 0x84 or more are kept, so frames with lower ids that the
        // speaker received are left out.
        val sent = { speaker.received.filter { it.id >= 0x84 } }
        DeviceSteps.runUntil(driver) { sent().size == 7 }
        // The frames must arrive in call order, each with one value byte: volume 12 becomes 0C,
        // true becomes 01 and false becomes 00.
        assertEquals(listOf("01/8A 0C", "01/88 01", "01/8B 01", "01/85 03", "01/86 00", "01/84 01", "01/87 00"),
            sent().map { it.toString() })
        // `and 0xFF` turns the signed bytes into 0..255, so values such as 0xEE compare as
        // written.
        assertEquals(listOf(8, 0xEE, 0, 0, 0, 1, 0x8A, 11, 0, 12, 0x98), sent()[0].bytes.map { it.toInt() and 0xFF })
    }
}
