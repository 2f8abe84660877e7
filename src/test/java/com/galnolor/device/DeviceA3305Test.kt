package com.galnolor.device

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.device.ui.activity.a3305.DeviceA3305AutoPowerOffActivity
import com.galnolor.device.ui.activity.a3305.DeviceA3305SettingActivity
import com.galnolor.device.ui.activity.a3305.DeviceA3305TestingActivity
import com.galnolor.device.ui.fragment.DeviceSettingBottomFragment
import com.galnolor.device.ui.fragment.a3305.A3305QuestionBottomFragment
import com.galnolor.device.ui.fragment.a3305.DeviceA3305Fragment
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.StandInDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galnolor.device.bluetooth.a3305.A3305Command
import com.galnolor.device.bluetooth.a3305.DeviceEventCallback
import com.galnolor.device.log.LogPartManager
import com.galnolor.stub.device.SppFrame
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The A3305 speaker, connected through the app from the start: its panel on the device tab, the
 * settings screen and the screens it opens, and the log the app reads from it and uploads.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceA3305Test {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Runs the driver until what returns non-null, then calls it once more for the result; if the
     * wait gives up, the second call's !! throws and fails the test.
     */
    private fun <T> until(what: () -> T?): T = DeviceSteps.runUntil(driver) { what() != null }.let { what()!! }

    /**
     * The panel is looked up by the tag "A3305" among the device tab's child fragments; the cast
     * fails if another panel is shown.
     */
    private fun panel() = DeviceSteps.tab(driver).childFragmentManager.findFragmentByTag("A3305") as DeviceA3305Fragment

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    private fun click(v: View?) {
        v!!.performClick()
        driver.run(300, 50)
    }

    private fun seek(bar: SeekBar, to: Int) {
        // Setting progress from code fires no stop-tracking callback, so the SeekBar's private
        // listener is read by reflection and told the touch ended, as a drag would; the volume
        // assertion below depends on it.
        bar.progress = to
        (SeekBar::class.java.getDeclaredField("mOnSeekBarChangeListener").apply { isAccessible = true }.get(bar)
            as SeekBar.OnSeekBarChangeListener).onStopTrackingTouch(bar)
        driver.run(300, 50)
    }

    /** Connected from the home screen, the settings opened with the tab's settings button. */
    private fun settings(setup: StandInDevice.() -> Unit = {}): Pair<StandInDevice, DeviceA3305SettingActivity> {
        val speaker = DeviceSteps.connected(driver, "A3305", setup = setup)
        click(DeviceSteps.homeScreen(driver).findViewById(R.id.imgRight2))
        return speaker to driver.current as DeviceA3305SettingActivity
    }

    @Test
    fun homeShowsTheSpeakerAndSendsItsControls() {
        val speaker = DeviceSteps.connected(driver, "A3305") { battery = 3; volume = 5; mode = 1 }
        val view = panel().requireView()
        assertEquals(listOf("Device mode", "Standard", "Noise cancelling", "Broadcast"),
            listOf(ViewIds.tvA3305DeviceMode, ViewIds.tvA3305MeetingMode, ViewIds.tvA3305VipMode, ViewIds.tvA3305LiveStreaming).map { view.v<TextView>(it).text.toString() })
        // The volume arrives after the connection, so the slider is awaited before its value is
        // asserted.
        DeviceSteps.runUntil(driver) { view.v<SeekBar>(ViewIds.sbVolume).progress == 5 }
        assertEquals(5, view.v<SeekBar>(ViewIds.sbVolume).progress)
        assertTrue(view.v<View>(ViewIds.imgVip).isSelected)
        assertEquals(3, DeviceStatusLiveData.instance.value!!.battery)

        click(view.findViewById(ViewIds.imgLive))
        click(view.findViewById(ViewIds.imgMute))
        seek(view.v(ViewIds.sbVolume), 11)
        assertEquals(listOf(2, true, 11), listOf(speaker.mode, speaker.mute, speaker.volume))
        assertTrue(view.v<View>(ViewIds.imgLive).isSelected && view.v<View>(ViewIds.imgMute).isSelected)

        click(view.findViewById(ViewIds.tvModeQuestion))
        // The help sheet is a child of the panel's fragment manager, not of the activity's.
        val sheet = DeviceSteps.find(panel().childFragmentManager, A3305QuestionBottomFragment::class.java)!!
        assertTrue(sheet.isAdded)
        // The sheet's texts must include all three help strings, resolved from the app's
        // resources.
        assertTrue(driver.texts(sheet.requireView()).containsAll(listOf(R.string.device_3305_help_standard, R.string.device_3305_help_noise_cancel, R.string.device_3305_help_broadcast).map { app.getString(it) }))
    }

    /** The dialog's button that reads [label], clicked. */
    private fun answerDialog(label: Int) {
        // The button is found by its visible label in the latest dialog's window, then clicked
        // with a settle run.
        click(driver.findText(ShadowDialog.getLatestDialog()!!.window!!.decorView, app.getString(label)))
    }

    @Test
    fun settingsRenameSendTheSwitchesAndPowerOff() {
        val (speaker, screen) = settings { serial = "A3305SN00000042" }
        val root = screen.window.decorView
        assertEquals(listOf("A3305SN00000042", "1.2", "10"), listOf(ViewIds.tvDeviceSN, ViewIds.tvFirmwareVersion, ViewIds.tvAutoPowerOff).map { root.v<TextView>(it).text.toString() })
        // The name may arrive padded with NUL characters, so they are trimmed before comparing.
        fun nameRow() = root.v<TextView>(ViewIds.tvDeviceName).text.toString().trimEnd('\u0000')
        assertEquals("A3305", nameRow())

        fun rename(to: String) {
            click(root.v(ViewIds.clDeviceName))
            val sheet = DeviceSteps.find(screen.supportFragmentManager, DeviceSettingBottomFragment::class.java)!!
            // The text goes straight into the sheet's edit field, without any typing events.
            sheet.getEditText().setText(to)
            click(sheet.requireView().v(ViewIds.tvConfirm))
        }
        // Leading and trailing spaces are dropped: "  Desk Speaker " reaches the speaker and the
        // row as "Desk Speaker".
        rename("  Desk Speaker ")
        assertEquals("Desk Speaker", speaker.name)
        assertEquals("Desk Speaker", nameRow())
        // The payload of the last group 6, id 0x85 frame must be the trimmed name's bytes.
        assertEquals("Desk Speaker", String(speaker.received.last { it.group == 6 && it.id == 0x85 }.payload))
        // An empty name changes nothing, neither on the speaker nor in the manager's stored device
        // info.
        rename("")
        assertEquals("Desk Speaker", speaker.name)
        assertEquals("Desk Speaker", com.galnolor.device.bluetooth.a3305.A3305DeviceManager.instance.deviceInfo.deviceName)

        for ((id, key) in listOf(ViewIds.promptSwitch to "promptTone", ViewIds.indicatorSwitch to "indicator")) {
            root.v<View>(id).isPressed = true
            click(root.v(id))
            assertEquals(false, speaker.switches[key])
        }

        click(root.v(ViewIds.btPowerOff))
        answerDialog(R.string.common_yes)
        assertEquals(false, speaker.switches["power"])
        assertTrue(screen.isFinishing)
    }

    @Test
    fun autoPowerOffSetsTheTimeAndTheSettingsShowIt() {
        val (speaker, settings) = settings()
        click(settings.window.decorView.v(ViewIds.clAutoPowerOff))
        val screen = driver.current as DeviceA3305AutoPowerOffActivity
        click(screen.window.decorView.v(ViewIds.tvAutoPowerOff60))
        // Choosing 60 reaches the speaker as index 3.
        assertEquals(3, speaker.values["autoPowerOffIndex"])
        screen.onBackPressed()
        driver.run(300, 50)
        assertEquals("60", settings.window.decorView.v<TextView>(ViewIds.tvAutoPowerOff).text.toString())
        // the speaker drops: "Got it" goes back to the device tab
        speaker.outOfRange()
        // The dialog appears only after the app notices the drop, so the driver runs until it is
        // showing.
        DeviceSteps.runUntil(driver) { ShadowDialog.getLatestDialog()?.isShowing == true }
        answerDialog(R.string.common_got_it)
        driver.run(500, 50)
        // The settings screen must be finishing and the home navigation activity must be current.
        assertTrue(settings.isFinishing && driver.current is com.galnolor.ankerwork.HomeNavigationActivity)
    }

    @Test
    fun speakerAndMicrophoneTest() {
        // micLevel 7 is the level the input meter must show while recording.
        val (speaker, settings) = settings { values["micLevel"] = 7 }
        click(settings.window.decorView.v(ViewIds.clTesting))
        val screen = driver.current as DeviceA3305TestingActivity
        val root = screen.window.decorView
        fun label(id: Int) = root.v<TextView>(id).text.toString()

        // the tone plays (0.6 s), the meter runs meanwhile, then the button offers a new start
        root.v<View>(ViewIds.tvStartSpeaker).performClick()
        driver.run(100, 50)
        assertEquals(app.getString(R.string.device_stop_testing), label(ViewIds.tvStartSpeaker))
        // A level above zero shows the output meter is moving while the tone plays.
        assertTrue(root.v<com.galnolor.common.widget.VolumeLevelView>(ViewIds.vlOutput).curLevel > 0)
        // 1.5 s is well past the 0.6 s tone, so the button must be back to its start label.
        driver.run(1500)
        assertEquals(app.getString(R.string.device_start_testing), label(ViewIds.tvStartSpeaker))

        // record (the meter shows the level the speaker reports), stop after 5 s, play it back
        click(root.v(ViewIds.tvStartMic))
        assertEquals(app.getString(R.string.device_recording), label(ViewIds.tvStartMic))
        assertEquals(7, root.v<com.galnolor.common.widget.VolumeLevelView>(ViewIds.vlInput).curLevel)
        driver.run(5500)
        assertEquals(listOf(0, app.getString(R.string.device_play)), listOf(speaker.values["playbackMode"], label(ViewIds.tvStartMic)))
        click(root.v(ViewIds.tvStartMic))
        // Play sets playback mode 2 and shows the playing label, and another 5.5 s ends it.
        assertEquals(listOf(2, app.getString(R.string.device_playing)), listOf(speaker.values["playbackMode"], label(ViewIds.tvStartMic)))
        driver.run(5500)
        assertEquals(app.getString(R.string.device_start_testing), label(ViewIds.tvStartMic))
    }

    @Test
    fun theLogIsReadInBlocksAndUploaded() {
        // A zip holding 3000 seeded random bytes; random data barely compresses, so the zip is a
        // little over 3000 bytes and spans many blocks.
        val log = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("A3305.log")); it.write(ByteArray(3000).also(java.util.Random(7)::nextBytes)) }
        }.toByteArray()
        val speaker = DeviceSteps.connected(driver, "A3305") { serial = "A3305LOG0000007"; logFile = log }
        // The upload is matched by this test's serial, so no other device's upload can satisfy the
        // wait.
        val upload = until { AppDriver.server.logUploads().firstOrNull { it.deviceSn == "A3305LOG0000007" } }
        assertEquals("A3305", upload.productCode)
        assertEquals(log.size, upload.content.size)
        // Byte-for-byte equality shows the blocks were joined in order, with nothing left over
        // after the last one.
        assertTrue(upload.content.contentEquals(log))
        assertEquals("1.2", upload.params["firmware_version"])
        assertTrue(DeviceSteps.runUntil(driver) { speaker.switches["logSent"] == true })
        // At least ceil(size / 100) - 1 group 8, id 0x83 frames must arrive: for a 3150-byte zip,
        // that is (3150 + 99) / 100 - 1 = 31.
        assertTrue(speaker.received.count { it.group == 8 && it.id == 0x83 } >= (log.size + 99) / 100 - 1)
    }

    @Test
    fun aReplyReadBeforeItsCommandIsWatchedReportsNoError() {
        val speaker = DeviceSteps.connected(driver, "A3305") { mode = 1 }
        val manager = com.galnolor.device.bluetooth.a3305.A3305DeviceManager.instance
        // Every error code the manager reports to its event callbacks from here on is collected,
        // and the list must stay empty.
        val errors = DeviceSteps.errors(DeviceEventCallback::class.java, manager::addEventCallback)
        // the screens' form (setMode): the link's encode queues the frame, then sendCommand watches its
        // reply; here the speaker's reply is read before sendCommand runs
        val frame = manager.sppLink.encodeByteCommand(A3305Command.deviceModeCommand, 2)
        while (speaker.mode != 2) Thread.sleep(20)
        Thread.sleep(1000)
        manager.sendCommand(frame)
        // Seven seconds lets any timeout the manager keeps for the frame run out before the errors
        // are checked.
        driver.run(7000)
        assertEquals(listOf<Int>(), errors)
    }

    @Test
    fun framesAreParsedAcrossReadsAndBadOnesSkipped() {
        val manager = com.galnolor.device.bluetooth.a3305.A3305DeviceManager.instance
        val info = SppFrame.build(1, 1, byteArrayOf(1, 2, 2, 9, 8, 1, 0, 1, 3, 2, 0, 7, 0) +
            "SN1".toByteArray().copyOf(16) + "Desk".toByteArray().copyOf(30))
        // Incrementing the frame's last byte breaks it, so the parser must drop it: the volume
        // stays at the info frame's 9, not 4.
        val badVolume = SppFrame.build(2, 2, byteArrayOf(4)).also { it[it.size - 1]++ }
        // The info frame is split at byte 20 across two reads, so the parser must hold the first
        // part until the rest arrives; the bad frame follows in the same read as the rest.
        manager.onReceiveData(info.copyOf(20), 20)
        manager.onReceiveData(info.copyOfRange(20, info.size) + badVolume, info.size - 20 + badVolume.size)
        with(manager.deviceInfo) {
            assertEquals(listOf<Any>(true, 2, 2, 9, false, 3, "2.7", "SN1"), listOf(isChanging, batteryLevel, deviceMode, volume, promptTone, autoPowerOffIndex, firmwareVersion, serialNumber))
            assertEquals("Desk", deviceName.trimEnd('\u0000'))
        }
        // settings frames: header, length counting the whole frame, the value, the checksum
        assertTrue(manager.sppLink.buildPacket(A3305Command.deviceNameCommand, "Ab".toByteArray()).contentEquals(SppFrame.build(6, 0x85, "Ab".toByteArray(), ok = false)))
    }

    @Test
    fun logBlocksLandAtTheirPlaceAndTheLastIsCut() {
        // With block size 4 and file size 10, block i lands at offset i × 4, so block 2 starts at
        // 8 and only its "IJ" fits.
        val parts = LogPartManager.init(File(app.filesDir, "log.zip").path).apply { blockSize = 4; fileSize = 10 }
        // Blocks are written out of order, last first, so each must land by its index and not by
        // when it arrives.
        parts.writeBlock(2, "IJxx".toByteArray())
        parts.writeBlock(0, "ABCD".toByteArray())
        parts.writeBlock(1, "EFGH".toByteArray())
        assertEquals("ABCDEFGHIJ", String(File(parts.path).readBytes().copyOf(10)))
    }
}
