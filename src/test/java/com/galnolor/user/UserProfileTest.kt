/*
 * Covers the profile screen reached from the drawer and the nickname, log-out, change-password and
 * delete-account flows behind it, under Robolectric with AppDriver and its shared server.
 * openProfile creates the account, records the server's request count in seen and logs in. It
 * keeps home and opens the drawer's profile row, so requests counts only this test's calls to a
 * path. Password tests fill the three fields through submit, and the delete test passes two
 * dialogs through confirm. Tests then check the server's account record, the stored token, and
 * which activities are finishing or in front.
 */
package com.galnolor.user

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.galnolor.account.AccountIdRes
import com.galnolor.account.AccountSteps
import com.galnolor.account.AccountSteps.PASSWORD
import com.galnolor.account.AccountSteps.click
import com.galnolor.account.AccountSteps.focus
import com.galnolor.account.AccountSteps.shownText
import com.galnolor.account.AccountSteps.string
import com.galnolor.account.AccountSteps.type
import com.galnolor.account.AccountSteps.waitFor
import com.galnolor.account.ui.activity.AccountForgotPsdActivity
import com.galnolor.account.ui.activity.AccountLoginActivity
import com.galnolor.ankerwork.HomeNavigationActivity
import com.galnolor.common.ui.fragment.ConfirmDialogFragment
import com.galnolor.common.utils.AccountUtils
import com.galnolor.start.AppDriver
import com.galnolor.user.ui.activity.UserChangePsdActivity
import com.galnolor.user.ui.activity.UserDeleteAccountActivity
import com.galnolor.user.ui.activity.UserProfileActivity
import com.galnolor.user.ui.fragment.UserNickNameSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The drawer's profile row: profile, nickname, log out, change password, delete account. */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    private val server = AppDriver.server
    /**
     * Every test uses the same address, built from pat, and openProfile adds the account on the
     * server.
     */
    private val email = AccountSteps.email("pat")
    /**
     * Set by openProfile to the home activity shown after login, which later tests compare and
     * read views from.
     */
    private lateinit var home: Activity
    /**
     * Set by openProfile just before login, so the login's own requests are counted.
     */
    private var seen = 0

    @After
    fun tearDown() = AppDriver.reset()

    /** Logs in from the start, opens the drawer and its profile row. */
    private fun openProfile(): UserProfileActivity {
        server.addAccount(email, PASSWORD, "Pat")
        seen = server.requests().size
        logIn(AccountSteps.startToLogin(driver))
        // After login, home is in front.
        home = driver.current
        click(home, com.galnolor.ankerwork.R.id.tvIcon)
        driver.run(1000)
        // The drawer's profile row opens the profile screen.
        click(home, UserViewIds.llUserProfile2)
        driver.run(1000)
        return driver.current as UserProfileActivity
    }

    private fun logIn(login: AccountLoginActivity) {
        type(login, AccountIdRes.etLoginEmail, email)
        type(login, AccountIdRes.etLoginPassword, PASSWORD)
        click(login, AccountIdRes.btLogin)
        driver.run()
    }

    private fun openChangePsd(): UserChangePsdActivity {
        click(openProfile(), UserViewIds.llProfileChangePsd)
        driver.run(1000)
        return driver.current as UserChangePsdActivity
    }

    /** This test's requests to [path] (the server is the JVM's). */
    private fun requests(path: String) = server.requests().drop(seen).count { it.path == "/v1/$path" }

    /** Fills the three fields, leaving each so it runs its check, and presses done. */
    private fun submit(screen: Activity, old: String, new: String, check: String) {
        type(screen, UserViewIds.etChangePsdOldPsd, old)
        type(screen, UserViewIds.etChangePsdNewPsd, new)
        type(screen, UserViewIds.etChangePsdCheckPsd, check)
        // Focusing the first field again moves focus off the confirm field, so its check runs too.
        focus(screen, UserViewIds.etChangePsdOldPsd)
        val done = screen.findViewById<View>(UserViewIds.btChangePsdDone)!!
        // When the done button is not clickable, nothing is sent and the test goes on to read the
        // tips.
        if (done.isClickable) done.performClick()
        driver.run(1000)
    }

    private fun confirm(screen: UserDeleteAccountActivity) {
        // Fails if no confirm dialog becomes resumed before waitFor gives up.
        assertTrue(waitFor { screen.supportFragmentManager.fragments.any { it is ConfirmDialogFragment && it.isResumed } })
        // The last one is taken, since an earlier confirm dialog can still be in the manager.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().last()
        dialog.requireView().findViewById<View>(UserViewIds.st_positive)!!.performClick()
    }

    @Test
    fun profileShowsTheAccountAndOpensItsRows() {
        val profile = openProfile()
        assertEquals("Pat", shownText(profile, UserViewIds.tvProfileNickName))
        assertEquals(email, shownText(profile, UserViewIds.tvProfileEmail))
        click(profile, UserViewIds.llProfileChangePsd)
        driver.run(1000)
        assertTrue(driver.current is UserChangePsdActivity)
        click(driver.current, UserViewIds.imgLeft)
        driver.run(1000)
        // Back from the change screen returns to the very same profile instance.
        assertTrue(driver.current === profile)
        click(profile, UserViewIds.llProfileDeleteAccount)
        driver.run(1000)
        assertTrue(driver.current is UserDeleteAccountActivity)
    }

    @Test
    fun nickNameSheetSavesTheNameOnTheServerProfileAndDrawer() {
        val profile = openProfile()
        click(profile, UserViewIds.llProfileNickName)
        driver.run(500)
        // single also proves the tap opened exactly one sheet.
        val sheet = profile.supportFragmentManager.fragments.filterIsInstance<UserNickNameSheetDialog>().single()
        assertEquals("Pat", sheet.mEditText.text.toString())
        // A name made only of spaces is refused: the tip shows and nothing is sent.
        sheet.mEditText.setText("  ")
        sheet.requireView().findViewById<View>(UserViewIds.ivNickNameSheetYes)!!.performClick()
        assertEquals(View.VISIBLE, sheet.tvNickNameSheet.visibility)
        assertEquals(0, requests("user/up_user_info"))
        sheet.mEditText.setText("Bea")
        sheet.requireView().findViewById<View>(UserViewIds.ivNickNameSheetYes)!!.performClick()
        driver.run(1000)
        // The new name reaches the server, the profile and the drawer on home.
        assertEquals("Bea", server.account(email)!!.get("nick_name").asString)
        assertEquals("Bea", shownText(profile, UserViewIds.tvProfileNickName))
        assertEquals("Bea", home.findViewById<TextView>(UserViewIds.tvUserNickName)!!.text.toString())
        // Saving dismisses the sheet.
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun logOutEndsTheSessionClearsTheAccountAndTheNextLoginReturnsToTheSameHome() {
        val profile = openProfile()
        click(profile, UserViewIds.btProfileLogout)
        driver.run(1000)
        // Exactly one logout request was sent.
        assertEquals(1, requests("user/logout"))
        // The stored token and email become empty strings, not missing values.
        assertEquals("", AccountUtils.getToken(app))
        assertEquals("", AccountUtils.getEmail(app))
        assertTrue(profile.isFinishing)
        // Log out leaves the login screen in front, and the same account logs in again.
        logIn(driver.current as AccountLoginActivity)
        // Each entry in screens is read with get(), and only the home activities are kept.
        val homes = driver.screens.map { it.get() }.filterIsInstance<HomeNavigationActivity>()
        // Logging back in reuses the original home, with no second one created.
        assertEquals(listOf(home), homes)
        assertTrue(driver.current === home)
        assertEquals("Pat", home.findViewById<TextView>(UserViewIds.tvUserNickName)!!.text.toString())
    }

    @Test
    fun changePasswordSavesTheNewOneAndItsLinkOpensForgotPassword() {
        val change = openChangePsd()
        // The old password is right, and the new one is entered twice the same.
        submit(change, PASSWORD, "newsecret", "newsecret")
        assertEquals("newsecret", server.account(email)!!.get("password").asString)
        // The password is not kept in the account preferences.
        assertFalse(app.getSharedPreferences("account_file_name", 0).contains("key_account_password"))
        // The change screen closes, leaving the profile in front for the next click.
        assertTrue(change.isFinishing)
        click(driver.current, UserViewIds.llProfileChangePsd)
        driver.run(1000)
        // The forgot-password link opens the account module's forgot-password screen.
        click(driver.current, UserViewIds.tvChangePsdForgotPsd)
        driver.run(1000)
        assertTrue(driver.current is AccountForgotPsdActivity)
    }

    @Test
    fun deleteAccountAfterTheDoubleCheckRemovesItAndOpensLogin() {
        val profile = openProfile()
        click(profile, UserViewIds.llProfileDeleteAccount)
        driver.run(1000)
        val delete = driver.current as UserDeleteAccountActivity
        assertEquals(email, shownText(delete, UserViewIds.tvDeleteAccountEmail))
        click(delete, UserViewIds.btDeleteAccount)
        // First dialog: the delete request is sent only after this confirmation.
        confirm(delete) // "Delete your account?"
        // Waits for the delete request before the second dialog is confirmed.
        assertTrue(waitFor { requests("user/destroy") == 1 })
        confirm(delete) // "Your account has been deleted."
        driver.run(1000)
        // The account is gone from the server, and the stored token is cleared.
        assertNull(server.account(email))
        assertEquals("", AccountUtils.getToken(app))
        assertTrue(delete.isFinishing && profile.isFinishing) // profile closes on event 501
        assertTrue(driver.current is AccountLoginActivity)
        // The drawer is the fragment in home's leftFragment container.
        val drawer = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(com.galnolor.ankerwork.R.id.leftFragment)!!.requireView()
        assertTrue(driver.texts(drawer).contains(string(R.string.account_log_in))) // home took event 501
    }

    @Test
    fun changePasswordChecksLengthMatchAndTheOldPassword() {
        val change = openChangePsd()
        // "short" has 5 characters, which fails the length check, so the length tip shows.
        submit(change, PASSWORD, "short", "short")
        assertEquals(string(R.string.account_warn_password_length), shownText(change, UserViewIds.tvChangePsdNewPsdTips))
        // The two new entries differ, so the mismatch tip shows.
        submit(change, PASSWORD, "newsecret", "othersecret")
        assertEquals(string(R.string.account_warn_password_disagree), shownText(change, UserViewIds.tvChangePsdCheckPsdTips))
        // Neither failed check sent a request.
        assertEquals(0, requests("user/password/change"))
        // A wrong old password passes the local checks, so one request is sent and the server
        // refuses it.
        submit(change, "wrongsecret", "newsecret", "newsecret")
        assertEquals(1, requests("user/password/change"))
        assertEquals(string(R.string.account_warn_old_error), shownText(change, UserViewIds.tvChangePsdOldPsdTips))
        // The server still holds the original password, and the screen stays open.
        assertEquals(PASSWORD, server.account(email)!!.get("password").asString)
        assertTrue(!change.isFinishing)
    }
}
