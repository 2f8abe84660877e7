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
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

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

    private fun <T> until(what: () -> T?): T = DeviceSteps.runUntil(driver) { what() != null }.let { what()!! }

    private fun panel() = DeviceSteps.tab(driver).childFragmentManager.findFragmentByTag("A3305") as DeviceA3305Fragment

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    private fun click(v: View?) {
        v!!.performClick()
        driver.run(300, 50)
    }

    private fun seek(bar: SeekBar, to: Int) {
        bar.progress = to
        (SeekBar::class.java.getDeclaredField("mOnSeekBarChangeListener").apply { isAccessible = true }.get(bar)
            as SeekBar.OnSeekBarChangeListener).onStopTrackingTouch(bar)
        driver.run(300, 50)
    }

    /** Connected from the home screen, the settings opened with the tab's settings button. */
    private fun settings(setup: StandInDevice.() -> Unit = {}): Pair<StandInDevice, DeviceA3305SettingActivity> {
        val speaker = DeviceSteps.connected(driver, "A3305", setup = setup)
        click(DeviceSteps.homeScreen(driver).findViewById(ViewIds.imgRight2))
        return speaker to driver.current as DeviceA3305SettingActivity
    }

    @Test
    fun homeShowsTheSpeakerAndSendsItsControls() {
        val speaker = DeviceSteps.connected(driver, "A3305") { battery = 3; volume = 5; mode = 1 }
        val view = panel().requireView()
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
        assertTrue(DeviceSteps.find(panel().childFragmentManager, A3305QuestionBottomFragment::class.java)!!.isAdded)
    }
}
