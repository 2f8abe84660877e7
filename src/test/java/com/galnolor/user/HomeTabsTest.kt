package com.galnolor.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galnolor.common.event.EventMessage
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.start.AppDriver
import com.galnolor.user.ui.fragment.HomeMessageFragment
import com.galnolor.user.ui.fragment.HomeUserFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The drawer's "Me" menu and the messages tab, each in the frame the home screen gives it
 * (HomeNavigationActivity adds them to its leftFragment / flFragment frames).
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    class Frame : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.galnolor.ankerwork.R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = FRAME })
        }
    }

    class MainDot {
        var visible: Int? = null
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        fun on(e: EventMessage) { if (e is EventMessage.MainEventMessage) visible = e.visible }
    }

    private fun <F : Fragment> host(fragment: F): Frame {
        val frame = driver.open<Frame>(Intent(app, Frame::class.java))
        frame.supportFragmentManager.beginTransaction().add(FRAME, fragment).commitNow()
        driver.run(1500)
        return frame
    }

    @Test
    fun meMenuShowsTheAccountAndOpensItsRows() {
        AccountUtils2.saveAccount(app, "ana@example.com", "secret123", "token-1")
        AccountUtils2.saveNickName(app, "ana")
        val me = HomeUserFragment.newInstance()
        val frame = host(me)
        val texts = driver.texts(frame.window.decorView)
        assertTrue(texts.containsAll(listOf("ana", "ana@example.com", "A")))
        assertFalse(texts.contains(app.getString(R.string.account_log_in)))
        // each row goes to its route; screens not built yet take ARouter's lost-route path
        for (id in listOf(UserViewIds.llUserProfile2, UserViewIds.llUserMyDevice, UserViewIds.llUserSetting,
                UserViewIds.llUserAbout, UserViewIds.llUserHelp)) {
            frame.findViewById<View>(id)!!.performClick()
        }
        driver.run(500)
        assertFalse(frame.isFinishing)
        // each row click is reported to the statistics server by BaseFragment
        val names = AppDriver.server.logPosts().flatMap { p -> p.getAsJsonArray("events").map { it.asJsonObject.get("name").asString } }
        assertTrue(names.containsAll(listOf("ME_PROFILE", "ME_MY_DEVICES", "ME_SET", "ME_ABOUT", "ME_HELP")))
    }

    @Test
    fun meMenuLoggedOutOffersLogin() {
        val frame = host(HomeUserFragment.newInstance())
        assertTrue(driver.texts(frame.window.decorView).contains(app.getString(R.string.account_log_in)))
        frame.findViewById<View>(UserViewIds.flUserIcon)!!.performClick()
        driver.run(500)
        assertFalse(frame.isFinishing)
    }

    @Test
    fun messagesTabLoadsTheFirstPageAndClearsTheDot() {
        val server = AppDriver.server
        server.addMessage(1, "Update", "first message for category 1")
        server.addMessage(2, "News", "first message for category 2")
        val dot = MainDot().also { EventBus.getDefault().register(it) }
        try {
            val seen = server.requests().size
            val frame = host(HomeMessageFragment())
            val request = server.requests().drop(seen).first { it.path == "/v1/message/get_message" }
            assertEquals("POST", request.method)
            val category = request.json().get("message_category").asInt
            assertEquals(10, request.json().getAsJsonObject("pagination").get("page_size").asInt)
            // the first tab lists the page the server sent for the category it asked for
            assertTrue(driver.texts(frame.window.decorView).contains("first message for category $category"))
            // the tab titles are the two message lists
            assertTrue(driver.texts(frame.window.decorView).containsAll(listOf(
                app.getString(R.string.message_top), app.getString(R.string.message_system))))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // no tab shows an unread dot, so the home "messages" dot is sent hidden
            assertEquals(View.GONE, dot.visible)
        } finally {
            EventBus.getDefault().unregister(dot)
        }
    }

    companion object {
        const val FRAME = 0x7f7f0001
    }
}
