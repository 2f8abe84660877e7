package com.galnolor.start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: runs the app from its manifest under Robolectric against the stand-in server and prints each
 * screen it reaches. -Dstart.path=/group/Name opens that ARouter path once the app is up.
 * -Dstart.grant=CAMERA,READ_EXTERNAL_STORAGE,... grants those runtime permissions first, as a user would.
 * Not part of the test suite (surefire excludes it unless named with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun start() {
        val driver = AppDriver()
        System.getProperty("start.grant")?.split(',')?.filter { it.isNotBlank() }?.let { names ->
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names.map { "android.permission." + it.trim() }.toTypedArray())
        }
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
