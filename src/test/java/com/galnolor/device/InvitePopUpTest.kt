/*
 * Checks the rating and invite pop-ups that follow a device connection. shown() stores how many
 * times the app was opened before, has PopUpSteps offer a pop-up of the given type for the model,
 * connects the device and waits up to 8000 ms for a dialog of type T. requests() and answered()
 * only count server requests made after this test instance was built. answered() lists the
 * button_value of each change_pop_state report, in the order they were sent. Where a click leaves
 * the app, the tests check the data of the last intent the driver recorded.
 */
package com.galnolor.device

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galnolor.common.utils.SpUtil
import com.galnolor.device.constant.DeviceConstants
import com.galnolor.device.dialog.EnjoyDialog
import com.galnolor.device.dialog.HelpDialog
import com.galnolor.device.dialog.ImageInviteDialog
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The rating and invite pop-ups after a device connects: asked for (pop_up/is_need) only from
 * the app's third open on, shown after the server's delay, each answer reported
 * (pop_up/change_pop_state); "enjoy" goes to the store's review, "not really" to feedback.
 */
@RunWith(RobolectricTestRunner::class)
class InvitePopUpTest {
    private val app = RuntimeEnvironment.getApplication()
    private val driver = AppDriver()
    /**
     * This is the server's request count at construction. requests() drops that many first, so
     * requests from earlier tests are not counted.
     */
    private val seen = AppDriver.server.requests().size

    @After
    fun tearDown() = AppDriver.reset()

    private fun requests(path: String) = AppDriver.server.requests().drop(seen).filter { it.path == "/v1/$path" }

    /** The app was opened [before] times already; a device of [model] connects with a pop-up of [type] offered. */
    private inline fun <reified T : Dialog> shown(model: String, type: String?, before: Int = 2): T? {
        SpUtil.putInt(app, DeviceConstants.appOpenKey, before)
        // A null type offers nothing, for the test that expects no pop-up request.
        if (type != null) PopUpSteps.offer(model, type)
        DeviceSteps.connected(driver, model)
        DeviceSteps.runUntil(driver, 8000) { ShadowDialog.getLatestDialog() is T }
        return ShadowDialog.getLatestDialog() as? T
    }

    private fun answered() = requests("pop_up/change_pop_state").map { it.json().get("button_value").asString }

    @Test
    fun enjoyGoesToTheStoreReview() {
        val dialog = shown<EnjoyDialog>("A3301", "app_invite")!!
        assertEquals("Enjoying AnkerWork?", dialog.findViewById<TextView>(ViewIds.tv_device_enjoy_tips)!!.text.toString())
        dialog.findViewById<View>(ViewIds.tv_device_enjoy_tips_yes)!!.performClick()
        driver.run(1000)
        // There is only one report, value 2, which is the Yes! button of PopUpSteps.appInvite.
        assertEquals(listOf("2"), answered())
        // no Play services here: the code's fallback opens the store page
        assertEquals("market://details?id=${app.packageName}", driver.actions.last().dataString)
    }

    @Test
    fun notReallyAsksForFeedback() {
        val dialog = shown<EnjoyDialog>("A3302", "app_invite")!!
        dialog.findViewById<View>(ViewIds.tv_device_enjoy_tips_no)!!.performClick()
        driver.run(500)
        val help = ShadowDialog.getLatestDialog() as HelpDialog
        assertEquals("Tell us what we can do better?", help.findViewById<TextView>(ViewIds.tv_device_enjoy_help)!!.text.toString())
        help.findViewById<View>(ViewIds.tv_device_enjoy_help_yes)!!.performClick()
        driver.run(1000)
        assertFalse(help.isShowing)
        // There are two reports in click order: 3 from Not really, then 5 from Feedback on the
        // follow-up dialog.
        assertEquals(listOf("3", "5"), answered())
    }

    @Test
    fun amazonInviteOpensItsLink() {
        val dialog = shown<Dialog>("A3305", "amazon_invite")!!
        // This pop-up's buttons are found by position rather than id. The content root's first
        // child holds the layout, its third child is the button row, and the row's second child is
        // Go.
        val buttons = (dialog.window!!.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(2) as ViewGroup
        assertEquals("Go", (buttons.getChildAt(1) as TextView).text.toString())
        buttons.getChildAt(1).performClick()
        driver.run(1000)
        assertEquals(PopUpSteps.WEB, driver.actions.last().dataString)
        assertEquals(listOf("amazon_later"), answered()) // an accept reports the first button's value
    }

    @Test
    fun imageInviteKeepsThePicturesShapeAndOpensItsLink() {
        val dialog = shown<ImageInviteDialog>("A3510", "img")!!
        val window = dialog.window!!.attributes
        // The height follows the picture's 400/300 ratio from the window width. For example, a
        // window 900 px wide must be 1200 px tall.
        assertEquals((window.width * (400 * 1.0f / 300)).toInt(), window.height) // the 300x400 picture stays taller than wide
        dialog.findViewById<View>(ViewIds.contentImg)!!.performClick()
        driver.run(1000)
        assertEquals(PopUpSteps.WEB, driver.actions.last().dataString)
        // A tap on the picture reports comomon_popup_image_event, spelled as it stands.
        assertEquals(listOf("comomon_popup_image_event"), answered())
    }

    @Test
    fun beforeTheThirdOpenNothingIsAsked() {
        // With one earlier open the count becomes 2, below three. No is_need request is made, and
        // no EnjoyDialog appears within 8000 ms.
        assertEquals(null, shown<EnjoyDialog>("A3301", null, before = 1))
        assertEquals(2, SpUtil.getInt(app, DeviceConstants.appOpenKey, 0))
        assertTrue(requests("pop_up/is_need").isEmpty())
    }
}
