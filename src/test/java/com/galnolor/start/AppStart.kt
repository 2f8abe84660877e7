package com.galnolor.start

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.stub.device.DeviceStandIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: runs the app from its manifest under Robolectric against the stand-in server and prints each
 * screen it reaches. -Dstart.path=/group/Name opens that ARouter path once the app is up; several paths,
 * comma-separated, open one after the other, and "?key=value&..." after a path hands it string extras.
 * -Dstart.device=A3301 (or A3510:My Headset, several comma-separated) puts such devices of the device
 * stand-in in range first. -Dstart.grant=CAMERA,READ_EXTERNAL_STORAGE,... grants those runtime permissions
 * first, as a user would. -Dstart.firmware=26.60 makes the stand-in server hold that firmware for each
 * device's model; -Dstart.tap=upgradeProgress,... then taps those views (by id name) on the top screen,
 * one after the other. Not part of the test suite (surefire excludes it unless named with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun start() {
        val driver = AppDriver()
        val devices = DeviceStandIn.putAllInRange(System.getProperty("start.device"))
        devices.forEach { driver.log("DEVICE $it") }
        System.getProperty("start.firmware")?.let { version ->
            devices.forEach { d -> d.model.responder.firmwareFile(version)?.let {
                AppDriver.server.setFirmware(d.model.name, version, it, false, "Firmware $version: steadier connection.")
                driver.log("FIRMWARE ${d.model.name} $version") } }
        }
        System.getProperty("start.grant")?.split(',')?.filter { it.isNotBlank() }?.let { names ->
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names.map { "android.permission." + it.trim() }.toTypedArray())
        }
        driver.print(driver.launch())
        driver.run()
        val paths = System.getProperty("start.path")
        if (paths.isNullOrBlank()) return
        for (path in paths.split(',')) {
            driver.log("OPEN $path")
            val extras = Bundle()
            path.substringAfter('?', "").split('&').filter { '=' in it }
                .forEach { extras.putString(it.substringBefore('='), it.substringAfter('=')) }
            ARouter.getInstance().build(path.substringBefore('?')).with(extras).navigation(driver.current)
            driver.run()
        }
        System.getProperty("start.tap")?.split(',')?.filter { it.isNotBlank() }?.forEach { name ->
            val screen = driver.current
            val view = screen.findViewById<android.view.View>(screen.resources.getIdentifier(name.trim(), "id", screen.packageName))
            driver.log("TAP $name" + if (view == null) " (not on the screen)" else "")
            view?.performClick()
            driver.run(20_000)
            driver.print(driver.current)
        }
    }
}
