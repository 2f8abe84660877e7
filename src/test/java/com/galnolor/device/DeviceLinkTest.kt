package com.galnolor.device

import com.galnolor.ankerwork.deviceExport.model.AnkerWorkDevice
import com.galnolor.ankerwork.deviceExport.search.SearchCallback
import com.galnolor.ankerwork.deviceExport.util.DeviceFinder
import com.galnolor.device.base.ProductInfoA3301
import com.galnolor.device.bluetooth.a3510.A3510DeviceManager
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.DeviceStandIn
import com.galnolor.stub.device.SppFrame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The link's rules: the reply bytes are cut into frames by their length field whatever the reads
 * bring, a frame with a bad checksum or an impossible length is dropped without losing what
 * follows; and DeviceFinder matches a device by SDP UUID, by the saved address history or by
 * the start of its name.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceLinkTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun framesAreCutByLengthAndBadOnesDropped() {
        val headset = DeviceSteps.connected(driver, "A3510")
        val info = A3510DeviceManager.getInstance("A3510").deviceInfo
        fun battery(level: Int) = SppFrame.build(1, 0x03, byteArrayOf(level.toByte()))
        fun charging(on: Boolean) = SppFrame.build(1, 0x04, byteArrayOf(if (on) 1 else 0))

        // two frames in one read
        headset.send(battery(1) + charging(true))
        assertTrue(DeviceSteps.runUntil(driver) { info.batteryLevel == 1 && info.isChanging })
        // one frame over two reads
        val frame = battery(2)
        headset.send(frame.copyOf(4))
        driver.run(200, 20)
        assertEquals(1, info.batteryLevel)
        headset.send(frame.copyOfRange(4, frame.size))
        assertTrue(DeviceSteps.runUntil(driver) { info.batteryLevel == 2 })
        // a bad checksum loses that frame only
        val bad = battery(5).also { it[it.size - 1]++ }
        headset.send(bad + charging(false))
        assertTrue(DeviceSteps.runUntil(driver) { !info.isChanging })
        assertEquals(2, info.batteryLevel)
        // a length shorter than any frame drops what is buffered; the next frame is read again
        headset.send(battery(5).also { it[7] = 3 })
        driver.run(200, 20)
        headset.send(battery(3))
        assertTrue(DeviceSteps.runUntil(driver) { info.batteryLevel == 3 })
    }

    @Test
    fun devicesMatchByUuidHistoryOrNamePrefix() {
        val a2dpOnly = listOf("0000110B-0000-1000-8000-00805F9B34FB")
        DeviceStandIn.putInRange("A3301", "Desk")
        DeviceStandIn.putInRange("A3301", "Lamp", uuids = a2dpOnly + "12340133-0000-1000-8000-00805F9B34FB")
        val known = DeviceStandIn.putInRange("A3301", "Speaker", uuids = a2dpOnly)
        DeviceStandIn.putInRange("A3301", "a3301 kitchen", uuids = a2dpOnly)
        DeviceStandIn.putInRange("A3301", "My A3301", uuids = a2dpOnly)
        DeviceStandIn.putInRange("A3510")
        DeviceFinder.saveHistoryAddress("A3301", known.address)

        val found = mutableListOf<AnkerWorkDevice>()
        val callback = object : SearchCallback {
            override fun onDeviceFound(device: AnkerWorkDevice) { found.add(device) }
            override fun onDevicesFound(device: List<AnkerWorkDevice>) { found.addAll(device) }
            override fun onSearchFinished(isCompleted: Boolean) {}
        }
        DeviceFinder.startSearch(RuntimeEnvironment.getApplication(), ProductInfoA3301(), callback)
        assertEquals(listOf("Desk", "Lamp", "Speaker", "a3301 kitchen"), found.map { it.deviceName }.sorted())
        assertTrue(found.all { it.productCode == "A3301" && it.uuid == ProductInfoA3301().getUuid() })
    }
}
