/*
 * Connects an A3301 and then an A3510 so the device tab holds two pages, each with a panel tagged
 * by its product code. The first test changes the headset's state and posts events 500 and 509,
 * checking the pages, the panels, SPUtil and DeviceStatusLiveData. The second test finishes the
 * home screen and relaunches the app. It then checks that the visible panel matches the pager's
 * current page.
 */
package com.galnolor.device

import androidx.viewpager2.widget.ViewPager2
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.common.utils.SPUtil
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.device.DeviceSteps.shown
import com.galnolor.device.adapter.DevicePageAdapter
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
 * shown device's state as it reports it, event 500 switching the product and 509 removing one;
 * opened again, the panel of the page it shows.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTabTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun eachSavedDeviceHasAPageThatTheEventsSwitchAndRemove() {
        DeviceSteps.connected(driver, "A3301")
        // The device connected last is the one the tab shows, so the A3510 panel is visible and
        // the A3301 panel hidden.
        val headset = DeviceSteps.connect(driver, "A3510")
        val home = DeviceSteps.homeScreen(driver)
        val pages = home.findViewById<ViewPager2>(ViewIds.viewPager)!!.adapter!!
        val panels = DeviceSteps.tab(driver).childFragmentManager
        assertEquals(2, pages.itemCount)
        assertTrue(panels.findFragmentByTag("A3301")!!.isHidden && !panels.findFragmentByTag("A3510")!!.isHidden)

        // The headset's new battery and charging state reach the header through
        // DeviceStatusLiveData.
        headset.change { battery = 2; charging = true }
        assertTrue(DeviceSteps.runUntil(driver) { DeviceStatusLiveData.instance.value!!.let { it.battery == 2 && it.isCharging } })
        assertTrue(home.shown(ViewIds.llBattery) && home.shown(ViewIds.llMic))

        // Event 500 carries a product code and makes that product current in SPUtil, the panels
        // and the status.
        EventBus.post(EventMessage(500, "A3301"))
        driver.run(800, 50)
        assertEquals("A3301", SPUtil.getCurrentProductCode())
        assertTrue(!panels.findFragmentByTag("A3301")!!.isHidden && panels.findFragmentByTag("A3510")!!.isHidden)
        assertEquals("A3301", DeviceStatusLiveData.instance.value!!.productCode)

        // Event 509 removes that product's page and its tagged panel.
        EventBus.post(EventMessage(509, "A3510"))
        driver.run(300, 50)
        assertEquals(1, pages.itemCount)
        assertNull(panels.findFragmentByTag("A3510"))
    }

    @Test
    fun openedAgainTheTabShowsThePanelOfThePageItShows() {
        DeviceSteps.connected(driver, "A3301")
        DeviceSteps.connect(driver, "A3510")
        EventBus.post(EventMessage(500, "A3301")) // the A3301 chosen last
        driver.run(800, 50)
        // Finishing the home screen and launching again rebuilds the tab from saved state.
        DeviceSteps.homeScreen(driver).finish()
        driver.run(300)
        driver.launch()
        driver.run()
        driver.navigate("/app/HomeNavigationActivity")
        driver.run(1500)
        val tab = DeviceSteps.tab(driver)
        val pager = tab.requireView().findViewById<ViewPager2>(ViewIds.viewPager)!!
        // The test does not require a particular page after the restart; it only requires that the
        // shown page and the visible panel agree.
        val shown = (pager.adapter as DevicePageAdapter).getItem(pager.currentItem).productCode
        val other = setOf("A3301", "A3510").minus(shown).single()
        assertTrue(tab.childFragmentManager.findFragmentByTag(shown)?.isHidden == false)
        // Passes whether the other panel is hidden or was never added.
        assertTrue(tab.childFragmentManager.findFragmentByTag(other)?.isHidden != false)
    }
}
