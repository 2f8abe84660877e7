package com.galnolor.user

import android.app.Activity
import android.view.View
import com.galnolor.account.AccountIdRes
import com.galnolor.account.AccountSteps
import com.galnolor.device.DeviceSteps
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home screen's drawer "Me" menu (the messages tab: MessagesTest).
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /** The drawer's "Me" menu (Robolectric draws no frames, so the drawer never slides into view). */
    private fun me(): View = (driver.current as androidx.appcompat.app.AppCompatActivity).supportFragmentManager
        .findFragmentById(com.galnolor.ankerwork.R.id.leftFragment)!!.requireView()

    /** Opens home as the app does, then the drawer (avatar initial) or the messages tab. */
    private fun openHome(tab: Int): Activity {
        driver.launch()
        driver.run()
        driver.navigate("/app/HomeNavigationActivity")
        driver.run(1500)
        driver.current.findViewById<View>(tab)!!.performClick()
        driver.run(1500)
        return driver.current
    }

    @Test
    fun meMenuShowsTheAccountAndOpensItsRows() {
        val email = "ana${System.nanoTime()}@example.com"
        AppDriver.server.addAccount(email, AccountSteps.PASSWORD, "ana")
        val login = AccountSteps.startToLogin(driver) // logging in is how the app gets here logged in
        AccountSteps.type(login, AccountIdRes.etLoginEmail, email)
        AccountSteps.type(login, AccountIdRes.etLoginPassword, AccountSteps.PASSWORD)
        AccountSteps.click(login, AccountIdRes.btLogin)
        driver.run()
        driver.current.findViewById<View>(com.galnolor.ankerwork.R.id.tvIcon)!!.performClick()
        driver.run(1500)
        val frame = driver.current
        val texts = driver.texts(me())
        assertTrue(texts.containsAll(listOf("ana", email)))
        assertEquals("A", frame.findViewById<android.widget.TextView>(com.galnolor.ankerwork.R.id.tvIcon)!!.text.toString())
        assertFalse(texts.contains(app.getString(R.string.account_log_in)))
        // each row goes to its route; screens not built yet take ARouter's lost-route path
        for (id in listOf(UserViewIds.llUserProfile2, UserViewIds.llUserMyDevice, UserViewIds.llUserSetting,
                UserViewIds.llUserAbout, UserViewIds.llUserHelp)) {
            frame.findViewById<View>(id)!!.performClick()
        }
        driver.run(500)
        assertFalse(frame.isFinishing)
        // each row click is reported to the statistics server by BaseFragment
        assertTrue(DeviceSteps.runUntil(driver) {
            AppDriver.server.logPosts().flatMap { p -> p.getAsJsonArray("events").map { it.asJsonObject.get("name").asString } }
                .containsAll(listOf("ME_PROFILE", "ME_MY_DEVICES", "ME_SET", "ME_ABOUT", "ME_HELP"))
        })
    }

    @Test
    fun meMenuLoggedOutOffersLogin() {
        val frame = openHome(com.galnolor.ankerwork.R.id.tvIcon)
        assertTrue(driver.texts(me()).contains(app.getString(R.string.account_log_in)))
        frame.findViewById<View>(UserViewIds.flUserIcon)!!.performClick()
        driver.run(500)
        assertFalse(frame.isFinishing)
    }
}
