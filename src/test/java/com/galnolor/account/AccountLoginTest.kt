/*
 * Robolectric tests for the login screen, run against the server that AppDriver holds. They cover
 * a full start through Welcome and GDPR, the skip link, server error codes that become tip texts
 * or toasts, and the field checks that run when focus leaves a field. Most tests drive the screen
 * through AccountSteps. `logIn` fills both fields and calls `submit`, which returns only after the
 * view model reaches CompleteState, so the assertions that follow see the handled reply. The tests
 * then check the requests the server recorded, what AccountUtils stored, and the tips, toasts or
 * started intents.
 */
package com.galnolor.account

import android.content.Intent
import com.galnolor.account.AccountSteps.PASSWORD
import com.galnolor.account.AccountSteps.email
import com.galnolor.account.AccountSteps.assertWentHome
import com.galnolor.account.AccountSteps.click
import com.galnolor.account.AccountSteps.focus
import com.galnolor.account.AccountSteps.shownText
import com.galnolor.account.AccountSteps.string
import com.galnolor.account.AccountSteps.type
import com.galnolor.account.AccountSteps.waitFor
import com.galnolor.account.ui.activity.AccountLoginActivity
import com.galnolor.ankerwork.WelcomeActivity
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    /**
     * The server belongs to AppDriver, not to this test instance, so every test makes a unique
     * address with `email()` before registering it.
     */
    private val server = AppDriver.server

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Opens the login screen directly and skips the Welcome and GDPR start that
     * `AccountSteps.startToLogin` goes through.
     */
    private fun openLogin() = driver.open<AccountLoginActivity>(Intent(app, AccountLoginActivity::class.java))

    /** Types both fields and presses log in; returns once the screen has the server's answer. */
    private fun logIn(login: AccountLoginActivity, email: String, password: String) {
        type(login, AccountIdRes.etLoginEmail, email)
        type(login, AccountIdRes.etLoginPassword, password)
        // `submit` first waits for any field check that is still running, then presses the button,
        // then waits up to 30 s for CompleteState.
        AccountSteps.submit(login, AccountIdRes.btLogin)
    }

    @Test
    fun logInFromTheStartSavesTheAccountAndOpensHome() {
        val email = email("ann")
        // `addAccount` returns the uid the server gave the account, and this is compared later
        // with the uid the app stored.
        val uid = server.addAccount(email, PASSWORD, "Ann")
        val login = AccountSteps.startToLogin(driver)
        type(login, AccountIdRes.etLoginEmail, email)
        focus(login, AccountIdRes.etLoginPassword) // leaving the email field checks it with the server
        // The check request puts the raw address in the path, so the expected path is built from
        // the same string that was typed.
        assertTrue(waitFor { server.requests().any { it.method == "GET" && it.path == "/v1/user/check_register_email/$email" } })
        logIn(login, email, PASSWORD)
        // Takes the last login request, so requests recorded earlier in the server's log do not
        // affect the method and body checks.
        val post = server.requests().last { it.path == "/v1/user/login" }
        assertEquals("POST", post.method)
        assertEquals(email, post.json().get("email").asString)
        assertTrue(waitFor { login.isFinishing })
        assertEquals(email, AccountUtils.getEmail(app))
        // Only the email and uid are kept. The typed password must not appear under
        // `key_account_password` in `account_file_name`.
        assertFalse(app.getSharedPreferences("account_file_name", 0).contains("key_account_password"))
        assertEquals(uid, AccountUtils.getUid(app))
        assertTrue(AccountUtils.isLogin(app))
        assertEquals(string(AccountStringRes.account_login_success), ShadowToast.getTextOfLatestToast())
        // Without a home route in the build, `assertWentHome` expects no started intent at all.
        assertWentHome()
    }

    @Test
    fun skipFromTheStartOpensHomeAndTheNextStartGoesStraightHome() {
        val login = AccountSteps.startToLogin(driver)
        click(login, AccountIdRes.tvLoginSkip)
        assertTrue(login.isFinishing)
        // Skipping is stored, and the next launch reads it to choose home over login.
        assertTrue(AccountUtils2.isAccountSkipped(app))
        assertWentHome()
        // next start: Welcome goes to home, not to the login screen
        val welcome = driver.launch()
        assertTrue(welcome is WelcomeActivity)
        // Welcome gets up to 3000 ms of main-looper time to finish and hand over to home.
        assertTrue(waitFor(3000) { welcome.isFinishing })
        assertWentHome()
    }

    @Test
    fun serverErrorCodesShowTheirMessages() {
        val email = email("bob")
        server.addAccount(email, PASSWORD, "Bob")
        val login = openLogin()
        // 1006: wrong password flags both fields
        logIn(login, email, "wrongpass1")
        // Code 1006 sets the same message on the email tip and the password tip.
        assertEquals(string(AccountStringRes.account_warn_wrong_email_and_pwd), shownText(login, AccountIdRes.tvLoginEmailTips))
        assertEquals(string(AccountStringRes.account_warn_wrong_email_and_pwd), shownText(login, AccountIdRes.tvLoginPassWordTips))
        // 1001: not registered
        logIn(login, email("nobody"), PASSWORD)
        // `email("nobody")` is never added to the server, so the reply is the not-registered code
        // and only the email tip changes.
        assertEquals(string(AccountStringRes.account_warn_email_unregistered), shownText(login, AccountIdRes.tvLoginEmailTips))
        // 400: the server refuses the address
        logIn(login, "not-an-email", PASSWORD)
        assertEquals(string(AccountStringRes.account_warn_email_invalid), shownText(login, AccountIdRes.tvLoginEmailTips))
        // 145: locked account, a toast
        server.lockAccount(email)
        // The password is correct here, so the toast comes only from the lock added just before.
        logIn(login, email, PASSWORD)
        assertEquals(string(AccountStringRes.login_failure_locked), ShadowToast.getTextOfLatestToast())
        // A refused login keeps the screen open and leaves the app logged out.
        assertFalse(login.isFinishing)
        assertFalse(AccountUtils.isLogin(app))
    }

    @Test
    fun emptyOrShortFieldsShowTheirTips() {
        // No server reply is involved here. Each tip comes from the check that runs when focus
        // moves off a field.
        val login = openLogin()
        type(login, AccountIdRes.etLoginEmail, "")
        focus(login, AccountIdRes.etLoginPassword)
        assertEquals(string(AccountStringRes.account_warn_enter_email), shownText(login, AccountIdRes.tvLoginEmailTips))
        // Text without an @ gets the invalid-address tip, while an empty field gets the
        // enter-email tip.
        type(login, AccountIdRes.etLoginEmail, "no-at-sign")
        focus(login, AccountIdRes.etLoginPassword)
        assertEquals(string(AccountStringRes.account_warn_email_invalid), shownText(login, AccountIdRes.tvLoginEmailTips))
        focus(login, AccountIdRes.etLoginEmail) // leaving the empty password field
        assertEquals(string(AccountStringRes.account_warn_enter_password), shownText(login, AccountIdRes.tvLoginPassWordTips))
        // "short" has five characters and fails the length check, while PASSWORD ("secret123",
        // nine characters) passes it in the other tests.
        type(login, AccountIdRes.etLoginPassword, "short")
        focus(login, AccountIdRes.etLoginEmail)
        assertEquals(string(AccountStringRes.account_warn_password_length), shownText(login, AccountIdRes.tvLoginPassWordTips))
    }
}
