/*
 * Robolectric tests for the home shell, each reached by launching the app and then navigating
 * straight to the home route. The first test clicks through the three tabs and checks the fragment
 * under each tag, then opens the drawer, whose click is reported to the log server, and presses
 * the add button. The second test saves an account with a token the server does not know and
 * expects the token cleared and login opened. The third test checks that an unread server message
 * raises the user tab's dot, that a sticky event hides it, and that home counts the app opening.
 */
package com.galnolor.ankerwork


import android.content.Intent
import android.view.View
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.event.EventMessage
import com.galnolor.device.DeviceSteps
import com.galnolor.start.AppDriver
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Navigates by route after the launch instead of going through GDPR, so home opens whatever
     * Welcome chose to start first.
     */
    private fun openHome(): android.app.Activity {
        driver.launch()
        driver.run()
        driver.navigate("/app/HomeNavigationActivity")
        driver.run()
        return driver.current
    }

    @Test
    fun homeShellShowsTheTabsAndOpensTheDrawerAndTheAddButton() {
        val home = openHome() as HomeNavigationActivity
        // Each tab button is paired with the fragment tag it must show. "messge_page" is the tag
        // as the app uses it.
        val tabs = listOf(R.id.rbDevice to "device_page", R.id.rbNote to "note_page", R.id.rbUser to "messge_page")
        for ((id, tag) in tabs) {
            home.findViewById<View>(id)!!.performClick()
            driver.run(500)
            val tab = home.supportFragmentManager.findFragmentByTag(tag)!!
            // Tabs are switched by adding and hiding fragments, so the chosen tab must be both
            // added and visible.
            assertTrue(tab.isAdded && !tab.isHidden)
        }
        // the avatar initial opens the drawer (counted as APP_ME_CLICK), which holds the "Me" menu
        home.findViewById<View>(R.id.tvIcon)!!.performClick()
        driver.run(500)
        // The drawer click is reported to the log server on its own schedule, so the test polls
        // the received batches until one holds an APP_ME_CLICK event.
        assertTrue(DeviceSteps.runUntil(driver) { AppDriver.server.logPosts().any { p -> p.getAsJsonArray("events").any { it.asJsonObject.get("name").asString == "APP_ME_CLICK" } } })
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.leftFragment) is com.galnolor.user.ui.fragment.HomeUserFragment)
        home.findViewById<View>(R.id.imgRight)!!.performClick() // /device/DeviceChooseActivity (lost route is fine)
        driver.run(500)
        // A route that is not in the build must leave home open.
        assertTrue(!home.isFinishing)
    }

    @Test
    fun badTokenClearsItAndOpensLogin() {
        // The token is not known to the server, so the user_msg call at home start is refused.
        AccountUtils2.saveAccount(app, "nobody${System.nanoTime()}@example.com", "secret123", "no-such-token")
        openHome()
        driver.run()
        assertTrue(AppDriver.server.requests().any { it.path == "/v1/user/user_msg" })
        // The refusal empties the stored token, and `getToken` then returns "".
        assertEquals("", AccountUtils.getToken(app))
        // After the refusal, the login screen replaces home as the current activity.
        assertTrue(driver.current is com.galnolor.account.ui.activity.AccountLoginActivity)
    }

    @Test
    fun redDotAndOpenCount() {
        AppDriver.server.addMessage(2, "News", "unread")
        val home = openHome()
        // counted in the preferences file that WelcomeActivity made current
        assertEquals(1, app.getSharedPreferences("firmware_file", 0).getInt("key_app_open_count", 0))
        assertTrue(AppDriver.server.requests().any { it.path == "/v1/user/user_menu" })
        val dot = home.findViewById<com.galnolor.common.widget.DotRadioButton>(R.id.rbUser)!!
        // The unread message added above makes the user tab show its small dot after the user_menu
        // reply.
        assertTrue(dot.isSmallDotShown)
        // The event is posted sticky, so home still receives it if it subscribes after the post.
        // GONE hides the dot.
        EventBus.getDefault().postSticky(EventMessage.MainEventMessage(View.GONE))
        driver.run(300)
        assertTrue(!dot.isSmallDotShown)
    }
}
