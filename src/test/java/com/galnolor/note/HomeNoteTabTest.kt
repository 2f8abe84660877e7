/*
 * Exercises the home screen's note tab: its empty state, the list of albums and imported PDFs with
 * each row's menu, renaming, and the draggable scan button with its permission explainer. setUp
 * and tearDown both clear stored notes through NoteSteps, and setUp sends each driver log line to
 * log and to stdout. row() finds a list row by its tvName text. menu() opens that row's menu and
 * clicks an item in the newest dialog, running 300 ms after each click. Work done on background
 * tasks is awaited with runUntil or waitFor instead of a fixed delay.
 */
package com.galnolor.note


import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.ankerwork.HomeNavigationActivity
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.ui.fragment.BaseCloudDiskFragment
import com.galnolor.note.viewmodel.NotePDFViewModel
import com.galnolor.device.DeviceSteps
import com.galnolor.start.AppDriver
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HomeNoteTabTest {
    private val driver = AppDriver()
    private val app = RuntimeEnvironment.getApplication()
    private val log = mutableListOf<String>()

    @Before
    fun setUp() {
        NoteSteps.clearNotes()
        driver.log = { log.add(it); println(it) }
    }

    @After
    fun tearDown() {
        AppDriver.reset()
        NoteSteps.clearNotes()
    }

    private fun openNoteTab(): HomeNavigationActivity = NoteSteps.openNoteTab(driver)

    private fun rows(home: HomeNavigationActivity) = home.v<RecyclerView>(R.id.recyclerView)

    private fun row(home: HomeNavigationActivity, name: String): View {
        val list = rows(home)
        // Only the children the RecyclerView has laid out are searched, so first() fails for a row
        // that is not on screen.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName)!!.text == name }
    }

    private fun menu(home: HomeNavigationActivity, name: String, item: Int) {
        row(home, name).findViewById<View>(R.id.imgMenu)!!.performClick()
        driver.run(300)
        ShadowDialog.getLatestDialog().findViewById<View>(item)!!.performClick()
        driver.run(300)
    }

    @Test
    fun noteTabOpensOnItsEmptyState() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = openNoteTab()
        // With storage granted and every note cleared in setUp, only the empty state shows.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.llEmpty)!!.visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.llLocalFile)!!.visibility)
    }

    @Test
    fun noteTabListsAlbumsAndImportedPdfsAndItsMenuSharesAndDeletes() {
        NoteSteps.grant()
        val album = NoteSteps.seedAlbum("Receipts", 2)
        // Manual.pdf gets three A5 pages and sits in the PDF folder, where opening the tab imports
        // it.
        val pdf = File(NoteConstant.pdfPath, "Manual.pdf").apply { parentFile!!.mkdirs() }
        PDDocument().use { doc ->
            repeat(3) { doc.addPage(PDPage(PDRectangle.A5)) }
            // dated 5 * 2^31 ms (about four months) before the album
            doc.documentInformation.modificationDate = Calendar.getInstance().apply { timeInMillis = album.updateTime - (5L shl 31) }
            doc.save(pdf)
        }
        // a PDF with no pages can't be imported: it stays in the cache, and the import still ends with importDone
        val empty = File(NoteConstant.pdfPath, "Empty.pdf").also { PDDocument().use { doc -> doc.save(it) } }

        val home = openNoteTab()
        // single() fails unless the home screen holds exactly one BaseCloudDiskFragment.
        val notes = home.supportFragmentManager.fragments.single { it is BaseCloudDiskFragment<*> }
        // getPdfViewModel is reached by reflection through getDeclaredMethod and isAccessible, so
        // renaming that method breaks this line only at run time.
        val pdfs = BaseCloudDiskFragment::class.java.getDeclaredMethod("getPdfViewModel").apply { isAccessible = true }.invoke(notes) as NotePDFViewModel
        // the PDF's pages are rendered off the main thread: wait for its album, its pages (stored by another task) and
        // the PDF's removal. The list's reload on importDone runs on another IO task than the album's insert and may
        // miss it (the app's code); coming back to the app reloads it
        DeviceSteps.runUntil(driver, 60_000) {
            // runBlocking calls the suspending DAO query inside the wait. The wait passes once a
            // finished album named Manual has three pictures and Manual.pdf is gone.
            kotlinx.coroutines.runBlocking { NoteSteps.dao.findDoneAtlas() }.any { it.name == "Manual" && NoteSteps.pictures(it.id).size == 3 } && !pdf.exists()
        }
        assertTrue(DeviceSteps.runUntil(driver) { pdfs.importDone.value == true })
        // The page-less Empty.pdf is left where it was.
        assertTrue(empty.exists())
        // The home screen's tracked record is paused, stopped, restarted and resumed, which
        // triggers the list's reload.
        driver.screens.single { it.get() === home }.pause().stop().restart().resume()
        driver.run(1000)
        assertEquals(View.VISIBLE, home.v<View>(R.id.llLocalFile).visibility)
        // tvPicNum shows the picture count after an x, so the two seeded pictures read x2.
        assertEquals("x2", row(home, "Receipts").findViewById<TextView>(R.id.tvPicNum)!!.text)
        // the imported PDF became a finished album, page by page, and left the cache folder
        assertEquals("x3", row(home, "Manual").findViewById<TextView>(R.id.tvPicNum)!!.text)
        val imported = kotlinx.coroutines.runBlocking { NoteSteps.dao.findDoneAtlas() }.first { it.name == "Manual" }
        // Three distinct, non-empty files mean each page was rendered to its own picture.
        assertEquals(3, NoteSteps.pictures(imported.id).map { it.curPath }.filter { File(it).length() > 0 }.distinct().size)
        assertFalse(pdf.exists())
        // newest first: the PDF dated long ago sits below today's album
        assertEquals(listOf("Receipts", "Manual"), (0 until rows(home).childCount).map { rows(home).getChildAt(it).findViewById<TextView>(R.id.tvName)!!.text.toString() })

        menu(home, "Receipts", R.id.tvShare)
        // single() fails unless the share produced exactly one ACTION_SEND intent.
        val share = driver.actions.single { it.action == Intent.ACTION_SEND }
        // The shared stream's uri must come from the app's FileProvider authority.
        assertEquals("com.galnolor.ankerwork.fileprovider", (share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))!!.authority)
        menu(home, "Receipts", R.id.tvDelete)
        // The right button of the confirmation dialog performs the delete.
        ShadowDialog.getLatestDialog().findViewById<View>(com.dranetor.lib_ui.R.id.bt_right)!!.performClick()
        driver.run(800)
        // Only Manual is left in the list.
        assertEquals(1, rows(home).childCount)
        // the album, its pages and its folder are removed by three separate tasks
        assertTrue(NoteSteps.waitFor(driver) {
            NoteSteps.dao.findAtlasById(album.id) == null && NoteSteps.pictures(album.id).isEmpty() && !File("${NoteConstant.picturePath}/${album.id}").exists()
        })
    }

    @Test
    fun renameRefusesAnExistingNameAndOneLongerThan20() {
        NoteSteps.grant()
        NoteSteps.seedAlbum("Receipts", 1)
        val other = NoteSteps.seedAlbum("Letters", 1)
        val home = openNoteTab()
        fun rename(name: String): TextView {
            // The rename sheet is a child fragment of one of the screen's fragments, and single()
            // fails unless exactly one is open. rename() types the name, confirms it and returns
            // the sheet's hint view.
            val dialog = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<com.galnolor.note.ui.fragment.NoteRenameSheetDialog>().single()
            dialog.requireView().findViewById<EditText>(R.id.etRename)!!.setText(name)
            dialog.requireView().findViewById<View>(R.id.ivYes)!!.performClick()
            driver.run(500)
            return dialog.tvNickNameSheet
        }
        menu(home, "Letters", R.id.tvRename)
        rename("Receipts")
        // Receipts is already taken, so a toast refuses it.
        assertEquals(app.getString(R.string.note_warn_pdf_name_exist), ShadowToast.getTextOfLatestToast())
        // Twenty one characters is 21 characters, one over the limit, so the sheet's hint shows
        // the length warning.
        val hint = rename("Twenty one characters")
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(app.getString(R.string.note_warn_title_length_20), hint.text)
        // Neither refused name reached the stored album.
        assertEquals("Letters", NoteSteps.dao.findAtlasById(other.id)!!.name)
        rename("Letters 2024")
        // Letters 2024 is unique and 12 characters long. The stored name changes later, so it is
        // awaited with waitFor.
        assertTrue(NoteSteps.waitFor(driver) { NoteSteps.dao.findAtlasById(other.id)!!.name == "Letters 2024" })
        // row() fails if the list does not show the new name.
        row(home, "Letters 2024")
    }

    @Test
    fun scanButtonDragsToASideAndAsksForPermissionsWithAnExplainer() {
        val home = openNoteTab()
        val scan = home.v<View>(R.id.imgScanner)
        val bg = home.v<View>(R.id.clBg)
        // The events have downTime and eventTime 0 and no meta state, and go straight to the
        // button's dispatchTouchEvent.
        fun touch(action: Int, x: Float, y: Float) = scan.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // a drag to the left half snaps the button to the left edge, and does not open the scanner
        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        // The move is half the button's left offset. The assertion then expects the button at the
        // left edge, where its right margin equals the background width minus its own width.
        touch(MotionEvent.ACTION_MOVE, 10f - scan.left / 2, 10f)
        touch(MotionEvent.ACTION_UP, 10f - scan.left / 2, 10f)
        driver.run(300)
        assertEquals(bg.width - scan.width, (scan.layoutParams as ViewGroup.MarginLayoutParams).rightMargin)

        // a tap without camera and storage permissions explains them first
        touch(MotionEvent.ACTION_DOWN, 5f, 5f); touch(MotionEvent.ACTION_UP, 5f, 5f)
        driver.run(300)
        val explainer = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.note_auth_title), explainer.findViewById<TextView>(R.id.tvTitle)!!.text)
        explainer.findViewById<View>(R.id.tvSettings)!!.performClick()
        // The explainer's settings button must request both storage permissions and then the
        // camera, in that order.
        val asked = Shadows.shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // refused: a toast, and no scanner
        NoteSteps.answerPermissions(home, granted = false)
        driver.run(500)
        // A refusal gives a toast, and the home screen stays current.
        assertEquals(app.getString(R.string.note_alert_photo_auth), ShadowToast.getTextOfLatestToast())
        assertTrue(driver.current === home)
        // granted on the next try: the scanner opens
        touch(MotionEvent.ACTION_DOWN, 5f, 5f); touch(MotionEvent.ACTION_UP, 5f, 5f)
        // Permissions are still refused, so the tap shows the explainer again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSettings)!!.performClick()
        NoteSteps.answerPermissions(home, granted = true)
        driver.run(1000)
        assertEquals("NoteScannerActivity", driver.current.javaClass.simpleName)
    }

    @Test
    fun theExplainerRunsTheActionItWasLastOpenedFor() {
        val home = openNoteTab()
        // opened for the cloud list and closed, then opened again by the scan button
        home.v<View>(R.id.rlCloudFile).performClick()
        driver.run(300)
        // The explainer is closed without acting, after being opened for the cloud list.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.imgClose)!!.performClick()
        val scan = home.v<View>(R.id.imgScanner)
        scan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        scan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        driver.run(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSettings)!!.performClick()
        NoteSteps.answerPermissions(home, granted = true)
        driver.run(1000)
        // The scanner opens, not the cloud list, because the explainer runs the action it was last
        // opened for.
        assertEquals("NoteScannerActivity", driver.current.javaClass.simpleName)
    }
}
