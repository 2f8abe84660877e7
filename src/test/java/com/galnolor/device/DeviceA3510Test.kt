package com.galnolor.device

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.device.bluetooth.a3510.A3510DeviceManager
import com.galnolor.device.bluetooth.a3510.A3510EventCallback
import com.galnolor.device.ui.activity.a3510.DeviceA3510GuideActivity
import com.galnolor.device.ui.activity.a3510.DeviceA3510InfoActivity
import com.galnolor.device.ui.activity.a3510.DeviceA3510SettingActivity
import com.galnolor.device.ui.activity.a3510.DeviceA3510TestActivity
import com.galnolor.device.ui.activity.a3510.IntroduceDialog
import com.galnolor.device.ui.activity.a3510.DeviceA3510EQActivity
import com.galnolor.device.ui.fragment.a3510.DeviceA3510Fragment
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.StandInDevice
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The A3510/A3511 headset's screens, each reached as the app reaches it once a headset is
 * connected: home (modes, state, EQ name), settings, wear test, device info and guide.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceA3510Test {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun View.tap(id: Int) = findViewById<View>(id)!!.performClick()
    private fun View.checked(id: Int) = findViewById<CompoundButton>(id)!!.isChecked
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun until(done: () -> Boolean) = assertTrue(DeviceSteps.runUntil(driver, done = done))

    /** A connected headset of [model], then its settings through the tab's settings button. */
    private fun settings(model: String = "A3510", setup: StandInDevice.() -> Unit = {}): Pair<StandInDevice, View> {
        // The settings are returned as the activity's decor view so the View helpers can read them
        // directly.
        val d = DeviceSteps.connected(driver, model, setup = setup)
        DeviceSteps.homeScreen(driver).findViewById<View>(R.id.imgRight2)!!.performClick()
        driver.run(800, 50)
        return d to (driver.current as DeviceA3510SettingActivity).window.decorView
    }

    @Test
    fun homeShowsTheHeadsetsModeStateAndEqAndSetsTheMode() {
        // ancMode 0x21 must show transparency on the right side, and eqIndex 5 must show the Rock
        // label, as the checks below require.
        val d = DeviceSteps.connected(driver, "A3510") { values["ancMode"] = 0x21; values["eqIndex"] = 5 }
        val panel = DeviceSteps.find(DeviceSteps.tab(driver).childFragmentManager, DeviceA3510Fragment::class.java)!!
        val v = panel.requireView()
        // the mode comes in after the headset's info: wait for the panel to show it
        until { v.findViewById<View>(ViewIds.ivModeTransparencyBg)!!.isSelected && v.findViewById<View>(ViewIds.ivRightBg)!!.isSelected }
        assertEquals("Rock", v.text(ViewIds.tvEqualizerSign))

        v.tap(ViewIds.ivModeNoiseBg) // noise cancelling, on the side the headset last had for it
        // Either 0x10 or 0x11 is accepted, since the side depends on what the headset last had.
        until { d.values["ancMode"] in listOf(0x10, 0x11) && v.findViewById<View>(ViewIds.ivModeNoiseBg)!!.isSelected }
        v.tap(ViewIds.ivRightBg)
        // Picking the right side must set 0x11.
        until { d.values["ancMode"] == 0x11 && v.findViewById<View>(ViewIds.ivRightBg)!!.isSelected }
        v.tap(ViewIds.ivModeNormalBg)
        // Normal mode must send 0x30 and hide the small mode row.
        until { d.values["ancMode"] == 0x30 && v.findViewById<View>(ViewIds.layoutSmallMode)!!.visibility == View.GONE }

        d.change { battery = 1; charging = true; mute = true }
        until { DeviceStatusLiveData.instance.value!!.let { it.battery == 1 && it.isCharging && it.isMicMute } }

        v.tap(ViewIds.tvEqualizerLay)
        driver.run(800, 50)
        assertTrue(driver.current is DeviceA3510EQActivity)
    }

    @Test
    fun a3511HomeHasNoNoiseCancelling() {
        DeviceSteps.connected(driver, "A3511")
        val panel = DeviceSteps.find(DeviceSteps.tab(driver).childFragmentManager, DeviceA3510Fragment::class.java)!!
        // The A3511 shares the A3510 panel, but its noise-cancelling button must be gone.
        assertEquals(View.GONE, panel.requireView().findViewById<View>(ViewIds.ivModeNoiseBg)!!.visibility)
    }

    @Test
    fun settingsShowTheHeadsetAndSendItsSwitches() {
        val (d, s) = settings { switches["warnTone"] = true; switches["sidetone"] = true }
        assertTrue(s.checked(R.id.promptSwitch) && s.checked(R.id.switchSidetone) && !s.checked(R.id.switchBusyIndicatorLight))
        assertEquals(d.firmware, s.text(R.id.tvFirmwareVersion))
        assertEquals(d.serial, s.text(R.id.tvDeviceSN))
        assertEquals(d.address, s.text(R.id.tvDeviceMac))

        // Error codes the manager reports from here on are collected, and the list must stay
        // empty.
        val errors = DeviceSteps.errors(A3510EventCallback::class.java, A3510DeviceManager.getInstance("A3510")::addCallback)
        s.tap(R.id.switchBusyIndicatorLight)
        s.tap(R.id.promptSwitch)
        until { d.switches["busyLight"] == true && d.switches["warnTone"] == false }
        driver.run(6000, 50) // answered: no reply timeout follows
        assertEquals(listOf<Int>(), errors)
        s.tap(R.id.image_busy_help)
        // The help icon opens an IntroduceDialog, which is dismissed before the next step.
        assertTrue(ShadowDialog.getLatestDialog() is IntroduceDialog && ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        s.tap(R.id.clVersion) // the firmware row: the OTA screen when it is in the build, no crash without it
        driver.run(800, 50)
        assertTrue(driver.current.javaClass.simpleName.let { it == "DeviceA3510SettingActivity" || it == "DeviceA3510OTAActivity" })
    }

    @Test
    fun wearTestShowsAndSendsTheFourSwitches() {
        // Only checkPhone is set on, so the test screen must show it on and autoplay off.
        val (d, s) = settings { switches["checkPhone"] = true }
        s.tap(R.id.wearMonitorLay)
        driver.run(800, 50)
        val t = (driver.current as DeviceA3510TestActivity).window.decorView
        assertTrue(t.checked(R.id.switchCheckPhone) && !t.checked(R.id.switchAutoPlayMusic))
        t.tap(R.id.switchCheckPhone)
        t.tap(R.id.switchCheckMicro)
        t.tap(R.id.switchCheckSound)
        t.tap(R.id.switchAutoPlayMusic)
        // One tap each flips all four switches: checkPhone ends off and the other three end on.
        until { listOf("checkMicro", "checkSound", "autoplay").all { d.switches[it] == true } && d.switches["checkPhone"] == false }
    }

    @Test
    fun infoShowsAndCopiesTheSerialAndMac() {
        val d = DeviceSteps.connected(driver, "A3510")
        // The info screen is reached by its router path rather than by a tap.
        driver.navigate("/device/DeviceA3510InfoActivity")
        driver.run(800, 50)
        val info = driver.current as DeviceA3510InfoActivity
        val v = info.window.decorView
        assertEquals(d.address, v.text(R.id.tvDeviceMac))
        v.tap(R.id.btnCopySn)
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(d.serial, clip.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun guideHasThreePagesAndSkips() {
        // The guide needs only the home screen, not a connected headset.
        DeviceSteps.home(driver)
        driver.navigate("/device/DeviceA3510GuideActivity")
        driver.run(800, 50)
        val guide = driver.current as DeviceA3510GuideActivity
        // realCount counts the guide's pages, and there must be three.
        assertEquals(3, guide.findViewById<Banner<*, *>>(R.id.bannerGuide)!!.realCount)
        guide.findViewById<View>(R.id.tvSkip)!!.performClick()
        // Skip finishes the guide at once, with no driver run in between.
        assertTrue(guide.isFinishing)
    }
}
