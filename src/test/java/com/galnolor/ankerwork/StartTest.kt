/*
 * Robolectric tests for the first start and the GDPR screen. A launch with no saved state makes
 * Welcome fetch the policies, open GDPR and finish. The policies the server sent are then written
 * to the database after that hand-over, so tests poll for them. Pressing yes stores the acceptance
 * and its time in `firmware_file`; pressing no deletes the stored policies and leaves the
 * acceptance flag unset.
 */
package com.galnolor.ankerwork

import android.content.Intent
import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.utils.SpUtil
import com.galnolor.device.DeviceSteps
import com.galnolor.start.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * The DAO query is a suspend function, so `runBlocking` runs it on the test thread and returns
     * its result, or null when no policy of that type is stored.
     */
    private fun policy(type: String) = runBlocking { AnkerWorkDatabase.getDatabase().getPolicyDao().queryPolicyModelByType(type) }

    @Test
    fun firstStartReadsPoliciesAndOpensGdpr() {
        val welcome = driver.launch()
        assertTrue(welcome is WelcomeActivity)
        driver.run()
        // Only GET requests to the policy path count, so a POST to the same path would not satisfy
        // this check.
        assertTrue(AppDriver.server.requests().any { it.method == "GET" && it.path == "/v1/anker/new_policy" })
        assertTrue(driver.current is GDPRActivity)
        assertTrue(welcome.isFinishing)
        // the policies the server sent are kept for the next start's comparison (stored after GDPR is opened)
        assertTrue(DeviceSteps.runUntil(driver) { policy("claim")?.version == 1 })
    }

    @Test
    fun gdprYesStoresTheAcceptanceAndCloses() {
        SpUtil.init("firmware_file", app) // as WelcomeActivity does before it
        val gdpr = driver.open<GDPRActivity>(Intent(app, GDPRActivity::class.java))
        gdpr.findViewById<android.view.View>(R.id.tips_yes)!!.performClick()
        val prefs = app.getSharedPreferences("firmware_file", 0)
        assertTrue(prefs.getBoolean("keyShowPolicy", false))
        // Acceptance also stores a non-empty update time next to the flag.
        assertFalse(prefs.getString("keyPolicyUpdateTime", "").isNullOrEmpty())
        assertTrue(gdpr.isFinishing)
    }

    @Test
    fun gdprNoForgetsThePoliciesAndCloses() {
        driver.launch()
        driver.run()
        val gdpr = driver.current as GDPRActivity
        // The test waits until the policy is stored before pressing no, so the null check below
        // can only come from the deletion.
        assertTrue(DeviceSteps.runUntil(driver) { policy("claim") != null })
        gdpr.findViewById<android.view.View>(R.id.tips_no)!!.performClick()
        assertTrue(DeviceSteps.runUntil(driver) { gdpr.isFinishing })
        assertEquals(null, policy("claim"))
        // Read through SpUtil, which `WelcomeActivity` set up during the launch.
        assertFalse(SpUtil.getBoolean(app, "keyShowPolicy", false))
    }
}
