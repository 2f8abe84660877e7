/*
 * Upgrades an A3510 headset to 26.60 from its OTA screen. upgrade() has the server offer the
 * responder's firmware file, opens the screen and taps twice. The first tap waits until the
 * download reaches INSTALL_INITIAL, the second until INSTALL_SUCCESS, each for up to 20000 ms. The
 * headset must be connected before upgrade() runs. status() reads the screen's
 * DeviceA3510ViewModel.
 */
package com.galnolor.device.ota

import androidx.lifecycle.ViewModelProvider
import com.galnolor.common.ota.UpgradeStatus
import com.galnolor.device.DeviceSteps
import com.galnolor.device.ui.activity.ota.DeviceA3510OTAActivity
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.StandInDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The BES upgrade of an A3510 headset from its OTA screen (download, then the image in segments
 * with their CRCs over the headset's second SPP link), against the device stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BesOtaTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        AppDriver.server.clearFirmware("A3510") // the server outlives a test
        AppDriver.reset()
    }

    private fun upgrade(headset: StandInDevice): DeviceA3510OTAActivity {
        AppDriver.server.setFirmware("A3510", "26.60", headset.model.responder.firmwareFile("26.60")!!, false, "Clearer calls.")
        driver.navigate("/device/DeviceA3510OTAActivity")
        driver.run(1500)
        val screen = driver.current as DeviceA3510OTAActivity
        tap(screen, UpgradeStatus.INSTALL_INITIAL)
        tap(screen, UpgradeStatus.INSTALL_SUCCESS)
        return screen
    }

    private fun status(screen: DeviceA3510OTAActivity) =
        ViewModelProvider(screen)[DeviceA3510ViewModel::class.java].upgradeStatus.value

    private fun tap(screen: DeviceA3510OTAActivity, until: UpgradeStatus) =
        DeviceSteps.tapUpgrade(driver, screen, 20_000) { status(screen) == until }

    @Test
    fun downloadsAndInstallsTheNewFirmware() {
        val headset = DeviceSteps.connected(driver, "A3510")
        val screen = upgrade(headset)
        assertEquals(UpgradeStatus.INSTALL_SUCCESS, status(screen))
        assertEquals("26.60", headset.firmware)
        // After a restart the app must read and show 26.60 from the headset.
        assertEquals("26.60", DeviceSteps.firmwareShownAfterRestart(driver, headset, screen))
    }

    @Test
    fun aSegmentWithABadCrcIsRefusedAndSentAgain() {
        // Setting besDamagedChunks to 1 makes one segment arrive with a bad CRC. The headset then
        // counts one refusal, and the firmware still ends at 26.60, so the refused segment was
        // sent again.
        val headset = DeviceSteps.connected(driver, "A3510") { values["besDamagedChunks"] = 1 }
        upgrade(headset)
        assertEquals(1, headset.values["besRefusedSegments"])
        assertEquals("26.60", headset.firmware)
    }
}
