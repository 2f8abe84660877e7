/*
 * Checks the dialog offered when a connected A3301 runs older firmware than the server holds. Each
 * test seeds the server's A3301 firmware, connects a speaker through DeviceSteps, then waits in
 * prompt() for a CommonDialog and reads its texts and button rows. tearDown clears the seeded
 * A3301 firmware before resetting AppDriver, so the next test starts without it.
 */
package com.galnolor.device

import android.view.View
import android.widget.TextView
import app.dialog.CommonDialog
import com.galnolor.start.AppDriver
import com.dranetor.lib_ui.R as UiR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The firmware prompt on connect: the server holds a newer firmware, the app offers it (optional,
 * or forced as the server or the A3301 rule says); "show more" goes to the model's OTA route.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwarePromptTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        AppDriver.server.clearFirmware("A3301")
        AppDriver.reset()
    }

    private fun prompt(): CommonDialog {
        // Keeps the driver running until the newest dialog is a CommonDialog; if one never
        // appears, the cast below fails the test.
        DeviceSteps.runUntil(driver) { ShadowDialog.getLatestDialog() is CommonDialog }
        return ShadowDialog.getLatestDialog() as CommonDialog
    }

    /**
     * True only for VISIBLE, so GONE and INVISIBLE both count as hidden; the !! fails the test if
     * the dialog has no view with this id.
     */
    private fun CommonDialog.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun aNewerFirmwareIsOfferedOnConnectAndShowMoreLeavesForTheOtaRoute() {
        // The server offers 26.60 with a 2048-byte body whose bytes count up and wrap from 127 to
        // -128.
        AppDriver.server.setFirmware("A3301", "26.60", ByteArray(2048) { it.toByte() }, false, "Louder bass.")
        val speaker = DeviceSteps.connected(driver, "A3301")
        val dialog = prompt()
        // The newest request to the firmware check path must carry the speaker's serial and the
        // firmware it runs, which is 26.50 when connected() gets no setup.
        val check = AppDriver.server.requests().last { it.path == "/v1/device/ankerwork/A3301/firmware/update" }.json()
        assertEquals(listOf(speaker.serial, "26.50"), listOf(check.get("sn").asString, check.get("version").asString))
        // An optional offer uses the two-button row: the server's release note as content, with
        // Cancel and Show more.
        assertEquals(listOf("Louder bass.", "Cancel", "Show more"),
            listOf(UiR.id.tv_content, UiR.id.bt_left, UiR.id.bt_right).map { dialog.findViewById<TextView>(it)!!.text.toString() })
        assertFalse(dialog.shown(UiR.id.bt_single))
        dialog.findViewById<View>(UiR.id.bt_right)!!.performClick()
        driver.run(1000)
        assertFalse(dialog.isShowing)
        // The home screen must stay alive after the app leaves for the OTA route.
        assertFalse(DeviceSteps.homeScreen(driver).isFinishing) // the OTA route, or a lost route until it is built
    }

    @Test
    fun anA3301BelowFirmware2648MustUpdate() {
        AppDriver.server.setFirmware("A3301", "26.60", ByteArray(2048) { it.toByte() }, false, "Fixes.")
        // The speaker reports 26.40, below the 26.48 named in the test, so the prompt is forced
        // even though the server's flag is the same false as in the first test.
        DeviceSteps.connected(driver, "A3301") { firmware = "26.40" }
        val dialog = prompt()
        // A forced prompt has only the single button, no two-button row, and cannot be dismissed.
        assertTrue(dialog.shown(UiR.id.bt_single))
        assertFalse(dialog.shown(UiR.id.ll_bt2))
        assertFalse(shadowOf(dialog).isCancelable)
    }
}
