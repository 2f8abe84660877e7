package com.galnolor.device

import androidx.recyclerview.widget.RecyclerView
import com.galnolor.device.ui.activity.DeviceManyActivity
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.DeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Several devices match the product: the user picks one from a list and that one is connected. */
@RunWith(RobolectricTestRunner::class)
class DeviceManyTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun severalMatchingDevicesArePickedFromAList() {
        DeviceSteps.home(driver)
        val office = DeviceStandIn.putInRange("A3510", "A3510 Office")
        val home = DeviceStandIn.putInRange("A3510", "A3510 Home")
        DeviceSteps.openConnect(driver, "A3510")
        // Gives the search time to finish and open the list screen.
        driver.run(500, 50)
        val many = driver.current as DeviceManyActivity
        val list = many.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        val names = driver.texts(list)
        // Sorted because the list order is not part of the rule.
        assertEquals(listOf("A3510 Home", "A3510 Office"), names.sorted())

        // The adapter position is taken from the text order, which assumes the texts come in
        // adapter order.
        list.findViewHolderForAdapterPosition(names.indexOf("A3510 Home"))!!.itemView.performClick()
        assertTrue(many.isFinishing)
        assertTrue(DeviceSteps.runUntil(driver) { DeviceSteps.isShownConnected(home) })
        assertTrue(home.connected)
        assertFalse(office.connected)
        assertEquals(home.address, DeviceSteps.saved().single().macAddress)
    }
}
