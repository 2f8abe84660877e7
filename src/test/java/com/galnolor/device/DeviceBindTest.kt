package com.galnolor.device

import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every model connects and exchanges its device info through its own manager; the device is then
 * bound on the server with the serial number and firmware version it reported.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceBindTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun eachModelIsBoundWithTheInfoItReports() {
        DeviceSteps.home(driver)
        for ((i, model) in listOf("A3301", "A3302", "A3305", "A3510", "A3511").withIndex()) {
            val serial = "SN%014d".format(System.currentTimeMillis() % 100000000000 * 10 + i)
            val device = DeviceSteps.connect(driver, model) { this.serial = serial }
            DeviceSteps.runUntil(driver) { AppDriver.server.boundDevices().any { it.get("device_sn").asString == serial } }
            val bound = AppDriver.server.boundDevices().single { it.get("device_sn").asString == serial }
            assertEquals(listOf(device.address, device.firmware, model),
                listOf("device_mac", "firmware_version", "product_code").map { bound.get(it).asString })
        }
    }
}
