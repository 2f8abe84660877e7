/*
 * Drives the A3510 equalizer through the home panel's Equalizer row and the EQ, custom EQ and EQ
 * settings screens. Each test checks the bands and index the StandInDevice receives and the custom
 * EQs kept in the Room DAO. One test logs in against AppDriver.server first, so home merges the
 * account's EQs with the headset's curve and the editor posts to the server's device/eq path. The
 * DAO is emptied before each test, the RecyclerView helpers lay lists out by hand so their view
 * holders exist, and the last test calls A3510DeviceManager's band conversions and encoding
 * directly.
 */
package com.galnolor.device

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.account.AccountIdRes
import com.galnolor.account.AccountSteps
import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.device.bluetooth.a3510.A3510DeviceManager
import com.galnolor.device.bluetooth.a3510.CommandTable
import com.galnolor.device.model.eq.EQInfoWithCustomValues
import com.galnolor.device.model.eq.EQWaveValueBean
import com.galnolor.device.ui.activity.a3510.DeviceA3510CustomEQActivity
import com.galnolor.device.ui.activity.a3510.DeviceA3510EQActivity
import com.galnolor.device.ui.activity.a3510.DeviceA3510EQSettingActivity
import com.galnolor.device.ui.fragment.a3510.DeviceA3510Fragment
import com.galnolor.start.AppDriver
import com.galnolor.stub.device.StandInDevice
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The headset's equalizer: presets and custom EQs chosen on the EQ screen and sent to the headset,
 * custom EQs made, renamed and deleted (kept in Room, synced with the account when logged in), the
 * band encoding, and home's merge of the account's EQs with the headset's own curve.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceA3510EqTest {
    private val driver = AppDriver()
    private val dao = AnkerWorkDatabase.getDatabase().getCustomEQDao()

    @Before
    fun noCustomEqs() = runBlocking { dao.deleteList(dao.selectAll("A3510")) } // Room outlives a test

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Fails the test at once if the driver gives up before done holds.
     */
    private fun until(done: () -> Boolean) = assertTrue(DeviceSteps.runUntil(driver, done = done))
    /**
     * Reads the stored custom EQs for A3510 on the test thread.
     */
    private fun saved() = runBlocking { dao.selectAll("A3510") }
    private fun panel() = DeviceSteps.find(DeviceSteps.tab(driver).childFragmentManager, DeviceA3510Fragment::class.java)!!.requireView()
    private fun bands(d: StandInDevice) = (0 until 8).map { d.values["eqBand$it"] }

    /** Home's Equalizer row, then the row [id] of the EQ screen. */
    private fun eqScreen(): DeviceA3510EQActivity {
        // Only opens the EQ screen from home's Equalizer row; choosing a row is left to the
        // caller.
        panel().findViewById<View>(ViewIds.tvEqualizerLay)!!.performClick()
        driver.run(800, 50)
        return driver.current as DeviceA3510EQActivity
    }

    private fun RecyclerView.tapRow(position: Int) {
        // A RecyclerView that is not attached to a window creates no rows until measured and laid
        // out; the tall frame makes every row exist, otherwise findViewHolderForAdapterPosition
        // returns null.
        measure(0, 0); layout(0, 0, 1080, 2400)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The custom EQ list's add button (the adapter's header). */
    private fun RecyclerView.tapAdd() {
        measure(0, 0); layout(0, 0, 1080, 200)
        (findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
    }

    private fun confirm(text: String? = null) {
        // Whatever dialog opened last is the one answered.
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // When text is given it goes into the name field before the positive button is clicked;
        // without it, the dialog is only confirmed.
        text?.let { dialog.findViewById<EditText>(R.id.etNickNameSheet)!!.setText(it) }
        dialog.findViewById<View>(R.id.st_positive)!!.performClick()
        driver.run(500, 50)
    }

    @Test
    fun aPresetGoesToTheHeadsetAndHomeShowsItsName() {
        val d = DeviceSteps.connected(driver, "A3510")
        val eq = eqScreen()
        // Row 5 of the preset list is Rock, as the band check and home's label below show.
        eq.findViewById<RecyclerView>(R.id.defEqRecyclerview)!!.tapRow(5)
        until { d.values["eqIndex"] == 5 }
        assertEquals(CommandTable.eqPresetRock.map { (it * 10).toInt() }, bands(d))
        eq.onBackPressed()
        driver.run(800, 50)
        assertEquals("Rock", panel().findViewById<TextView>(ViewIds.tvEqualizerSign)!!.text.toString())
    }

    @Test
    fun loggedOutCustomEqsAreMadeResetRenamedAndDeletedOnThePhone() {
        val d = DeviceSteps.connected(driver, "A3510")
        eqScreen().findViewById<View>(R.id.imgCustomSelect)!!.performClick() // custom: sent, then the editor
        driver.run(800, 50)
        val custom = driver.current as DeviceA3510CustomEQActivity
        // When logged out, the custom screen first shows a login prompt, which is dismissed.
        assertTrue(driver.texts((ShadowDialog.getLatestDialog() as Dialog).window!!.decorView).contains("Log in to keep your custom EQs in your account."))
        ShadowDialog.getLatestDialog().dismiss()
        until { saved().size == 1 && d.values["eqIndex"] == 0xFEFE } // the default one, sent to the headset

        val list = custom.findViewById<RecyclerView>(R.id.rvCustomEQ)!!
        list.tapAdd()
        confirm("Desk")
        // The new EQ joins the default one, both stored; the names are sorted so their stored
        // order does not matter.
        until { saved().map { it.name }.sorted() == listOf("Custom", "Desk") }
        custom.findViewById<View>(R.id.tvReset)!!.performClick()
        confirm()
        // Once confirmed, the reset sends all eight bands as zero.
        until { bands(d).all { it == 0 } }

        custom.findViewById<View>(R.id.imgEdit)!!.performClick()
        driver.run(800, 50)
        val settings = driver.current as DeviceA3510EQSettingActivity
        val rows = settings.findViewById<RecyclerView>(R.id.rvEQs)!!
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2400)
        // Of the first two rows, the one named "Custom" is the default made earlier, and its
        // position is kept for the rename and the delete.
        val older = (0 until 2).first { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvName)!!.text == "Custom" }
        rows.findViewHolderForAdapterPosition(older)!!.itemView.findViewById<View>(R.id.imgEdit)!!.performClick()
        confirm("Office")
        until { saved().any { it.name == "Office" } }
        // The same position is deleted after the rename, so "Office" goes and only "Desk" is left
        // stored.
        rows.findViewHolderForAdapterPosition(older)!!.itemView.findViewById<View>(R.id.imgDelete)!!.performClick()
        confirm()
        until { saved().map { it.name } == listOf("Desk") }
    }

    @Test
    fun renameOpensWithTheNameAsTheFieldKeepsIt() {
        // a name the field would not take, as one kept in the account can be
        runBlocking { dao.insertAll(listOf(CustomEQDBModel(id = "1", name = "Desk.1", product_code = "A3510", eq = ArrayList(List(8) { 0f })))) }
        DeviceSteps.connected(driver, "A3510")
        eqScreen().findViewById<View>(R.id.imgCustomSelect)!!.performClick()
        driver.run(800, 50)
        (driver.current as DeviceA3510CustomEQActivity).findViewById<View>(R.id.imgEdit)!!.performClick()
        driver.run(800, 50)
        val rows = (driver.current as DeviceA3510EQSettingActivity).findViewById<RecyclerView>(R.id.rvEQs)!!
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2400)
        // Every row is collected so the one named "Desk.1" is found wherever the list puts it.
        val desk = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tvName)!!.text == "Desk.1" }
        desk.findViewById<View>(R.id.imgEdit)!!.performClick()
        driver.run(300)
        // The rename field opens as "Desk1": the stored name without its dot.
        assertEquals("Desk1", (ShadowDialog.getLatestDialog() as Dialog).findViewById<EditText>(R.id.etNickNameSheet)!!.text.toString())
    }

    @Test
    fun loggedInHomeMergesTheHeadsetsCurveAndTheEditorSyncsWithTheAccount() {
        val email = AccountSteps.email("eq")
        val uid = AppDriver.server.addAccount(email, AccountSteps.PASSWORD, "Eq")
        // The account's own custom EQ "Desk" has flat bands and an id built from the user id.
        AppDriver.server.addEq(email, "A3510", JsonParser.parseString("""{"id":"${uid}1","name":"Desk","product_code":"A3510",
            "user_id":"$uid","selected_time":1,"index_sort":1,"eq":[0,0,0,0,0,0,0,0]}""").asJsonObject)
        AnkerWorkDatabase.getDatabase().getConnectedDeviceDao().apply { deleteAll(selectAll()) }
        val login = AccountSteps.startToLogin(driver)
        AccountSteps.type(login, AccountIdRes.etLoginEmail, email)
        AccountSteps.type(login, AccountIdRes.etLoginPassword, AccountSteps.PASSWORD)
        AccountSteps.click(login, AccountIdRes.btLogin)
        driver.run(1500)
        // the headset holds a custom curve the account lacks: home keeps both and uploads the curve
        DeviceSteps.connect(driver, "A3510") { values["eqIndex"] = 0xFEFE; values["eqBand0"] = 35 }
        // Home keeps the account's "Desk" and adds the headset's curve as "Custom".
        until { saved().map { it.name }.sorted() == listOf("Custom", "Desk") }
        // eqBand0 holds ten times the gain, so 35 is uploaded as 3.5.
        until { posts().any { it.contains("3.5") } }
        assertEquals("Custom", panel().findViewById<TextView>(ViewIds.tvEqualizerSign)!!.text.toString())

        eqScreen().findViewById<View>(R.id.imgCustomSelect)!!.performClick()
        driver.run(800, 50)
        val custom = driver.current as DeviceA3510CustomEQActivity
        until { custom.findViewById<RecyclerView>(R.id.rvCustomEQ)!!.adapter!!.itemCount == 3 } // the account's two + add
        custom.findViewById<RecyclerView>(R.id.rvCustomEQ)!!.tapAdd()
        confirm("Travel")
        until { saved().any { it.name == "Travel" } }
        custom.onBackPressed() // leaving uploads the stored list again (the add's own upload may read it before the insert lands)
        until { posts().any { it.contains("Travel") } }
    }

    /**
     * The bodies of every POST whose path ends in device/eq, in request order.
     */
    private fun posts() = AppDriver.server.requests().filter { it.method == "POST" && it.path.endsWith("device/eq") }.map { it.body }

    @Test
    fun bandsAreSentAsTenthsOfADbAbove12AndReadBack() {
        val manager = A3510DeviceManager.getInstance("A3510")
        // re maps a gain to its byte as (dB + 12) × 10, giving -12 → 0, 0.5 → 125 and 13.5 → 255,
        // and rePostions reverses it.
        assertEquals(0f, manager.re(-12f))
        assertEquals(125f, manager.re(0.5f))
        assertEquals(255f, manager.re(13.5f))
        assertEquals(-12f, manager.rePostions(0))
        assertEquals(0.5f, manager.rePostions(125))
        assertEquals(13.5f, manager.rePostions(255))
        // 0xFEFE is the index these tests give a custom EQ, sent here with eight custom gains.
        val eq = EQInfoWithCustomValues().apply { eqIndex = 0xFEFE; customValues = EQWaveValueBean(floatArrayOf(-12f, -6f, 0f, 1.5f, 3f, 6f, 9f, 12f)) }
        val d = DeviceSteps.connected(driver, "A3510")
        manager.sendEqValues(eq)
        until { d.received.any { it.group == 2 && it.id == 0x81 } }
        // The payload is the index fe fe, then one byte per band by (dB + 12) × 10: -12 → 00, -6 →
        // 3c, 0 → 78, 1.5 → 87, 3 → 96, 6 → b4, 9 → d2, 12 → f0.
        assertEquals("fefe003c788796b4d2f0", d.received.last { it.group == 2 }.payload.joinToString("") { "%02x".format(it) })
    }
}
