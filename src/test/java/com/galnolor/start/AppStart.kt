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
 * permissions first, as a user would. -Dstart.tap=upgradeProgress,... then taps those views (by id name, or the
 * view showing that text, e.g. a list row or a dialog's button) on the top screen, one after the other; @outOfRange
 * there puts the devices out of range, @launch starts the app again (its launcher activity, as a next start does)
 * and a path opens that path. Not part of the test suite (surefire excludes it unless named with -Dtest=AppStart).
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
        fun open(path: String) {
            driver.log("OPEN $path")
            val extras = Bundle()
            path.substringAfter('?', "").split('&').filter { '=' in it }
                .forEach { extras.putString(it.substringBefore('='), it.substringAfter('=')) }
            ARouter.getInstance().build(path.substringBefore('?')).with(extras).navigation(driver.current)
            driver.run()
        }
        System.getProperty("start.path")?.split(',')?.filter { it.isNotBlank() }?.forEach { open(it.trim()) }
        System.getProperty("start.tap")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { step ->
            if (step.startsWith("/")) return@forEach open(step)
            if ('=' in step) return@forEach type(driver, step.substringBefore('='), step.substringAfter('=')).also { driver.run(1000) }
            if (step == "@launch") return@forEach driver.print(driver.launch()).also { driver.run() }
            if (step == "@outOfRange") {
                driver.log("DEVICES LEAVE")
                devices.forEach { it.outOfRange() }
            } else tap(driver, step)
            driver.run(20_000)
            driver.print(driver.current)
        }
    }

    /** Types [text] into the field with the id [name], focused first as a finger's tap on it does. */
    private fun type(driver: AppDriver, name: String, text: String) {
        val screen = driver.current
        val field = screen.findViewById<android.widget.EditText>(screen.resources.getIdentifier(name, "id", screen.packageName))
        driver.log("TYPE $name" + if (field == null) " (not on the screen)" else "")
        field?.apply { requestFocus(); setText(text) }
    }

    /**
     * Taps the view with the id [name], else the text [name] shown by the open dialog or the screen (its nearest
     * parent that takes clicks, such as a list row); a view that takes touches rather than clicks (a draggable
     * button) gets a finger's tap.
     */
    private fun tap(driver: AppDriver, name: String) {
        val screen = driver.current
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        val view = screen.findViewById<android.view.View>(screen.resources.getIdentifier(name, "id", screen.packageName))
            ?: (dialog?.let { driver.findText(it, name) } ?: driver.findText(screen.window.decorView, name))?.let { v ->
                generateSequence(v) { it.parent as? android.view.View }.firstOrNull { it.hasOnClickListeners() } ?: v }
        driver.log("TAP $name" + if (view == null) " (not on the screen)" else "")
        if (view != null && !view.hasOnClickListeners()) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
        } else view?.performClick()
    }
}
