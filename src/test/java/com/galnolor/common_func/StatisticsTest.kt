/*
 * Checks that an app start sends one APP_LAUNCH event to the log server, with type "1", module
 * "Device", and a user agent for the batch that contains "-Android-".
 */
package com.galnolor.common_func

import com.galnolor.device.DeviceSteps
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Flattens every batch the log server received into one list of events. A batch with no
     * `events` array contributes nothing.
     */
    private fun events() = AppDriver.server.logPosts().flatMap { post ->
        post.getAsJsonArray("events")?.map { it.asJsonObject } ?: emptyList()
    }

    @Test
    fun appStartReportsTheLaunchToTheLogServer() {
        // Launches already in the log are counted first, so the test needs exactly one more and
        // not a fixed total.
        val before = events().count { it.get("name")?.asString == "APP_LAUNCH" }
        driver.launch()
        assertTrue(DeviceSteps.runUntil(driver) { events().count { it.get("name")?.asString == "APP_LAUNCH" } == before + 1 })
        val launches = events().filter { it.get("name")?.asString == "APP_LAUNCH" }
        val launch = launches.last()
        assertEquals("1", launch.get("type").asString)
        assertEquals("Device", launch.get("module").asString)
        // the batch carries the phone's description next to the events
        val post = AppDriver.server.logPosts().last { p -> p.getAsJsonArray("events")?.any { it.asJsonObject.get("name")?.asString == "APP_LAUNCH" } == true }
        assertTrue(post.get("http_user_agent").asString.contains("-Android-"))
    }
}
