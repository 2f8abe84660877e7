/*
 * Robolectric tests for the sign-up screen against AppDriver's server. `fillAndSubmit` types the
 * email and the same password twice, ticks the terms box and waits through `submit` for the reply.
 * The first test reaches sign-up from login: the started intent is recorded and then opened
 * through the driver, and the success dialog's button returns RESULT_OK with the email to the
 * login screen. The second test checks the tips shown for a taken address and for a malformed one.
 */
package com.galnolor.account

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import com.galnolor.account.AccountSteps.PASSWORD
import com.galnolor.account.AccountSteps.email
import com.galnolor.account.AccountSteps.click
import com.galnolor.account.AccountSteps.shownText
import com.galnolor.account.AccountSteps.string
import com.galnolor.account.AccountSteps.type
import com.galnolor.account.ui.activity.AccountSignUpActivity
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountSignUpTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    private val server = AppDriver.server

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Reuses one screen across calls: every field is typed again, so a second call replaces the
     * first call's values.
     */
    private fun fillAndSubmit(signUp: AccountSignUpActivity, email: String) {
        type(signUp, AccountIdRes.etSignUpEmail, email)
        type(signUp, AccountIdRes.etSignUpPassword, PASSWORD)
        type(signUp, AccountIdRes.etSignUpCheckPassword, PASSWORD)
        // The terms view is cast to CheckBox and ticked directly, with no click.
        signUp.findViewById<CheckBox>(AccountIdRes.tvSignUpTermsPolicy)!!.isChecked = true
        AccountSteps.submit(signUp, AccountIdRes.btSignUp)
    }

    @Test
    fun signUpFromLoginRegistersAndHandsTheEmailBack() {
        val login = AccountSteps.startToLogin(driver)
        click(login, AccountIdRes.tvLoginSignUp)
        // Robolectric only records the intent the click started, so the driver opens it as a real
        // activity on the next line.
        val started = AccountSteps.nextStarted()!!
        assertEquals(AccountSignUpActivity::class.java.name, started.component!!.className)
        val signUp = driver.open<AccountSignUpActivity>(started)
        val email = email("cleo")
        fillAndSubmit(signUp, email)
        // The body of the last register request, so earlier sign-ups in the server's log are
        // ignored.
        val post = server.requests().last { it.path == "/v1/user/register" }.json()
        assertEquals("POST", server.requests().last { it.path == "/v1/user/register" }.method)
        assertEquals(email.substringBefore('@'), post.get("nick_name").asString)
        // Only the key's presence is checked, not its value.
        assertTrue(post.has("promo_email"))
        assertNotNull(server.account(email))
        // the success dialog's button returns the email to the login screen
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.galnolor.ankerwork.R.id.bt_single)!!.performClick()
        // The dialog button sets RESULT_OK on the sign-up activity before it closes.
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        driver.run(500) // sign-up closes, login gets its result and resumes
        assertTrue(driver.current === login)
        // The email comes back into the login field through the activity result.
        assertEquals(email, login.findViewById<EditText>(AccountIdRes.etLoginEmail)!!.text.toString())
    }

    @Test
    fun registeredOrInvalidEmailShowsItsMessage() {
        val taken = email("dan")
        server.addAccount(taken, PASSWORD, "Dan")
        val signUp = driver.open<AccountSignUpActivity>(Intent(app, AccountSignUpActivity::class.java))
        fillAndSubmit(signUp, taken) // 1002
        // Code 1002 for an address that already exists shows the registered tip under the email
        // field.
        assertEquals(string(R.string.account_warn_email_registered), shownText(signUp, AccountIdRes.tvSignUpEmailTips))
        fillAndSubmit(signUp, "not-an-email") // 400
        assertEquals(string(R.string.account_warn_email_invalid), shownText(signUp, AccountIdRes.tvSignUpEmailTips))
        // Neither refusal closes the sign-up screen.
        assertFalse(signUp.isFinishing)
    }
}
