package com.galnolor.device

import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.device.DeviceSteps.shown
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.DeviceStandIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A saved device that leaves (BluetoothReceiver's 1006) shows disconnected; when it comes back
 * (1005) the tab connects it again and says so with event 507; Bluetooth off (1002) disconnects.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceReconnectTest {
    private val driver = AppDriver()
    /**
     * The data of each event 507, in arrival order.
     */
    private val states = mutableListOf<Any?>()

    inner class StateListener {
        @Subscribe
        fun onEvent(event: EventMessage<*>) {
            if (event.code == 507) states.add(event.data)
        }
    }

    private val listener = StateListener()

    @After
    fun tearDown() {
        // Unregisters first so the listener does not outlive the test.
        EventBus.getDefault().unregister(listener)
        AppDriver.reset()
    }

    private fun shownConnected() = DeviceStatusLiveData.instance.value!!.isConnected

    @Test
    fun aDeviceThatComesBackIsConnectedAgain() {
        val speaker = DeviceSteps.connected(driver, "A3302")
        val home = DeviceSteps.homeScreen(driver)
        // Registered only after the first connect, so that connect's own events are not recorded
        // and exactly two are expected.
        EventBus.getDefault().register(listener)

        speaker.outOfRange()
        assertTrue(DeviceSteps.runUntil(driver) { !shownConnected() })
        assertTrue(home.shown(ViewIds.tvReconnect))

        speaker.backInRange()
        assertTrue(DeviceSteps.runUntil(driver) { shownConnected() && speaker.connected })
        // One disconnected and one connected event, each carrying the device's address.
        assertEquals(listOf(false to speaker.address, true to speaker.address), states)
        // Two info requests in total: one at the first connect and one after the reconnect.
        assertTrue(DeviceSteps.runUntil(driver) { speaker.received.count { it.group == 1 && it.id == 1 } == 2 })

        DeviceStandIn.bluetoothOff()
        assertTrue(DeviceSteps.runUntil(driver) { !shownConnected() })
    }
}
