/*
 * Drives the connect screen through three cases, using DeviceStandIn to decide what the phone sees
 * and AppDriver to run the app's clock. Each test starts from DeviceSteps.home or
 * DeviceSteps.connected and then runs until the expected screen or state appears. The checks cover
 * the saved Room row, the SPUtil current device, the tab's panel and header, and
 * DeviceStatusLiveData. tearDown resets AppDriver after every test so the next one starts fresh.
 */
package com.galnolor.device

import android.view.View
import com.galnolor.ankerwork.HomeNavigationActivity
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.common.utils.SPUtil
import com.galnolor.device.DeviceSteps.shown
import com.galnolor.device.ui.activity.DeviceConnectActivity
import com.galnolor.device.ui.fragment.a3301.DeviceA3301Fragment
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.DeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The connect screen: it searches the devices connected to the phone, connects the match over
 * SPP (three tries), saves it and returns to the device tab, which shows it connected; a failed
 * connect offers a retry, and Bluetooth off or no device sends the user to the settings.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceConnectTest {
    /**
     * Used to resolve the string resources the screens show, so the checks compare against the
     * app's own text rather than literals.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Takes the newest DeviceConnectActivity still held by the driver; the settings test opens a
     * second connect screen after the first, and last() picks that second one.
     */
    private fun connectScreen() = driver.screens.map { it.get() }.filterIsInstance<DeviceConnectActivity>().last()

    @Test
    fun aDeviceInRangeIsConnectedSavedAndShownOnTheTab() {
        val speaker = DeviceSteps.connected(driver, "A3301", "A3301 Desk") { battery = 3 }
        assertTrue(driver.current is HomeNavigationActivity)
        // single() holds because home() empties the Room table first, so this connect is the only
        // saved row.
        val saved = DeviceSteps.saved().single()
        assertEquals(listOf(speaker.address, "A3301 Desk", "A3301"), listOf(saved.macAddress, saved.deviceName, saved.productCode))
        assertEquals(speaker.address, SPUtil.getCurrentMacAddress())
        assertEquals("A3301", SPUtil.getCurrentProductCode())

        val tab = DeviceSteps.tab(driver)
        // The tab adds one child panel per product, tagged with the product code.
        val panel = tab.childFragmentManager.findFragmentByTag("A3301") as DeviceA3301Fragment
        assertTrue(panel.isAdded && !panel.isHidden)
        val home = DeviceSteps.homeScreen(driver)
        assertTrue(home.shown(ViewIds.llBattery))
        assertFalse(home.shown(ViewIds.tvReconnect))
        assertEquals(3, DeviceStatusLiveData.instance.value!!.battery)
    }

    @Test
    fun aFailedConnectOffersARetryAfterThreeTries() {
        DeviceSteps.home(driver)
        val speaker = DeviceStandIn.putInRange("A3305")
        speaker.failConnects = 5
        DeviceSteps.openConnect(driver, "A3305")
        DeviceSteps.runUntil(driver) { connectScreen().shown(ViewIds.clError) }
        val screen = connectScreen()
        // Three refusals were used by the first round.
        assertEquals(2, speaker.failConnects)
        assertFalse(speaker.connected)
        assertTrue(driver.texts(screen.window.decorView).contains(app.getString(R.string.device_connect_fail_title)))

        // the retry searches again; two more refusals, then the third try of this round connects
        screen.findViewById<View>(ViewIds.tvReconnect)!!.performClick()
        // The retry round uses up the 2 remaining refusals, and its third try succeeds.
        assertTrue(DeviceSteps.runUntil(driver) { DeviceSteps.isShownConnected(speaker) })
        // After a successful connect the screen finishes, which returns the user to the tab.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun bluetoothOffOrNoDeviceSendsTheUserToTheSettings() {
        DeviceSteps.home(driver)
        DeviceStandIn.putInRange("A3510")
        // Bluetooth is turned off before the screen opens, so the screen starts in the settings
        // state.
        DeviceStandIn.bluetoothOff()
        DeviceSteps.openConnect(driver, "A3510")
        val screen = connectScreen()
        assertTrue(screen.shown(ViewIds.clSetting))
        assertTrue(driver.texts(screen.window.decorView).contains(app.getString(R.string.device_connect_bluetooth_off)))

        // Bluetooth on, but the phone's only device is of another product
        DeviceStandIn.bluetoothOn()
        screen.findViewById<View>(ViewIds.tvSetting)!!.performClick()
        driver.run(300, 50)
        // Only an A3510 is in range, so asking for an A3301 finds no device of that product.
        DeviceSteps.openConnect(driver, "A3301")
        val second = connectScreen()
        assertTrue(second.shown(ViewIds.clSetting))
        assertTrue(driver.texts(second.window.decorView)
            .contains(app.getString(R.string.device_connect_no_device, app.getString(R.string.common_label_a3301))))
        assertTrue(DeviceStandIn.devices.none { it.connected })
    }
}
