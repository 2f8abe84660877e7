package com.galnolor.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.account.ui.activity.AccountLoginActivity
import com.galnolor.ankerwork.GDPRActivity
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.CompleteState
import com.galnolor.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the account tests share: reaching the login screen from the start, typing, waiting, going home. */
object AccountSteps {
    const val HOME = "/app/HomeNavigationActivity"
    const val PASSWORD = "secret123"

    /** An address no earlier test registered on the JVM-wide stand-in server. */
    fun email(name: String) = "$name.${System.nanoTime()}@example.com"

    /** First start: Welcome -> GDPR, accepted; second start: Welcome -> login (the app's needGotoLogin). */
    fun startToLogin(driver: AppDriver): AccountLoginActivity {
        driver.launch()
        driver.run(2500)
        (driver.current as GDPRActivity).findViewById<View>(com.galnolor.ankerwork.R.id.tips_yes)!!.performClick()
        driver.launch()
        driver.run(2500)
        return driver.current as AccountLoginActivity
    }

    /** Runs the main looper (and so the answers of background calls) until [done] or [millis] pass. */
    fun waitFor(millis: Long = 4000, done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        var clock = 0L
        while (clock < millis) {
            looper.idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
            clock += 20
        }
        return done()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id)!!.apply { requestFocus(); setText(text) }
    }

    /** Moves the focus to [id], so the field that had it runs its leave-the-field check. */
    fun focus(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.requestFocus()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
    }

    /**
     * Presses [id] and returns once the screen's view model has handled the reply to the request it sends: the
     * reply comes back on another thread than the request reaches the server.
     */
    fun submit(screen: BaseVMActivity<*>, id: Int) {
        val state = screen.getViewModel().state
        waitFor(30_000) { state.value.let { it == null || it is CompleteState } } // a field check left running
        click(screen, id)
        assertTrue(waitFor(30_000) { state.value is CompleteState })
    }

    fun shownText(activity: Activity, id: Int): String? =
        activity.findViewById<TextView>(id)!!.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun homeBuilt(): Boolean = try {
        LogisticsCenter.completion(ARouter.getInstance().build(HOME)); true
    } catch (e: NoRouteFoundException) {
        false
    }

    /**
     * The app went to the home route: the started intent is home's when home is in the build; without it
     * ARouter drops the lost route and nothing else is started.
     */
    fun assertWentHome() {
        val next = nextStarted()
        if (homeBuilt()) assertEquals("com.galnolor.ankerwork.HomeNavigationActivity", next?.component?.className)
        else assertNull(next)
    }
}
