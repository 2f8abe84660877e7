package com.galnolor.start

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.device.PopUpSteps
import com.galnolor.stub.device.DeviceStandIn
import com.galnolor.stub.device.StandInModel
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
 * stand-in in range first. -Dstart.firmware=26.60 makes the stand-in server hold that firmware for each
 * device's model (A3301:26.60[:forced] for one product, forced or not); -Dstart.popup=A3301:app_invite (or
 * amazon_invite, img) offers that pop-up. -Dstart.grant=CAMERA,READ_EXTERNAL_STORAGE,... grants those runtime
 * permissions first, as a user would. -Dstart.tap=upgradeProgress,... then taps those views (by id name) on the
 * top screen, one after the other. Not part of the test suite (surefire excludes it unless named with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun start() {
        val driver = AppDriver()
        driver.printsPopUps = true
        val devices = DeviceStandIn.putAllInRange(System.getProperty("start.device"))
        devices.forEach { driver.log("DEVICE $it") }
        // -Dstart.firmware=26.60 (each device's model) or A3301:26.60[:forced]: the server holds that firmware
        System.getProperty("start.firmware")?.split(',')?.filter { it.isNotBlank() }?.forEach { spec ->
            val parts = spec.trim().split(':')
            val version = parts.getOrElse(1) { parts[0] }
            val products = if (parts.size > 1) listOf(parts[0]) else devices.map { it.model.name }.distinct()
            products.forEach { product ->
                val file = StandInModel.of(product).responder.firmwareFile(version) ?: ByteArray(4096) { i -> i.toByte() }
                AppDriver.server.setFirmware(product, version, file, spec.endsWith(":forced"), "Firmware $version: steadier connection.")
                driver.log("FIRMWARE $product $version")
            }
        }
        // -Dstart.popup=A3301:app_invite (or amazon_invite, img): the server offers that pop-up for the product
        System.getProperty("start.popup")?.split(',')?.filter { ':' in it }?.forEach {
            PopUpSteps.offer(it.substringBefore(':').trim(), it.substringAfter(':').trim())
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
