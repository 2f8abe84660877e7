package com.galnolor.device

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.ankerwork.HomeNavigationActivity
import com.galnolor.common.utils.SpUtil
import com.galnolor.device.ui.activity.DeviceChooseActivity
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.DeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Choosing a product: the empty tab's "Add device" opens the chooser, which lists the online
 * products the app knows, keeps that list for later, and opens the connect screen for a pick, which
 * connects it and lands on the device tab.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceChooseTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun theChooserListsKnownOnlineProductsAndAPickOpensTheConnectScreen() {
        AppDriver.server.addProduct("A3510", "A3510 headset", "headsets")
        AppDriver.server.addProduct("Z9000", "Some lamp", "lamps")
        DeviceSteps.home(driver)
        DeviceSteps.homeScreen(driver).findViewById<View>(ViewIds.abAddDevice)!!.performClick()
        driver.run(1500)
        val chooser = driver.current as DeviceChooseActivity
        val list = chooser.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        val names = driver.texts(list)
        assertTrue(names.contains("A3510 headset"))
        assertFalse(names.contains("Some lamp"))
        val kept = SpUtil.getProductList("")
        assertTrue(kept.contains("A3510") && !kept.contains("Z9000"))

        val headset = DeviceStandIn.putInRange("A3510")
        list.findViewHolderForAdapterPosition(names.indexOf("A3510 headset"))!!.itemView.performClick()
        // the connect screen connects it and the user lands on the device tab, which shows it
        assertTrue(DeviceSteps.runUntil(driver) { DeviceSteps.isShownConnected(headset) && driver.current is HomeNavigationActivity })
        assertTrue(chooser.isFinishing)
        assertEquals("A3510", DeviceSteps.saved().single().productCode)
    }
}
