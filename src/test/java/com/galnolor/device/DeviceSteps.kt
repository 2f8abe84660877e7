package com.galnolor.device

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.ankerwork.HomeNavigationActivity
import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.device.ui.fragment.HomeDeviceNavigationFragment
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.DeviceStandIn
import com.galnolor.stub.device.StandInDevice

/**
 * Steps the device tests share. A device connected in two lines:
 *     val driver = AppDriver()
 *     val speaker = DeviceSteps.connected(driver, "A3301")   // home screen, device tab showing it connected
 */
object DeviceSteps {
    /** Starts the app, with no device saved yet, and opens the home screen (its device tab first). */
    fun home(driver: AppDriver) {
        // Room's database outlives a test, like the app's process
        AnkerWorkDatabase.getDatabase().getConnectedDeviceDao().apply { deleteAll(selectAll()) }
        driver.launch()
        driver.run()
        driver.navigate("/app/HomeNavigationActivity")
        driver.run(1500)
    }

    /** Opens the connect screen for [model], as the chooser and the tab's reconnect do. */
    fun openConnect(driver: AppDriver, model: String) {
        ARouter.getInstance().build("/device/DeviceConnectActivity")
            .withString("choose_produce_model_key", model).navigation(driver.current)
        driver.run(300, 50)
    }

    /** The home screen with a device of [model] in range and connected through the connect screen. */
    fun connected(driver: AppDriver, model: String, name: String = model, setup: StandInDevice.() -> Unit = {}): StandInDevice {
        home(driver)
        return connect(driver, model, name, setup)
    }

    /**
     * From the home screen: a device of [model] comes into range (its state set by [setup]) and
     * is connected through the connect screen; returns once the device tab shows it connected
     * with its device info.
     */
    fun connect(driver: AppDriver, model: String, name: String = model, setup: StandInDevice.() -> Unit = {}): StandInDevice {
        val device = DeviceStandIn.putInRange(model, name).apply(setup)
        openConnect(driver, model)
        runUntil(driver) { isShownConnected(device) }
        return device
    }

    /**
     * The device is connected, was asked for its info, and the tab's status says its product is
     * connected (DeviceStatusLiveData outlives a test, like the app's process, so the device's own
     * side is checked too).
     */
    fun isShownConnected(device: StandInDevice) = device.connected && device.received.any { it.group == 1 && it.id == 1 } &&
        DeviceStatusLiveData.instance.value?.let { it.productCode == device.model.name && it.isConnected } ?: false

    /** Runs the app (following the screens it opens) until [done], for up to [millis] of its clock. */
    fun runUntil(driver: AppDriver, millis: Long = 30_000, done: () -> Boolean): Boolean {
        var clock = 0L
        while (!done() && clock < millis) {
            driver.run(100, 20)
            clock += 100
        }
        return done()
    }

    /** Taps an OTA screen's upgrade button, then runs the app until [done], for up to [millis] of its clock. */
    fun tapUpgrade(driver: AppDriver, screen: Activity, millis: Long, done: () -> Boolean) {
        screen.findViewById<View>(R.id.upgradeProgress)!!.performClick()
        runUntil(driver, millis, done)
    }

    /**
     * After an upgrade installed: the device restarts (its links drop, it comes back in range) and
     * the app connects it again and asks for its info; then back from the upgrade [screen] to the
     * tab and its settings, whose firmware row is returned.
     */
    fun firmwareShownAfterRestart(driver: AppDriver, device: StandInDevice, screen: Activity): String {
        runUntil(driver) { !device.connected }
        val asked = device.received.count { it.group == 1 && it.id == 1 }
        runUntil(driver, 60_000) { isShownConnected(device) && device.received.count { it.group == 1 && it.id == 1 } > asked }
        driver.run(500, 50)
        screen.onBackPressed()
        driver.run(500, 50)
        homeScreen(driver).findViewById<View>(R.id.imgRight2)!!.performClick()
        driver.run(800, 50)
        return driver.current.findViewById<android.widget.TextView>(R.id.tvFirmwareVersion)!!.text.toString()
    }

    fun homeScreen(driver: AppDriver) = driver.screens.map { it.get() }.filterIsInstance<HomeNavigationActivity>().last()

    fun tab(driver: AppDriver): HomeDeviceNavigationFragment =
        find(homeScreen(driver).supportFragmentManager, HomeDeviceNavigationFragment::class.java)!!

    fun saved() = AnkerWorkDatabase.getDatabase().getConnectedDeviceDao().selectAll()

    fun <T> find(fm: FragmentManager, cls: Class<T>): T? {
        for (f in fm.fragments) {
            if (cls.isInstance(f)) return cls.cast(f)
            find(f.childFragmentManager, cls)?.let { return it }
        }
        return null
    }

    fun Activity.shown(id: Int) = findViewById<View>(id)?.visibility == View.VISIBLE

    /** The codes of the errors that a device manager reports to a callback of [type], which [add] registers. */
    fun <T> errors(type: Class<T>, add: (T) -> Unit): List<Int> {
        val errors = java.util.concurrent.CopyOnWriteArrayList<Int>()
        add(type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, a ->
            when (m.name) { "onError" -> errors.add(a[0] as Int); "equals" -> self === a[0]; "hashCode" -> 0; else -> null }
        }))
        return errors
    }
}
