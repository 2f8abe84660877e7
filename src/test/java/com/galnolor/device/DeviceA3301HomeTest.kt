package com.galnolor.device

import android.view.View
import com.galnolor.common.model.DeviceStatus
import com.galnolor.common.utils.SPUtil
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.device.bluetooth.ota.A3301DeviceManager
import com.galnolor.device.ui.fragment.HomeDeviceNavigationFragment
import com.galnolor.device.ui.fragment.a3301.DeviceA3301Fragment
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The device tab with an A3301 as the current product and no speaker connected: the tab creates
 * the A3301 panel, which shows the disconnected state, and its controls ask to connect first
 * instead of sending anything.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceA3301HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun <T> find(fm: androidx.fragment.app.FragmentManager, cls: Class<T>): T? {
        for (f in fm.fragments) {
            if (cls.isInstance(f)) return cls.cast(f)
            find(f.childFragmentManager, cls)?.let { return it }
        }
        return null
    }

    @Test
    fun a3301PanelShowsDisconnectedAndAsksToConnect() {
        SPUtil.setCurrentProductCode("A3301")
        driver.launch()
        driver.run()
        driver.navigate("/app/HomeNavigationActivity")
        driver.run(1500)
        val home = driver.current as androidx.fragment.app.FragmentActivity
        val tab = find(home.supportFragmentManager, HomeDeviceNavigationFragment::class.java)!!
        val panel = tab.childFragmentManager.findFragmentByTag("A3301") as DeviceA3301Fragment
        assertTrue(panel.isAdded && !panel.isHidden)
        val status: DeviceStatus = DeviceStatusLiveData.instance.value!!
        assertEquals("A3301", status.productCode)
        assertFalse(status.isConnected)

        // a mode tap while disconnected offers to connect and sends no command
        val view = panel.requireView()
        view.findViewById<View>(ViewIds.ivA3301SingleMode)!!.performClick()
        driver.run(300)
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertTrue(driver.texts(dialog.window!!.decorView).contains(app.getString(R.string.home_alert_device_unconnect)))
        assertTrue(A3301DeviceManager.getInstance("A3301").link.isConnected().not())
    }
}
