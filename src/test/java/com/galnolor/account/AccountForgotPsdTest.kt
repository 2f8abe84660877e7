/*
 * Robolectric tests of the forgot-password screen, run against AppDriver's server. With a
 * registered email, sending checks the email with GET before the PATCH reset, shows the sent-email
 * dialog, and closes the screen when its single button is pressed. Empty, invalid and unregistered
 * emails each show their own tip, and no reset is recorded for the unregistered one.
 */
package com.galnolor.account

import android.content.Intent
import com.galnolor.account.AccountSteps.PASSWORD
import com.galnolor.account.AccountSteps.email
import com.galnolor.account.AccountSteps.click
import com.galnolor.account.AccountSteps.shownText
import com.galnolor.account.AccountSteps.string
import com.galnolor.account.AccountSteps.type
import com.galnolor.account.AccountSteps.waitFor
import com.galnolor.account.ui.activity.AccountForgotPsdActivity
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountForgotPsdTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    private val server = AppDriver.server

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun forgotPasswordFromLoginChecksTheEmailAndSendsTheReset() {
        val email = email("eve")
        // Registering the account first makes the email check succeed, so the reset is sent.
        server.addAccount(email, PASSWORD, "Eve")
        val login = AccountSteps.startToLogin(driver)
        click(login, AccountIdRes.tvLoginForgotPsd)
        val forgot = driver.open<AccountForgotPsdActivity>(AccountSteps.nextStarted()!!)
        type(forgot, AccountIdRes.etForgotPsdEmail, email)
        click(forgot, AccountIdRes.btForgotSend)
        assertTrue(waitFor { server.passwordResets().contains(email) })
        val paths = server.requests().map { "${it.method} ${it.path}" }
        // Compares the two requests' positions in the server's request log to confirm the email
        // check comes before the reset.
        assertTrue(paths.indexOf("GET /v1/user/check_register_email/$email") < paths.indexOf("PATCH /v1/user/forget_password/$email"))
        // The dialog is waited for rather than read at once, because it can appear after the reply
        // returns.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppDriver().texts(dialog.window!!.decorView).contains(string(R.string.account_warn_sent_email)))
        dialog.findViewById<android.view.View>(com.galnolor.ankerwork.R.id.bt_single)!!.performClick()
        assertTrue(forgot.isFinishing)
    }

    @Test
    fun emptyInvalidOrUnregisteredEmailShowsItsTip() {
        val forgot = driver.open<AccountForgotPsdActivity>(Intent(app, AccountForgotPsdActivity::class.java))
        type(forgot, AccountIdRes.etForgotPsdEmail, "")
        click(forgot, AccountIdRes.btForgotSend)
        // Empty and malformed input are rejected on the spot, so their tips are read without
        // waiting.
        assertEquals(string(R.string.account_warn_enter_email), shownText(forgot, AccountIdRes.tvForgotPsdCheckPsdTips))
        type(forgot, AccountIdRes.etForgotPsdEmail, "no-at-sign")
        click(forgot, AccountIdRes.btForgotSend)
        assertEquals(string(R.string.account_warn_email_invalid), shownText(forgot, AccountIdRes.tvForgotPsdCheckPsdTips))
        val nobody = email("nobody")
        type(forgot, AccountIdRes.etForgotPsdEmail, nobody)
        click(forgot, AccountIdRes.btForgotSend)
        // The unregistered tip depends on the server's answer to the email check, so the test
        // waits for it.
        assertTrue(waitFor { shownText(forgot, AccountIdRes.tvForgotPsdCheckPsdTips) == string(R.string.account_warn_email_unregistered) })
        assertTrue(server.passwordResets().none { it == nobody })
    }
}
