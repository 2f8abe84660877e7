/*
 * Opens My devices from the drawer of the home screen, with an A3301 and then a headset connected.
 * It deletes rows through their swipe menu and checks the outcome in several places: the toast,
 * the Room rows, the server's unbind request and bound list, SpUtil, and the tab's pages. A last
 * tap on a row is checked only through the intent it starts.
 */
package com.galnolor.device

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galnolor.common.utils.SpUtil
import com.galnolor.device.adapter.DevicePageAdapter
import com.galnolor.device.ui.activity.DeviceConnectActivity
import com.galnolor.device.ui.activity.DeviceManagerActivity
import com.galnolor.start.AppDriver
import com.galnolor.user.UserViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * My devices, from the drawer's row: the saved devices, the connected one (the latest) can't be
 * deleted; another is deleted from Room, unbound on the server and dropped from the device tab
 * (event 509); a tap opens the connect screen for its product.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Reads only the rows the RecyclerView has laid out, not every adapter item; with two devices
     * both are laid out.
     */
    private fun rows(screen: Activity) = screen.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        .let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * Fails unless exactly one laid-out row has this name.
     */
    private fun row(screen: Activity, name: String) = rows(screen).single { it.findViewById<TextView>(ViewIds.tvName)!!.text == name }

    /** The row's swipe menu item (delete), clicked as after a swipe. */
    private fun delete(row: View) =
        row.findViewById<ViewGroup>(com.yanzhenjie.recyclerview.x.R.id.swipe_right)!!.getChildAt(0).performClick()

    @Test
    fun myDevicesKeepsTheConnectedOneAndDeletesAndUnbindsAnother() {
        val speaker = DeviceSteps.connected(driver, "A3301")
        // The headset is connected last, so it is the current device and is listed first.
        val headset = DeviceSteps.connect(driver, "A3510", "Headset")
        val home = DeviceSteps.homeScreen(driver)
        // The drawer's user fragment sits in leftFragment; its My device row opens the manager
        // screen.
        val me = home.supportFragmentManager.findFragmentById(com.galnolor.ankerwork.R.id.leftFragment)!!.requireView()
        me.findViewById<View>(UserViewIds.llUserMyDevice)!!.performClick()
        driver.run(1500)
        val screen = driver.current as DeviceManagerActivity
        assertEquals(listOf("Headset", "A3301"), rows(screen).map { it.findViewById<TextView>(ViewIds.tvName)!!.text.toString() })
        assertTrue(driver.texts(screen.window.decorView).contains("Mac: ${speaker.address}"))
        assertEquals(View.VISIBLE, row(screen, "Headset").findViewById<View>(ViewIds.llConnected)!!.visibility)

        delete(row(screen, "Headset"))
        driver.run(500)
        // Deleting the current device only warns with a toast; both rows stay saved.
        assertEquals(screen.getString(R.string.device_warn_delete_connected_device), ShadowToast.getTextOfLatestToast())
        assertEquals(2, DeviceSteps.saved().size)

        delete(row(screen, "A3301"))
        // The unbind request and the Room delete are awaited separately because they run on
        // different tasks.
        assertTrue(DeviceSteps.runUntil(driver) { AppDriver.server.requests().any { it.method == "DELETE" && it.path == "/v1/device/unbind" } })
        // the local delete runs on another task than the unbind request
        assertTrue(DeviceSteps.runUntil(driver) { DeviceSteps.saved().map { it.macAddress } == listOf(headset.address) })
        // The filter ignores any other devices the server holds, keeping only these two addresses.
        assertEquals(listOf(headset.address), AppDriver.server.boundDevices().map { it.get("device_mac").asString }.filter { it == headset.address || it == speaker.address })
        assertEquals("A3510", SpUtil.getCurrentProductCode())
        val pages = home.findViewById<ViewPager2>(ViewIds.viewPager)!!.adapter as DevicePageAdapter
        // The removed product's page is dropped from the tab, which is how event 509 reaches it.
        assertEquals(listOf("A3510"), pages.data.map { it.productCode })

        row(screen, "Headset").findViewById<ViewGroup>(com.yanzhenjie.recyclerview.x.R.id.swipe_content)!!.getChildAt(0).performClick()
        // peekNextStartedActivity reads the started intent without launching it, so the product
        // extra can be checked directly.
        val started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(DeviceConnectActivity::class.java.name, started.component!!.className)
        assertEquals("A3510", started.getStringExtra("choose_produce_model_key"))
        // The manager screen stays open behind the connect screen.
        assertFalse(screen.isFinishing)
    }
}
