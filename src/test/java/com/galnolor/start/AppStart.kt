package com.galnolor.start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: runs the app from its manifest under Robolectric against the stand-in server and prints each
 * screen it reaches. -Dstart.path=/group/Name opens that ARouter path once the app is up.
 * Not part of the test suite (surefire excludes it unless named with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun start() {
        val driver = AppDriver()
        driver.print(driver.launch())
        driver.run()
        val path = System.getProperty("start.path")
        if (!path.isNullOrBlank()) {
            driver.log("OPEN $path")
            driver.navigate(path)
            driver.run()
        }
    }
}
