package com.galnolor.device

import androidx.viewpager2.widget.ViewPager2
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.common.utils.SPUtil
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.device.DeviceSteps.shown
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The device tab with two connected devices: a page and a panel for each, the header showing the
 * shown device's state as it reports it, event 500 switching the product and 509 removing one.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTabTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun eachSavedDeviceHasAPageThatTheEventsSwitchAndRemove() {
        DeviceSteps.connected(driver, "A3301")
        val headset = DeviceSteps.connect(driver, "A3510")
        val home = DeviceSteps.homeScreen(driver)
        val pages = home.findViewById<ViewPager2>(ViewIds.viewPager)!!.adapter!!
        val panels = DeviceSteps.tab(driver).childFragmentManager
        assertEquals(2, pages.itemCount)
        assertTrue(panels.findFragmentByTag("A3301")!!.isHidden && !panels.findFragmentByTag("A3510")!!.isHidden)

        headset.change { battery = 2; charging = true }
        assertTrue(DeviceSteps.runUntil(driver) { DeviceStatusLiveData.instance.value!!.let { it.battery == 2 && it.isCharging } })
        assertTrue(home.shown(ViewIds.llBattery) && home.shown(ViewIds.llMic))

        EventBus.post(EventMessage(500, "A3301"))
        driver.run(800, 50)
        assertEquals("A3301", SPUtil.getCurrentProductCode())
        assertTrue(!panels.findFragmentByTag("A3301")!!.isHidden && panels.findFragmentByTag("A3510")!!.isHidden)
        assertEquals("A3301", DeviceStatusLiveData.instance.value!!.productCode)

        EventBus.post(EventMessage(509, "A3510"))
        driver.run(300, 50)
        assertEquals(1, pages.itemCount)
        assertNull(panels.findFragmentByTag("A3510"))
    }
}
