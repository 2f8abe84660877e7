/*
 * Exercises the screens behind the home drawer's Settings, About and Help rows under Robolectric,
 * using AppDriver and its shared server. It also covers the language, policy, live chat, phone and
 * feedback screens reached from them. fromDrawer brings the app home, either as a newly created
 * logged-in account or as a guest. It opens the drawer, taps a row and returns the activity shown
 * afterwards. Tests act through clicks, synthetic touches, pressed switches or a WebView's
 * JavaScript bridge, then check views, toasts, dialogs, preferences and the requests or feedback
 * the server recorded. Web pages are checked by the URL last loaded into the screen's first
 * WebView.
 */
package com.galnolor.user

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.account.AccountIdRes
import com.galnolor.account.AccountSteps
import com.galnolor.account.AccountSteps.click
import com.galnolor.account.AccountSteps.type
import com.galnolor.account.AccountSteps.waitFor
import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.utils.PackageUtils
import com.galnolor.common.utils.Preference
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.webview.JsCallInterface
import com.galnolor.start.AppDriver
import com.galnolor.user.adapter.FbChooseDeviceAdapter
import com.galnolor.user.ui.activity.UserAboutPolicyActivity
import com.galnolor.user.ui.activity.UserFbDeviceChooseActivity
import com.galnolor.user.ui.activity.UserFeedBackActivity
import com.galnolor.user.ui.activity.UserHelpActivity
import com.galnolor.user.ui.activity.UserLanguageActivity
import com.galnolor.user.ui.activity.UserPhoneActivity
import com.galnolor.user.ui.activity.UserSettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The pages behind the drawer's Settings, About and Help rows. */
@RunWith(RobolectricTestRunner::class)
class UserPagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    private val server = AppDriver.server

    @After
    fun tearDown() = AppDriver.reset()

    /** Goes home (logged in as a new account when [nick] is given, else as a guest), opens the drawer, taps [row]. */
    private fun fromDrawer(row: Int, nick: String? = null): Activity {
        // A nickname means a fresh server account with that name, logged in through the login
        // screen, which leads to home.
        if (nick != null) {
            val email = AccountSteps.email(nick)
            server.addAccount(email, AccountSteps.PASSWORD, nick)
            val login = AccountSteps.startToLogin(driver)
            type(login, AccountIdRes.etLoginEmail, email)
            type(login, AccountIdRes.etLoginPassword, AccountSteps.PASSWORD)
            click(login, AccountIdRes.btLogin)
        } else {
            // As a guest: start the app, give the start 2.5 seconds, then go straight home.
            driver.launch()
            driver.run(2500)
            driver.navigate(AccountSteps.HOME)
        }
        driver.run()
        // tvIcon opens the drawer, whose rows are then clickable.
        click(driver.current, com.galnolor.ankerwork.R.id.tvIcon)
        driver.run(500)
        click(driver.current, row)
        // run returns the activity in front once the clock has run, here the screen the row
        // opened.
        return driver.run(1500)
    }

    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)!!

    /**
     * Searches the view tree depth-first and returns the first WebView it meets, or null when
     * there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    private fun loadedUrl(activity: Activity): String? {
        // The WebView may appear after the activity does, so this waits for it before asking the
        // shadow for the last loaded URL, which is null if nothing loaded.
        waitFor { webView(activity.window.decorView) != null }
        return shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl
    }

    /** A finger's tap: unlike performClick, a view that is not clickable ignores it. */
    private fun tap(view: View) {
        // Down and up share one timestamp and the point (1, 1) inside the view, so the view's own
        // touch handling decides whether a click happens.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        driver.run(500)
    }

    /** Presses a switch as a finger does (the listeners act only on pressed switches). */
    private fun press(activity: Activity, id: Int) {
        // Pressed is cleared again after the click, so the switch does not stay in the pressed
        // state for later checks.
        activity.findViewById<Switch>(id)!!.apply { isPressed = true; performClick(); isPressed = false }
        driver.run(1000)
    }

    @Test
    fun settingsLoadTheSwitchesAndSaveBothFlags() {
        // Taken before login, so the window includes the settings load that follows it.
        val seen = server.requests().size
        val settings = fromDrawer(UserViewIds.llUserSetting, "sam") as UserSettingActivity
        // Exactly one settings load was sent, and it carried a non-empty token, so it was made as
        // the logged-in user.
        assertTrue(server.requests().drop(seen).single { it.path == "/v1/user/user_setting" }.header("token")!!.isNotEmpty())
        // With nothing changed, the server reports push on and promotional email off.
        assertTrue(settings.findViewById<Switch>(UserViewIds.settingPushSwitch)!!.isChecked)
        assertFalse(settings.findViewById<Switch>(UserViewIds.settingEmailSwitch)!!.isChecked)
        press(settings, UserViewIds.settingEmailSwitch)
        // single also proves that pressing one switch sent exactly one update.
        val put = server.requests().drop(seen).single { it.path == "/v1/user/user_setting/up" }
        assertEquals("PUT", put.method)
        // Both flags go in every update, so push keeps its true value while email turns on.
        assertEquals(true, put.json().get("push").asBoolean)
        assertEquals(true, put.json().get("promo_email").asBoolean)
        // The email flag is also stored locally under keyMenuSettingEmail.
        assertTrue(SpUtil.getBoolean(app, "keyMenuSettingEmail", false))
    }

    @Test
    fun settingsEmailNeedsALoginAndIsHiddenInTheChinaArea() {
        driver.launch()
        driver.run(2500)
        // Taken after the start, so only requests from the settings screen count.
        val seen = server.requests().size
        driver.navigate("/user/UserSettingActivity")
        val guest = driver.run(1000)
        // For a guest, the email row is dimmed to alpha 0.3.
        assertEquals(0.3f, guest.findViewById<View>(UserViewIds.llSettingEmailNotification)!!.alpha)
        press(guest, UserViewIds.settingEmailSwitch)
        // The switch stays off, and a toast asks the guest to log in.
        assertFalse(guest.findViewById<Switch>(UserViewIds.settingEmailSwitch)!!.isChecked)
        assertEquals(app.getString(R.string.account_login_tip), ShadowToast.getTextOfLatestToast())
        // No settings load or update was sent for a guest.
        assertFalse(server.requests().drop(seen).any { it.path.startsWith("/v1/user/user_setting") })
        // The delegate reads and writes the area model stored under this key, with an empty model
        // as the default.
        var area by Preference("user_key_change_area_model", ChangeAreaDataModel())
        // Assigning back through the delegate is what stores the changed model.
        area = area.apply { abbrName = "CN" }
        driver.navigate("/user/UserSettingActivity")
        // With area CN, the reopened settings screen hides the email row entirely.
        assertEquals(View.GONE, driver.run(1000).findViewById<View>(UserViewIds.llSettingEmailNotification)!!.visibility)
    }

    @Test
    fun languageChoiceIsSavedAppliedAndSentWithLaterRequestsAndKeptByTheNextStart() {
        val settings = fromDrawer(UserViewIds.llUserSetting, "lea") // the first session logs in
        click(settings, UserViewIds.llSettingLanguage)
        var language = driver.run(1000) as UserLanguageActivity
        var list = rows(language, UserViewIds.rvLanguageItem)
        // The language list has 12 entries.
        assertEquals(12, list.adapter!!.itemCount)
        // The function reads the variable list, so after list is reassigned for the second
        // language screen it checks that screen.
        fun selected(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(UserViewIds.ivLanguageSelected)!!.visibility
        assertEquals(View.VISIBLE, selected(1)) // English, the device's language
        // Position 2 is French; the click saves and applies it at once.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // French
        driver.run(500)
        assertEquals(View.VISIBLE, selected(2))
        assertEquals(View.INVISIBLE, selected(1))
        assertEquals("fr", SpUtil.getString(app, "languageKey", ""))
        // The settings activity left behind the language screen already uses the French locale.
        assertEquals("fr", settings.resources.configuration.locale.language)
        click(language, UserViewIds.imgLeft) // back to settings
        // Back returns to the very same settings instance.
        assertEquals(settings, driver.run(500))
        val seen = server.requests().size
        // Any later request carries the language; pressing push sends a settings update to check
        // it.
        press(settings, UserViewIds.settingPushSwitch)
        assertEquals("fr", server.requests().drop(seen).single { it.path == "/v1/user/user_setting/up" }.header("language"))
        // the next start keeps French
        driver.launch()
        // A new start reads the saved key, so the first activity already runs in French.
        assertEquals("fr", driver.run(2500).resources.configuration.locale.language)
        driver.navigate("/user/UserLanguageActivity")
        language = driver.run(1000) as UserLanguageActivity
        list = rows(language, UserViewIds.rvLanguageItem)
        assertEquals(View.VISIBLE, selected(2))
    }

    @Test
    fun aboutShowsTheVersionOpensTermsAndOnTheSixthTapTheEnvironment() {
        val about = fromDrawer(UserViewIds.llUserAbout, "abe") // the first session logs in
        val version = app.packageManager.getPackageInfo(app.packageName, 0)
        // The text is "Version " followed by the versionName from PackageManager.
        assertEquals("Version ${version.versionName}", about.findViewById<TextView>(UserViewIds.tvAboutVersion)!!.text.toString())
        // Clears the login toast, so the check below sees only toasts from these taps.
        ShadowToast.reset() // the login's
        // Five taps on the icon do nothing visible.
        repeat(5) { click(about, UserViewIds.ivAppIcon) }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        click(about, UserViewIds.ivAppIcon)
        // The sixth tap shows a toast made of the version name, a fixed label, the version code
        // and a fixed suffix.
        assertEquals("${version.versionName}-Online环境-${PackageUtils.getVersionCode(app)}-20220118173251", ShadowToast.getTextOfLatestToast())
        click(about, UserViewIds.tvAboutTermsOfUse)
        // The terms row opens a screen that loads the policy in a WebView.
        val terms = driver.run(1500)
        // the policy URL the app saved in Room at the start
        assertEquals(server.webUrl() + "policy/agreement", loadedUrl(terms))
    }

    @Test
    fun termsAndPolicyUrlsComeFromTheSavedUrlElseRoomElseTheDefaultPath() {
        // a first start: no policy in Room yet (the database outlives each test's Application)
        runBlocking { AnkerWorkDatabase.getDatabase().getPolicyDao().deleteAllPolicyModel() }
        // Opens the screen directly, with no app start, so no policy is saved or stored in Room.
        val first = driver.open<UserAboutPolicyActivity>(Intent(app, UserAboutPolicyActivity::class.java))
        driver.run(1000) // no start yet: nothing saved, no policy in Room
        val url = loadedUrl(first)!!
        // With nothing saved, the URL falls back to the claim path on the base URL with language
        // en.
        assertEquals(server.baseUrl() + "/anker/claim?language=en", url)
        // Fetches the fallback URL to show that the server really serves that page.
        assertTrue(URL(url).readText().contains("<h1>claim</h1>"))
        driver.launch() // the start saves the server's policies in Room
        driver.run(2500)
        driver.navigate("/user/UserAboutPolicyActivity")
        // After a start, the policy URL from Room wins over the fallback.
        assertEquals(server.webUrl() + "policy/claim", loadedUrl(driver.run(1000)))
        // The delegate reads and writes the string preference named claim.
        var saved by Preference("claim", "")
        saved = server.webUrl() + "policy/claim?saved"
        driver.navigate("/user/UserAboutPolicyActivity")
        // A saved URL wins over the one in Room.
        assertEquals(server.webUrl() + "policy/claim?saved", loadedUrl(driver.run(1000)))
    }

    @Test
    fun helpLoadsThePageAndANotHelpfulAnswerOffersFeedback() {
        // Opened as a guest; no account is needed.
        val help = fromDrawer(UserViewIds.llUserHelp) as UserHelpActivity
        assertEquals(server.webUrl() + "help/", loadedUrl(help))
        // a product's FAQ page shows the user-manual button; the help page hides it
        val web = webView(help.window.decorView)!!
        // Calls the client's onPageFinished directly, as if a product's FAQ page had finished
        // loading.
        shadowOf(web).webViewClient.onPageFinished(web, server.webUrl() + "help/?product_code=A3301&product_name=A3301")
        assertEquals(View.VISIBLE, help.findViewById<View>(com.galnolor.ankerwork.R.id.tvRight)!!.visibility)
        shadowOf(web).webViewClient.onPageFinished(web, server.webUrl() + "help/")
        assertEquals(View.GONE, help.findViewById<View>(com.galnolor.ankerwork.R.id.tvRight)!!.visibility)
        // The page's bridge is registered under the JavaScript name android.
        val bridge = shadowOf(web).getJavascriptInterface("android") as JsCallInterface
        // A FaqStatus with event 1 shows no dialog.
        bridge.jsCallAndroidArgs("FaqStatus:{\"event\":1,\"product\":\"A3301\",\"click\":true}")
        driver.run(300)
        assertEquals(null, ShadowDialog.getLatestDialog())
        // A FaqStatus with event 2 shows the alert that offers feedback.
        bridge.jsCallAndroidArgs("FaqStatus:{\"event\":2,\"product\":\"A3301\",\"click\":true}")
        driver.run(300)
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(driver.texts(dialog.window!!.decorView).contains(app.getString(R.string.mine_help_alert_msg)))
        // The dialog's right button opens the feedback screen.
        dialog.findViewById<View>(com.galnolor.ankerwork.R.id.bt_right)!!.performClick()
        assertTrue(driver.run(1000) is UserFeedBackActivity)
    }

    @Test
    fun liveChatOpensTheChatPageOnTheStandInWithTheAccountParameters() {
        // A guest session, so the URL should say the user is not logged in.
        driver.launch()
        driver.run(2500)
        driver.navigate("/user/UserLiveChatActivity")
        val url = loadedUrl(driver.run(1000))!!
        // The URL starts with fixed app, OS and country parameters, followed by the app version.
        assertTrue(url, url.startsWith(server.webUrl() + "livechat/live_chat.html?appType=DeskApp&osType=andriod&country=US&AppVersion="))
        assertTrue(url, url.endsWith("&isLogin=false"))
        // Loads the page to show that the server greets the user as a guest.
        assertTrue(URL(url).readText().contains("Hello guest"))
    }

    @Test
    fun phoneListDialsTheTappedNumber() {
        val help = fromDrawer(UserViewIds.llUserHelp)
        click(help, UserViewIds.tvHelpPhone)
        val phone = driver.run(1000) as UserPhoneActivity
        val list = rows(phone, UserViewIds.rvPhone)
        // The screen lists the numbers from this string array.
        val numbers = app.resources.getStringArray(R.array.phone_array_phone)
        assertEquals(numbers.size, list.adapter!!.itemCount)
        // Taps the second row, so the dial must use numbers[1].
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The next started intent is the dial; nothing is placed as a call.
        val dial = AccountSteps.nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${numbers[1]}", dial.dataString)
    }

    @Test
    fun feedbackWithAChosenDeviceIsSent() {
        // nanoTime makes the name unique, so indexOf finds this test's product even though earlier
        // products are still on the server.
        val product = "Speaker ${System.nanoTime()}" // the server's products outlive each test
        server.addProduct("A3305", product, "speakers")
        val help = fromDrawer(UserViewIds.llUserHelp, "fay")
        click(help, UserViewIds.tvHelpFeedback)
        val feedback = driver.run(1000) as UserFeedBackActivity
        val device = feedback.findViewById<TextView>(UserViewIds.tvFeedbackSelectDevice)!!
        // Before a device is chosen, the field shows Other.
        assertEquals(app.getString(R.string.common_other), device.text.toString())
        device.performClick()
        val chooser = driver.run(1000) as UserFbDeviceChooseActivity
        val list = rows(chooser, UserViewIds.user_fb_recyclerview)
        // Names are read from the adapter, not from the views, so rows that are not laid out count
        // too.
        val names = (0 until list.adapter!!.itemCount).map { (list.adapter as FbChooseDeviceAdapter).getItem(it).name }
        // Other is always offered first in the chooser.
        assertEquals(app.getString(R.string.common_other), names[0])
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so the list
        // scrolls there first.
        list.scrollToPosition(names.indexOf(product))
        driver.run(100)
        list.findViewHolderForAdapterPosition(names.indexOf(product))!!.itemView.performClick()
        assertEquals(feedback, driver.run(500)) // the driver hands the chooser's result back
        // The chooser was started for a result with request code 3003.
        assertEquals(3003, shadowOf(feedback).nextStartedActivityForResult.requestCode)
        assertEquals(product, device.text.toString())
        type(feedback, UserViewIds.etFeedbackContent, "The speaker hums")
        // Submit is tapped rather than clicked, so it is pressed the way a finger would.
        tap(feedback.findViewById(com.galnolor.ankerwork.R.id.tvRight)!!)
        // The server keeps every feedback in order; the last one is this test's.
        val sentFeedback = server.feedbacks().last()
        assertEquals("The speaker hums", sentFeedback.get("comment").asString)
        // The sent uid matches the account found by the sent email.
        assertEquals(server.account(sentFeedback.get("email").asString)!!.get("uid").asString, sentFeedback.get("uid").asString)
        assertEquals("A3305", sentFeedback.get("product_code").asString)
        // US is the region the user is in.
        assertEquals("US", sentFeedback.get("user_region").asString)
        // A successful send closes the screen.
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun feedbackRefusesAnEmptyCommentOrABadEmail() {
        // As a guest, so the email field is the one the user types into.
        driver.launch()
        driver.run(2500)
        driver.navigate("/user/UserFeedBackActivity")
        val feedback = driver.run(1000)
        val submit = feedback.findViewById<TextView>(com.galnolor.ankerwork.R.id.tvRight)!!
        // Types both fields and taps submit. Refused means the server got no new feedback and the
        // screen is still open.
        fun refused(content: String, email: String): Boolean {
            type(feedback, UserViewIds.etFeedbackContent, content)
            type(feedback, UserViewIds.etFeedbackEmail, email)
            val before = server.feedbacks().size
            tap(submit)
            return server.feedbacks().size == before && !feedback.isFinishing
        }
        // An empty comment is refused even with a good email.
        assertTrue(refused("", "ana@example.com"))
        // An email with no dot after the @ is refused.
        assertTrue(refused("It hums", "ana@example"))
        // An email with no @ is refused.
        assertTrue(refused("It hums", "ana.example.com"))
        // A valid pair is accepted and closes the screen, so this case has to come last.
        assertFalse(refused("It hums", "ana@example.com"))
    }
}
