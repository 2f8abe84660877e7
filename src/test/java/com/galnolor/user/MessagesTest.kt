/*
 * Drives the home screen's messages tab and the message list screen under Robolectric. Each test
 * seeds messages on the server shared through AppDriver, opens a screen and lets the driver run
 * its clock. It then checks the rendered rows, along with the requests and log events the app sent
 * to the server. Fragments are located by a recursive search through the fragment managers. The
 * server's request log spans the whole JVM, so messageRequests drops the entries recorded before
 * this instance was built. setUp empties the server's messages and routes driver log lines into
 * log, which the click test matches; tearDown restores reachability and resets AppDriver.
 */
package com.galnolor.user

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.galnolor.common.event.EventMessage
import com.galnolor.device.DeviceSteps
import com.galnolor.start.AppDriver
import com.galnolor.user.database.DaoProvider
import com.galnolor.user.ui.fragment.AbsNotificationFragment
import com.galnolor.user.ui.fragment.HomeMessageFragment
import com.galnolor.user.ui.fragment.SystemNotificationFragment
import com.galnolor.user.ui.fragment.TopNotificationFragment
import com.google.android.material.tabs.TabLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The messages tab (Top and System lists) and the message list screen, against the stand-in
 * server's messages.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    /**
     * One server for every test in the JVM, so anything it records or holds outlives this instance
     * unless it is cleared.
     */
    private val server = AppDriver.server
    /**
     * Collects each line the driver reports, such as "ACTION <action> <data>" or "SCREEN <class>",
     * for the navigation checks.
     */
    private val log = mutableListOf<String>()
    /**
     * A picture URL served by the same server, used as the image of picture messages.
     */
    private val img = server.baseUrl() + "img/1.png"
    /**
     * Taken when JUnit builds the instance, before setUp and before any test step; JUnit builds
     * one instance per test, so the offset excludes earlier tests' requests.
     */
    private val seen = server.requests().size

    @Before
    fun setUp() {
        // Seeded messages from earlier tests would otherwise appear in this test's lists and page
        // counts.
        server.clearMessages()
        // Each line is both kept for assertions and printed to the test output.
        driver.log = { log.add(it); println(it) }
    }

    @After
    fun tearDown() {
        // The offline test turns reachability off; the server is shared, so leaving it off would
        // break the next test.
        server.setReachable(true)
        AppDriver.reset()
    }

    /**
     * Holds the visibility carried by the latest MainEventMessage, which the tests read as the
     * home screen's messages dot. It stays null until such an event arrives. Because the
     * subscription is sticky, registering also delivers the last sticky event already posted.
     */
    class MainDot {
        var visible: Int? = null
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        fun on(e: EventMessage) { if (e is EventMessage.MainEventMessage) visible = e.visible }
    }

    /**
     * Depth-first search of the fragment tree: each fragment is tested before its own children,
     * and the first match in fragment order wins. Returns null when nothing in the tree matches.
     */
    private fun <T> find(fm: FragmentManager, cls: Class<T>): T? {
        for (f in fm.fragments) {
            if (cls.isInstance(f)) return cls.cast(f)
            // A match found inside a child manager ends the whole search at once.
            find(f.childFragmentManager, cls)?.let { return it }
        }
        return null
    }

    /** Opens home as the app does (launched first unless already up), then its messages tab. */
    private fun openMessagesTab(launch: Boolean = true): FragmentActivity {
        // With launch true, the app starts and settles first. False reopens home inside the
        // running app, as the offline test does after changing the network.
        if (launch) { driver.launch(); driver.run() }
        driver.navigate("/app/HomeNavigationActivity")
        driver.run(1500)
        // The rbUser button on home switches to the messages tab; each run(1500) gives the page
        // loads time to finish.
        driver.current.findViewById<View>(com.galnolor.ankerwork.R.id.rbUser)!!.performClick()
        driver.run(1500)
        return driver.current as FragmentActivity
    }

    /**
     * Throws when no such fragment is attached, so a missing page fails the test right here.
     */
    private fun <T : Fragment> page(home: FragmentActivity, cls: Class<T>) = find(home.supportFragmentManager, cls)!!
    private fun list(page: Fragment) = page.requireView().findViewById<XRecyclerView>(UserViewIds.rvUserMessage)!!
    private fun rowCount(page: Fragment) = list(page).adapter!!.itemCount
    /**
     * Index 0 is the Top tab and 1 the System tab, as the test that selects tab 1 and sees
     * category 1 shows. Reads the visibility of the new-message dot inside that tab's custom view.
     */
    private fun tabDot(home: FragmentActivity, i: Int) = page(home, HomeMessageFragment::class.java).requireView()
        .findViewById<TabLayout>(UserViewIds.tlNotify)!!.getTabAt(i)!!.customView!!.findViewById<View>(UserViewIds.ivNewNotify)!!.visibility
    /**
     * This instance's message-list request bodies as JSON, in the order they were sent.
     */
    private fun messageRequests() = server.requests().drop(seen).filter { it.path == "/v1/message/get_message" }.map { it.json() }
    /**
     * Every log post carries an "events" array; the arrays are flattened and filtered by name, and
     * posts without one contribute nothing.
     */
    private fun events(name: String) = server.logPosts().flatMap { p -> p.getAsJsonArray("events")?.map { it.asJsonObject } ?: emptyList() }
        .filter { it.get("name")?.asString == name }

    /**
     * Only laid-out children are searched, so the row must be on screen; first throws when none of
     * them shows the text.
     */
    private fun clickRow(rv: XRecyclerView, text: String) =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { driver.texts(it).contains(text) }.performClick()

    /** Scrolls to the end as a user would, which asks for the next page. */
    private fun scrollToEnd(rv: XRecyclerView) {
        // Aims past the last row so the list scrolls all the way to its end, which triggers
        // loading more. The run then lets the page request finish.
        rv.smoothScrollToPosition(rv.adapter!!.itemCount + 1)
        driver.run(1500)
    }

    @Test
    fun tabsShowEachKindOfMessageAndClearTheirDots() {
        // The first argument is the message_category that requests carry (1 system, 2 top). The
        // second becomes the row's view type, and the fifth is a picture URL.
        server.addMessage(1, 1, "Notice", "a system notice", null, null, null)
        server.addMessage(2, 1, "Plain", "a plain text", null, null, null)
        server.addMessage(2, 2, "Picture", "", img, null, null)
        server.addMessage(2, 3, "Both", "a text with a picture", img, null, null)
        // The returned id is kept to find this message among the exposure events.
        val update = server.addMessage(2, 4, "Firmware 2.0", "what is new", img, null, null)
        // Registered before home opens, so the dot changes made while the tab loads are recorded.
        val dot = MainDot().also { EventBus.getDefault().register(it) }
        try {
            val home = openMessagesTab()
            driver.print(home)
            // the Top list asks for the top messages (category 2), 10 a page, and shows each kind with its layout
            assertEquals(listOf(2), messageRequests().map { it.get("message_category").asInt })
            assertEquals(10, messageRequests()[0].getAsJsonObject("pagination").get("page_size").asInt)
            assertTrue(driver.texts(home.window.decorView).containsAll(listOf(
                app.getString(R.string.message_top), app.getString(R.string.message_system))))
            val top = list(page(home, TopNotificationFragment::class.java))
            // Rows come newest first. The four top messages were added with types 1 to 4, so
            // positions 0 to 3 hold view types 4, 3, 2, 1.
            assertEquals(listOf(4, 3, 2, 1), (0 until 4).map { top.adapter!!.getItemViewType(it) })
            assertTrue(driver.texts(top).containsAll(listOf("Firmware 2.0", "what is new", "a text with a picture")))
            // The firmware message is type 4 with a picture, so its update-image view is laid out.
            assertNotNull(top.findViewById<View>(UserViewIds.ivUpdateImage))
            // the visible messages are reported, by their pop-up ids
            assertTrue(DeviceSteps.runUntil(driver) { events("MESSAGE_EXPOSURE").any { it.toString().contains("$update") } })
            // Moves on to the older rows so the Plain and Picture messages get laid out;
            // findViewById only sees laid-out rows.
            top.scrollToPosition(5)
            driver.run(300)
            assertTrue(driver.texts(top).contains("a plain text"))
            // The picture-only message has empty text, so it uses the image-only view.
            assertNotNull(top.findViewById<ImageView>(UserViewIds.ivOnlyImage))
            // the unread system message keeps the System tab's dot (and the home one) on
            assertEquals(View.VISIBLE, tabDot(home, 1))
            // The Top tab is the one being viewed, so its dot is off.
            assertEquals(View.GONE, tabDot(home, 0))
            assertEquals(View.VISIBLE, dot.visible)

            // Selecting tab 1 opens the System list, which sends its own request.
            page(home, HomeMessageFragment::class.java).requireView().findViewById<TabLayout>(UserViewIds.tlNotify)!!.getTabAt(1)!!.select()
            driver.run(1500)
            assertEquals(1, messageRequests().last().get("message_category").asInt)
            assertTrue(driver.texts(list(page(home, SystemNotificationFragment::class.java))).contains("a system notice"))
            // Opening the System list clears both its tab dot and the home dot.
            assertEquals(View.GONE, tabDot(home, 1))
            assertEquals(View.GONE, dot.visible)
        } finally {
            // The default EventBus outlives this test, so the subscriber is removed even when an
            // assertion fails.
            EventBus.getDefault().unregister(dot)
        }
    }

    @Test
    fun aMessageOpensItsRouteWebPageOrApp() {
        // The sixth argument is a route path or app link, and the seventh is a web URL; the App
        // message sets both.
        server.addMessage(2, 1, "Route", "opens a screen", null, "/user/UserNotificationActivity", null)
        server.addMessage(2, 1, "Web", "opens a page", null, null, "https://example.com/news")
        server.addMessage(2, 1, "App", "opens an app", null, "exampleapp://news/1", "https://example.com/app")
        // an app on the phone handles the app link
        val other = ComponentName("com.example.other", "com.example.other.Main")
        // Registers an activity with a VIEW filter for the exampleapp scheme, so resolving that
        // link finds a handler.
        shadowOf(app.packageManager).addActivityIfNotPresent(other)
        shadowOf(app.packageManager).addIntentFilterForActivity(other, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("exampleapp") })
        val rv = list(page(openMessagesTab(), TopNotificationFragment::class.java))
        // Each click is given 1.5 seconds to open its target before the next row is clicked.
        for (text in listOf("opens a page", "opens an app", "opens a screen")) {
            clickRow(rv, text)
            driver.run(1500)
        }
        assertTrue(log.contains("ACTION ${Intent.ACTION_VIEW} https://example.com/news"))
        assertTrue(log.contains("ACTION ${Intent.ACTION_VIEW} exampleapp://news/1"))
        assertTrue(log.contains("SCREEN com.galnolor.user.ui.activity.UserNotificationActivity"))
        // One MESSAGE_CLICK event is expected per clicked row.
        assertTrue(DeviceSteps.runUntil(driver) { events("MESSAGE_CLICK").size == 3 })
    }

    @Test
    fun listsLoadPageByPageAndRefreshFromTheFirst() {
        // 12 messages with the page size of 10 make a full first page and a second page of 2.
        val ids = (1..12).map { server.addMessage(2, 1, "M$it", "message $it", null, null, null) }
        val top = page(openMessagesTab(), TopNotificationFragment::class.java)
        // Only the first page has loaded.
        assertEquals(10, rowCount(top))
        scrollToEnd(list(top))
        // the second page starts after the first 10 and is the last (2 < 10)
        assertEquals(listOf(0, 10), messageRequests().map { it.getAsJsonObject("pagination").get("offset").asInt })
        // The second page is appended to the first: 10 + 2 = 12 rows.
        assertEquals(12, rowCount(top))
        // The second page holds M2 and M1 (newest first), and their exposure carries the ids in
        // that order, comma-joined.
        assertTrue(DeviceSteps.runUntil(driver) { events("MESSAGE_EXPOSURE").any { it.toString().contains("${ids[1]},${ids[0]}") } })
        scrollToEnd(list(top))
        // Reaching the end again sends no third request, because the short second page was the
        // last.
        assertEquals(2, messageRequests().size)
        // pulling down starts again from the first page
        list(top).refresh()
        driver.run(1500)
        assertEquals(0, messageRequests().last().getAsJsonObject("pagination").get("offset").asInt)
        // The refresh replaces the rows with the first page rather than appending it.
        assertEquals(10, rowCount(top))
    }

    @Test
    fun offlineTheTabsShowTheirCacheOrTheNoNetworkViewAndRetryOnlineShowsTheList() {
        // Opening the tab while online stores this message locally, which is what the offline Top
        // list shows later.
        server.addMessage(2, 1, "Kept", "kept for offline", null, null, null)
        openMessagesTab()
        // no system messages were kept
        runBlocking { DaoProvider.getMessageDao().deleteMessageByMessageType(AbsNotificationFragment.TYPE_SYSTEM_NOTIFICATION) }
        // Both the server and the reported network go away, so requests fail and the app sees no
        // connection.
        server.setReachable(false)
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        // Saved so the same network info can be restored for the retry step.
        val online = network.activeNetworkInfo
        shadowOf(network).setActiveNetworkInfo(null)
        val home = openMessagesTab(launch = false)
        driver.print(home)
        assertTrue(driver.texts(list(page(home, TopNotificationFragment::class.java))).contains("kept for offline"))
        val system = page(home, SystemNotificationFragment::class.java).requireView()
        // With no stored system messages, the System page shows its no-network view instead of the
        // list.
        assertEquals(View.VISIBLE, system.findViewById<View>(UserViewIds.icNoNetwork)!!.visibility)
        assertEquals(View.GONE, system.findViewById<View>(UserViewIds.rvUserMessage)!!.visibility)
        assertTrue(driver.texts(system).contains(app.getString(R.string.common_no_network)))

        // back online, Retry loads the first page and shows the list in place of the no-network view
        server.setReachable(true)
        shadowOf(network).setActiveNetworkInfo(online)
        // Added while the app is offline, so after Retry this row can only come from the server.
        server.addMessage(1, 1, "Notice", "a system notice", null, null, null)
        system.findViewById<View>(UserViewIds.ivMessageNetRefresh)!!.performClick()
        driver.run(1500)
        assertEquals(View.GONE, system.findViewById<View>(UserViewIds.icNoNetwork)!!.visibility)
        assertEquals(View.VISIBLE, system.findViewById<View>(UserViewIds.rvUserMessage)!!.visibility)
        assertTrue(driver.texts(system).contains("a system notice"))
    }

    @Test
    fun messageListScreenShowsAllMessagesPageByPageAndOpensLinks() {
        // 1 system, 10 top and 1 news message make 12 in all, so the first page is full and the
        // second adds 2.
        server.addMessage(1, 1, "Notice", "a system notice", null, null, null)
        (1..10).forEach { server.addMessage(2, 1, "M$it", "top message $it", null, null, null) }
        server.addMessage(2, 3, "News", "news with a picture", img, null, "https://example.com/news")
        driver.launch()
        driver.run()
        driver.navigate("/user/UserNotificationActivity") // where a device invite's message link goes
        driver.run()
        val screen = driver.current
        // This screen's list comes from its own layout, R.id.rvHasMessage, not from the tab's list
        // id.
        val rv = screen.findViewById<XRecyclerView>(R.id.rvHasMessage)!!
        // one list of every category, newest first, 10 a page
        assertEquals(0, messageRequests().last().get("message_category").asInt)
        assertEquals(10, rv.adapter!!.itemCount)
        assertTrue(driver.texts(rv).contains("news with a picture"))
        // The newest row is the news message with a picture, so its picture view is laid out.
        assertNotNull(rv.findViewById<View>(UserViewIds.itemPic))
        // The news row's seventh argument was a web URL, so clicking it logs a VIEW action for
        // that URL.
        clickRow(rv, "news with a picture")
        driver.run(500)
        assertTrue(log.contains("ACTION ${Intent.ACTION_VIEW} https://example.com/news"))
        scrollToEnd(rv)
        assertEquals(12, rv.adapter!!.itemCount)
        // The second page was requested with offset 10, right after the first 10 rows.
        assertEquals(10, messageRequests().last().getAsJsonObject("pagination").get("offset").asInt)
    }
}
