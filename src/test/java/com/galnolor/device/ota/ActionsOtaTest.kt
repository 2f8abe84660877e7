/*
 * Takes an A3301 through its OTA screen. otaScreen connects the speaker, takes the responder's
 * 26.60 firmware file, has the server offer those bytes and navigates to the OTA activity.
 * status() reads upgradeStatus from the screen's DeviceA3301ViewModel, and tap() presses upgrade
 * through DeviceSteps.tapUpgrade, waiting up to 20000 ms for a given status. The tests check the
 * downloaded A3301.ota in DeviceConstant.devicePath, the length saved under
 * sp_key_download_length, and the screen's texts. speaker and file are lateinit and only otaScreen
 * sets them, so every test calls it first.
 */
package com.galnolor.device.ota

import androidx.lifecycle.ViewModelProvider
import com.galnolor.common.ota.UpgradeStatus
import com.galnolor.common.utils.SPUtil
import com.galnolor.device.DeviceSteps
import com.galnolor.device.R
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.ui.activity.ota.DeviceA3301OTAActivity
import com.galnolor.device.viewmodel.a3301.DeviceA3301ViewModel
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.StandInDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The OTA screen of an A3301 (check, download with MD5 check, battery gate, release notes) and its
 * Actions upgrade over the speaker's second SPP link, against the device stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ActionsOtaTest {
    private val driver = AppDriver()
    private lateinit var speaker: StandInDevice
    private lateinit var file: ByteArray

    @After
    fun tearDown() {
        AppDriver.server.clearFirmware("A3301") // the server outlives a test
        AppDriver.reset()
    }

    private fun otaScreen(setup: StandInDevice.() -> Unit = {}): DeviceA3301OTAActivity {
        speaker = DeviceSteps.connected(driver, "A3301", setup = setup)
        // The same bytes are served and later compared with the download, so a matching file
        // proves the whole package arrived unaltered.
        file = speaker.model.responder.firmwareFile("26.60")!!
        AppDriver.server.setFirmware("A3301", "26.60", file, false, "Louder bass.")
        driver.navigate("/device/DeviceA3301OTAActivity")
        driver.run(1500)
        return driver.current as DeviceA3301OTAActivity
    }

    /**
     * ViewModelProvider on the activity returns the instance the screen already holds, so this
     * reads the live status.
     */
    private fun status(screen: DeviceA3301OTAActivity) =
        ViewModelProvider(screen)[DeviceA3301ViewModel::class.java].upgradeStatus.value

    private fun tap(screen: DeviceA3301OTAActivity, until: UpgradeStatus) =
        DeviceSteps.tapUpgrade(driver, screen, 20_000) { status(screen) == until }

    private fun text(screen: DeviceA3301OTAActivity, id: Int) = screen.findViewById<android.widget.TextView>(id)!!.text.toString()

    @Test
    fun downloadsChecksAndInstallsTheNewFirmware() {
        val screen = otaScreen()
        assertEquals(listOf("Version 26.60", "Louder bass."), listOf(text(screen, R.id.tvVersion), text(screen, R.id.tvNew)))
        assertEquals(UpgradeStatus.INITIAL, status(screen))
        // Reaching INSTALL_INITIAL means the download finished and was accepted. The second tap
        // installs it on the speaker.
        tap(screen, UpgradeStatus.INSTALL_INITIAL)
        assertTrue(File(DeviceConstant.devicePath, "A3301.ota").readBytes().contentEquals(file))
        tap(screen, UpgradeStatus.INSTALL_SUCCESS)
        assertEquals("26.60", speaker.firmware)
        // After a restart the app must still show the new version.
        assertEquals("26.60", DeviceSteps.firmwareShownAfterRestart(driver, speaker, screen))
    }

    @Test
    fun aCutOffDownloadResumesFromTheSavedLength() {
        val screen = otaScreen()
        File(DeviceConstant.devicePath).mkdirs()
        // A 2500-byte prefix of the real file, together with a saved length of 2500, sets up a
        // download that was cut off.
        File(DeviceConstant.devicePath, "A3301.ota").writeBytes(file.copyOf(2500))
        SPUtil.putLong(screen, "sp_key_download_length", 2500L)
        tap(screen, UpgradeStatus.INSTALL_INITIAL)
        val get = AppDriver.server.requests().last { it.path.startsWith("/files/") }
        // The resumed request must ask only for bytes from 2500 on, and the joined file must then
        // match the served one in full.
        assertEquals(listOf("bytes=2500-"), get.headers["Range"])
        assertTrue(File(DeviceConstant.devicePath, "A3301.ota").readBytes().contentEquals(file))
    }

    @Test
    fun aPackageWithAWrongMd5IsDroppedAndDownloadedAgain() {
        val screen = otaScreen()
        File(DeviceConstant.devicePath).mkdirs()
        // Here the saved length agrees with the file, but its content of all ones differs from the
        // served bytes. The status falls back to INITIAL, the file is deleted and the saved length
        // is reset.
        File(DeviceConstant.devicePath, "A3301.ota").writeBytes(ByteArray(2500) { 1 })
        SPUtil.putLong(screen, "sp_key_download_length", 2500L)
        tap(screen, UpgradeStatus.INITIAL)
        DeviceSteps.runUntil(driver) { !File(DeviceConstant.devicePath, "A3301.ota").exists() }
        assertFalse(File(DeviceConstant.devicePath, "A3301.ota").exists())
        // The default of -1 tells a reset to 0 apart from a missing key.
        assertEquals(0L, SPUtil.getLong(screen, "sp_key_download_length", -1L))
        tap(screen, UpgradeStatus.INSTALL_INITIAL)
    }

    @Test
    fun aLowBatteryIsRefusedUntilTheSpeakerCharges() {
        // With battery set to 1, the upgrade stops at LOW_BATTERY instead of downloading.
        val screen = otaScreen { battery = 1 }
        tap(screen, UpgradeStatus.LOW_BATTERY)
        assertEquals("The battery is too low to update. Charge the device first.", text(screen, R.id.tvInstallTips))
        speaker.change { charging = true }
        // Charging alone, with the level still 1, moves the status on to INSTALL_INITIAL without
        // another tap.
        DeviceSteps.runUntil(driver) { status(screen) == UpgradeStatus.INSTALL_INITIAL }
        assertEquals(UpgradeStatus.INSTALL_INITIAL, status(screen))
    }

    @Test
    fun theReleaseNotesOpenInFull() {
        val screen = otaScreen()
        screen.findViewById<android.view.View>(R.id.tvMore)!!.performClick()
        driver.run(1500)
        // The full release note must appear somewhere in the new screen's view tree.
        assertTrue(driver.texts(driver.current.window.decorView).contains("Louder bass."))
        assertEquals("DeviceOTANewContentActivity", driver.current.javaClass.simpleName)
    }
}
