/*
 * Opens the home screen's device tab with no device connected and checks what it shows and where
 * its actions lead. openTab launches the app, navigates to the home route, runs 1500 ms of work
 * and returns the current activity. Both tests read views on that activity. AppDriver.reset() runs
 * after each test.
 */
package com.galnolor.device


import android.app.Activity
import android.view.View
import android.widget.TextView
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.device.ui.activity.DeviceChooseActivity
import com.galnolor.device.ui.fragment.HomeDeviceNavigationFragment
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home screen's device tab (HomeDeviceNavigationFragment) with no device connected.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDeviceTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun openTab(): Activity {
        driver.launch()
        driver.run()
        driver.navigate("/app/HomeNavigationActivity")
        driver.run(1500)
        return driver.current
    }

    private fun Activity.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun noDeviceShowsTheEmptyPageAndAddGoesToTheChooser() {
        val frame = openTab()
        // With no device, the empty page is shown, and both the device layout and the scroll view
        // are hidden.
        assertTrue(frame.shown(ViewIds.emptyPage))
        assertFalse(frame.shown(ViewIds.llDevice))
        assertFalse(frame.shown(ViewIds.nScrollView))
        assertEquals(app.getString(R.string.home_add_device),
            frame.findViewById<TextView>(ViewIds.abAddDevice)!!.text.toString())
        frame.findViewById<View>(ViewIds.abAddDevice)!!.performClick()
        driver.run(500)
        assertFalse(frame.isFinishing)
        // The add button must open DeviceChooseActivity while the home screen stays alive.
        assertTrue(driver.current is DeviceChooseActivity)
        // the events are posted off the main thread
        assertTrue(DeviceSteps.runUntil(driver) {
            // Gathers the event names from every logged post's events array. The wait passes once
            // any batch contains APP_ADD_DEVICE_CLICK, and assertTrue needs runUntil to report
            // that it did.
            AppDriver.server.logPosts().flatMap { p -> p.getAsJsonArray("events").map { it.asJsonObject.get("name").asString } }.contains("APP_ADD_DEVICE_CLICK")
        })
    }

    @Test
    fun switchingToHomeKeepsTheEmptyPageAndClearsTheDevice() {
        // A stored device id is set before the tab opens, so the HOME event has a device to clear.
        SpUtil.setCurrentDeviceId("AA:BB:CC:DD:EE:FF")
        val frame = openTab()
        // The message is posted on the app's EventBus and 1000 ms are run. The assertions show its
        // effect: the product code becomes HOME, the stored MAC becomes empty, and the empty page
        // stays.
        EventBus.post(EventMessage(500, "HOME"))
        driver.run(1000)
        assertEquals("HOME", SpUtil.getCurrentProductCode())
        assertEquals("", SpUtil.getCurrentMacAddress())
        assertTrue(frame.shown(ViewIds.emptyPage))
    }
}
