package com.galnolor.device

import android.view.View
import android.widget.SeekBar
import com.galnolor.common.model.DeviceStatus
import com.galnolor.common.utils.SPUtil
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.device.bluetooth.ota.A3301DeviceManager
import com.galnolor.device.ui.fragment.HomeDeviceNavigationFragment
import com.galnolor.device.ui.fragment.a3301.DeviceA3301Fragment
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.SppFrame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The A3301 panel of the device tab: disconnected, its controls ask to connect first; connected,
 * it shows the speaker's state, sends each change and follows what the speaker reports.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceA3301HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun <T> find(fm: androidx.fragment.app.FragmentManager, cls: Class<T>): T? {
        for (f in fm.fragments) {
            if (cls.isInstance(f)) return cls.cast(f)
            find(f.childFragmentManager, cls)?.let { return it }
        }
        return null
    }

    @Test
    fun a3301PanelShowsDisconnectedAndAsksToConnect() {
        SPUtil.setCurrentProductCode("A3301")
        DeviceSteps.home(driver) // no device saved, so no page's device replaces the A3301 panel
        val home = driver.current as androidx.fragment.app.FragmentActivity
        val tab = find(home.supportFragmentManager, HomeDeviceNavigationFragment::class.java)!!
        val panel = tab.childFragmentManager.findFragmentByTag("A3301") as DeviceA3301Fragment
        assertTrue(panel.isAdded && !panel.isHidden)
        val status: DeviceStatus = DeviceStatusLiveData.instance.value!!
        assertEquals("A3301", status.productCode)
        assertFalse(status.isConnected)

        // a mode tap while disconnected offers to connect and sends no command
        val view = panel.requireView()
        view.findViewById<View>(ViewIds.ivA3301SingleMode)!!.performClick()
        driver.run(300)
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertTrue(driver.texts(dialog.window!!.decorView).contains(app.getString(R.string.home_alert_device_unconnect)))
        assertTrue(A3301DeviceManager.getInstance("A3301").link.isConnected().not())
    }

    @Test
    fun connectedPanelShowsSendsAndFollowsTheSpeaker() {
        val speaker = DeviceSteps.connected(driver, "A3302") {
            battery = 2; charging = true; volume = 5; mute = true; mode = 1; values["counter.play"] = 3
        }
        val view = (DeviceSteps.tab(driver).childFragmentManager.findFragmentByTag("A3302") as DeviceA3301Fragment).requireView()
        val seek = view.findViewById<SeekBar>(ViewIds.sbA3301Volume)!!
        val muteIcon = view.findViewById<View>(ViewIds.ivA3301Mute)!!
        DeviceSteps.runUntil(driver) { seek.progress == 5 }
        assertTrue(muteIcon.isSelected && view.findViewById<View>(ViewIds.ivA3301MultiMode)!!.isSelected)
        DeviceStatusLiveData.instance.value!!.let { assertTrue(it.isCharging && it.battery == 2) }
        // the usage counters are posted, then the speaker is told to start them again
        assertTrue(DeviceSteps.runUntil(driver) { speaker.values["counter.play"] == null })
        assertTrue(AppDriver.server.logPosts().any { it.toString().contains("DEVICE_WORK_LOG") && it.toString().contains("PLAY") })

        view.findViewById<View>(ViewIds.ivA3301SingleMode)!!.performClick()
        assertTrue(DeviceSteps.runUntil(driver) { speaker.mode == 0 })
        muteIcon.performClick()
        assertTrue(DeviceSteps.runUntil(driver) { !speaker.mute } && !muteIcon.isSelected)
        seek.progress = 9
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        assertTrue(DeviceSteps.runUntil(driver) { speaker.volume == 9 })
        assertEquals(listOf(0x88, 0x8B, 0x8A), speaker.received.map { it.id }.filter { it >= 0x88 })

        // a refused mute setting puts back the mute the speaker last took, and nothing else
        speaker.send(SppFrame.build(1, 0x8B, ByteArray(0), ok = false))
        driver.run(500, 50)
        assertTrue(!muteIcon.isSelected && seek.progress == 9)

        // the speaker's own buttons: the panel shows what it reports
        speaker.change { volume = 3; mute = true }
        assertTrue(DeviceSteps.runUntil(driver) { seek.progress == 3 && muteIcon.isSelected })
    }
}
