package com.galnolor.device.ota

import androidx.lifecycle.ViewModelProvider
import com.galnolor.common.ota.UpgradeStatus
import com.galnolor.device.DeviceSteps
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.ui.activity.ota.DeviceA3305OTAActivity
import com.galnolor.device.viewmodel.DeviceA3305ViewModel
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.StandInDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The A3305's two-part upgrade: the RK part in 850-byte parts over its SPP link, then the Bluetooth
 * part over GAIA through the bound GAIABREDRService, against the device stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GaiaOtaTest {
    private val driver = AppDriver()
    private lateinit var speaker: StandInDevice

    @After
    fun tearDown() {
        AppDriver.server.clearFirmware("A3305") // the server outlives a test
        AppDriver.reset()
    }

    /** The OTA screen with firmware 2.3 on offer (the speaker has 1.2), downloaded and unzipped. */
    private fun downloaded(): DeviceA3305OTAActivity {
        speaker = DeviceSteps.connected(driver, "A3305")
        AppDriver.server.setFirmware("A3305", "2.3", speaker.model.responder.firmwareFile("2.3")!!, false, "Clearer voice.")
        driver.navigate("/device/DeviceA3305OTAActivity")
        driver.run(1500)
        val screen = driver.current as DeviceA3305OTAActivity
        tap(screen, UpgradeStatus.INSTALL_INITIAL)
        // bt.bin is there while it is written; the zip is deleted once every entry is
        assertTrue(DeviceSteps.runUntil(driver) { File(DeviceConstant.devicePath, "A3305/bt.bin").exists() && !File(DeviceConstant.devicePath, "A3305.zip").exists() })
        return screen
    }

    private fun status(screen: DeviceA3305OTAActivity) =
        ViewModelProvider(screen)[DeviceA3305ViewModel::class.java].upgradeStatus.value

    private fun tap(screen: DeviceA3305OTAActivity, until: UpgradeStatus) =
        DeviceSteps.tapUpgrade(driver, screen, 30_000) { status(screen) == until }

    @Test
    fun installsTheRkPartThenTheBluetoothPart() {
        val screen = downloaded()
        tap(screen, UpgradeStatus.INSTALL_SUCCESS)
        assertEquals(6, speaker.received.count { it.group == 7 && it.id == 0x82 }) // 5008 bytes in 850-byte parts
        assertEquals("2.3", speaker.firmware)
        DeviceSteps.runUntil(driver, 60_000) { status(screen) == UpgradeStatus.SUCCESS }
        assertEquals(UpgradeStatus.SUCCESS, status(screen))
        assertEquals("2.3", DeviceSteps.firmwareShownAfterRestart(driver, speaker, screen))
    }

    @Test
    fun aBluetoothPartTheDeviceRefusesEndsTheUpgrade() {
        val screen = downloaded()
        val bt = File(DeviceConstant.devicePath, "A3305/bt.bin")
        bt.writeBytes(bt.readBytes().also { it[100] = (it[100] + 1).toByte() })
        DeviceSteps.tapUpgrade(driver, screen, 30_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The update failed. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(UpgradeStatus.INSTALL_INITIAL, status(screen))
        assertEquals("2.2", speaker.firmware) // the RK part is in, the Bluetooth part was refused
    }
}
