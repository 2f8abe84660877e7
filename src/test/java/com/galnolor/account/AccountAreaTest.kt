package com.galnolor.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.account.AccountSteps.focus
import com.galnolor.account.AccountSteps.type
import com.galnolor.account.AccountSteps.waitFor
import com.galnolor.account.ui.activity.AccountAreaActivity
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.ui.fragment.ConfirmDialogFragment
import com.galnolor.common.utils.ChangeAreaStore
import com.galnolor.common.utils.Preference
import com.galnolor.common.utils.SpUtil
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountAreaTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    private val server = AppDriver.server

    @After
    fun tearDown() = AppDriver.reset()

    private fun list(area: AccountAreaActivity) = area.findViewById<RecyclerView>(AccountIdRes.rvArea)!!

    /** Types [query] into the search field and returns the names the list then shows. */
    private fun search(area: AccountAreaActivity, query: String, expected: Int): List<String> {
        type(area, AccountIdRes.etArea, query)
        val rv = list(area)
        // Waits until the list holds exactly expected rows and the last one is laid out, because
        // findViewHolderForAdapterPosition gives null for rows not yet bound. expected must be at
        // least 1, since 0 would look up position -1.
        assertTrue(waitFor { rv.adapter!!.itemCount == expected && rv.findViewHolderForAdapterPosition(expected - 1) != null })
        return (0 until expected).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvAreaName)!!.text.toString()
        }
    }

    /** Leaves the login email field holding [email]; returns the Host header of the check that follows. */
    private fun emailCheckHost(login: android.app.Activity, email: String): String {
        type(login, AccountIdRes.etLoginEmail, email)
        // Moving focus to the password field is what sends the email check this helper waits for.
        focus(login, AccountIdRes.etLoginPassword)
        val path = "/v1/user/check_register_email/$email"
        assertTrue(waitFor { server.requests().any { it.path == path } })
        // The last matching request is taken in case the same path was sent more than once.
        return server.requests().last { it.path == path }.host
    }

    @Test
    fun firstStartLoginShowsThePhonesArea() {
        val login = AccountSteps.startToLogin(driver)
        assertEquals("United States", AccountSteps.shownText(login, AccountIdRes.tvAreaName))
    }

    @Test
    fun chooseChinaFromLoginSavesTheAreaAndMovesRequestsToTheChinaHost() {
        val login = AccountSteps.startToLogin(driver)
        // Each email is made unique with System.nanoTime(), so a request from an earlier check
        // cannot match.
        assertTrue(emailCheckHost(login, "a.${System.nanoTime()}@example.com").startsWith("127.0.0.1:"))
        AccountSteps.click(login, AccountIdRes.tvAreaName)
        val area = driver.open<AccountAreaActivity>(AccountSteps.nextStarted()!!)
        assertEquals(19, list(area).adapter!!.itemCount)
        assertEquals(listOf("China"), search(area, "chi", 1))
        list(area).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The condition never holds, so this only lets 300 ms pass for the confirm dialog to
        // appear.
        waitFor(300) { false }
        val confirm = area.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        // Counting requests first lets the new_policy check below look only at requests sent after
        // confirming.
        val before = server.requests().size
        confirm.requireView().findViewById<View>(AccountIdRes.st_positive)!!.performClick()
        assertTrue(waitFor { area.isFinishing })
        driver.run(500) // the area screen closes, login resumes
        assertTrue(driver.current === login)
        assertEquals("China", AccountSteps.shownText(login, AccountIdRes.tvAreaName))
        assertTrue(server.requests().drop(before).any { it.method == "GET" && it.path == "/v1/anker/new_policy" })
        val saved by Preference("user_key_change_area_model", ChangeAreaDataModel())
        assertEquals("CN", saved.abbrName)
        assertEquals("China", saved.englishName)
        assertTrue(ChangeAreaStore.isChinaArea())
        // With China saved, the same kind of email check now goes to a localhost host.
        assertTrue(emailCheckHost(login, "b.${System.nanoTime()}@example.com").startsWith("localhost:"))
    }

    @Test
    fun searchMatchesNamesAndInChineseTheSpelling() {
        SpUtil.init("firmware_file", app)
        val english = driver.open<AccountAreaActivity>(Intent(app, AccountAreaActivity::class.java))
        assertEquals(listOf("Australia", "Austria"), search(english, "AUS", 2).sorted())
        // The current area's row carries the (current) suffix, so it is compared with that suffix.
        assertEquals(listOf("United Kingdom", "United States(current)"), search(english, " united ", 2).sorted())
        SpUtil.putString(app, "languageKey", "zh")
        val chinese = driver.open<AccountAreaActivity>(Intent(app, AccountAreaActivity::class.java))
        assertEquals(listOf("中国"), search(chinese, "zhong", 1))
        assertEquals(listOf("德国"), search(chinese, "德", 1))
    }
}
