package com.galnolor.device

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Switch
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.device.ui.activity.a3301.DeviceA3301AutoPowerOffActivity
import com.galnolor.device.ui.activity.a3301.DeviceA3301SettingActivity
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.StandInDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The A3301/A3302 settings, opened from the device tab's settings button: the rows show what the
 * speaker reported and send what the user changes; auto power-off is chosen on its own screen
 * and shown back in settings; disconnect and power off end the link.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceA3301SettingTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun openSettings(model: String, first: Boolean = true, setup: StandInDevice.() -> Unit): Pair<StandInDevice, DeviceA3301SettingActivity> {
        // Only the first connection of a test goes home first; a later connection in the same test
        // passes first = false and connects from wherever the app was left.
        if (first) DeviceSteps.home(driver)
        val speaker = DeviceSteps.connect(driver, model, setup = setup)
        DeviceSteps.homeScreen(driver).findViewById<View>(com.galnolor.common.R.id.imgRight2)!!.performClick()
        driver.run(300, 50)
        // The cast fails at once if the settings button opened anything other than the A3301
        // settings screen.
        return speaker to driver.current as DeviceA3301SettingActivity
    }

    private fun tap(switch: Switch) {
        // The switch is pressed only for the length of the click, as in a real touch, so a
        // listener that checks isPressed takes the change as the user's.
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
    }

    /**
     * All text in the current activity's window, so a row's value can be checked without knowing
     * its view id.
     */
    private fun texts() = driver.texts(driver.current.window.decorView)

    @Test
    fun settingsShowAndChangeTheSpeakersSwitches() {
        // Index 2 shows as "30" here; the next test shows index 1 as "10" and index 3 as "60".
        val (speaker, settings) = openSettings("A3301") { switches["prompt"] = false; values["autoPowerOffIndex"] = 2 }
        assertTrue(texts().containsAll(listOf("30", speaker.firmware, speaker.serial)))
        val prompt = settings.findViewById<Switch>(ViewIds.a3301MorePromptSwitch)!!
        val indicator = settings.findViewById<Switch>(ViewIds.a3301MoreIndicatorSwitch)!!
        assertFalse(prompt.isChecked)
        assertTrue(indicator.isChecked)

        tap(prompt)
        assertTrue(DeviceSteps.runUntil(driver) { speaker.switches["prompt"] == true })
        tap(indicator)
        assertTrue(DeviceSteps.runUntil(driver) { speaker.switches["indicator"] == false })
        // Keeping only ids at or above 0x80 leaves the two commands the taps sent, in tap order,
        // so a third send or a swapped order fails.
        assertEquals(listOf(0x84, 0x87), speaker.received.map { it.id }.filter { it >= 0x80 })

        settings.findViewById<View>(ViewIds.ivCopySn)!!.performClick()
        // The copy row must put the serial, exactly as the speaker reported it, into the clip's
        // first item.
        val clipboard = settings.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(speaker.serial, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // the firmware row asks for the OTA screen's route; the settings stay
        settings.findViewById<View>(ViewIds.llA3301MoreUpdateFw)!!.performClick()
        driver.run(300, 50)
        assertFalse(settings.isFinishing)
    }

    @Test
    fun autoPowerOffIsSentAndShownBackInSettings() {
        val (speaker, settings) = openSettings("A3302") { values["autoPowerOffIndex"] = 1 }
        assertTrue(texts().contains("10"))
        settings.findViewById<View>(ViewIds.llA3301MoreAutoPowerOff)!!.performClick()
        driver.run(300, 50)
        val screen = driver.current as DeviceA3301AutoPowerOffActivity
        screen.findViewById<View>(ViewIds.tvAutoPowerOff60)!!.performClick()
        // Choosing 60 reaches the speaker as index 3, and settings shows "60" once this screen is
        // left.
        assertTrue(DeviceSteps.runUntil(driver) { speaker.values["autoPowerOffIndex"] == 3 })
        screen.onBackPressed()
        driver.run(300, 50)
        assertTrue(texts().contains("60"))

        settings.findViewById<View>(ViewIds.llA3301MoreAutoPowerOff)!!.performClick()
        driver.run(1000, 50)
        tap((driver.current as DeviceA3301AutoPowerOffActivity).findViewById(ViewIds.a3301MoreAutoSwitch)!!)
        assertTrue(DeviceSteps.runUntil(driver) { speaker.switches["autoPowerOff"] == false })
        driver.current.onBackPressed()
        driver.run(300, 50)
        // With auto power-off switched off, settings shows the common off label instead of a time.
        assertTrue(texts().contains(settings.getString(R.string.common_off)))
        // The choice of 60 and the switch each send one command, 0x85 and then 0x86.
        assertEquals(listOf(0x85, 0x86), speaker.received.map { it.id }.filter { it >= 0x80 })
    }

    @Test
    fun disconnectAndPowerOffEndTheLink() {
        // The A3301 ends the link through its disconnect row and the A3302 through its power-off
        // button, and both go through the same confirmation dialog.
        for ((model, row) in listOf("A3301" to ViewIds.llA3301MoreDisconnect, "A3302" to ViewIds.btPowerOff)) {
            // Only the A3301 pass goes home first; the A3302 connects from wherever the first pass
            // left the app.
            val (speaker, settings) = openSettings(model, first = model == "A3301") { mode = 1; switches["prompt"] = false }
            settings.findViewById<View>(row)!!.performClick()
            driver.run(300, 50)
            // The latest dialog is the confirmation the row just opened, and bt_right is the
            // button that accepts it.
            ShadowDialog.getLatestDialog()!!.findViewById<View>(com.dranetor.lib_ui.R.id.bt_right)!!.performClick()
            assertTrue(DeviceSteps.runUntil(driver) { settings.isDestroyed && !speaker.connected })
            // The app-wide status LiveData must also report the link as gone.
            assertFalse(DeviceStatusLiveData.instance.value!!.isConnected)
        }
    }
}
