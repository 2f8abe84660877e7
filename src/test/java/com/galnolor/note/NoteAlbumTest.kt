/*
 * Tests an album opened from the note tab's first row: reordering its pages by drag, deleting a
 * selected page, asking the scanner for more pages, building and sharing its PDF, and saving and
 * sharing a collage. setUp empties the store and each test seeds a single album, so openAlbum can
 * treat the first row as that album. The app stores its changes on separate tasks, so checks of
 * stored state poll with NoteSteps.waitFor while the driver runs.
 */
package com.galnolor.note

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.widget.CommonTitleBar
import com.galnolor.note.adapter.NotePictureAdapter
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.ui.activity.NoteAtlasActivity
import com.galnolor.note.ui.activity.NoteCollageActivity
import com.galnolor.note.ui.activity.NotePDFEditActivity
import com.galnolor.note.ui.activity.NotePDFViewActivity
import com.galnolor.note.ui.activity.NoteScannerActivity
import com.galnolor.start.AppDriver
import com.tom_roush.pdfbox.pdmodel.PDDocument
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** An album opened from the note tab: its page grid and batch actions, its PDF, its collage. */
@RunWith(RobolectricTestRunner::class)
class NoteAlbumTest {
    private val driver = AppDriver()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = NoteSteps.clearNotes()

    @After
    fun tearDown() {
        // Reset comes before the notes are cleared, and setUp clears them again, so a failed test
        // leaves no album for the next one.
        AppDriver.reset()
        NoteSteps.clearNotes()
    }

    /**
     * Grants permissions, opens the note tab and taps row 0, which must be the seeded album. The
     * title check fails at once if another screen or album opened.
     */
    private fun openAlbum(album: AtlasModel): NoteAtlasActivity {
        NoteSteps.grant()
        val home = NoteSteps.openNoteTab(driver)
        home.v<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        driver.run(1000)
        return (driver.current as NoteAtlasActivity).also { assertEquals(album.name, it.v<TextView>(R.id.tvCenter).text) }
    }

    /**
     * Clicks [button] and runs the driver for 1500 before reading the current screen. The cast to
     * T is unchecked, so a wrong screen shows up as a ClassCastException where the caller uses the
     * result as T, not here.
     */
    private fun <T> open(from: NoteAtlasActivity, button: Int): T {
        from.v<View>(button).performClick()
        driver.run(1500)
        @Suppress("UNCHECKED_CAST")
        return driver.current as T
    }

    @Test
    fun albumSortsByDragDeletesSelectedPagesAndAddsPhotos() {
        val album = NoteSteps.seedAlbum("Trip", 3)
        val first = NoteSteps.pictures(album.id).first()
        val screen = openAlbum(album)
        val grid = screen.v<RecyclerView>(R.id.rvPic)
        // Three seeded pages give three cells; the drag below needs positions 0 and 1 to be laid
        // out.
        assertEquals(3, grid.childCount)

        // select mode: drag the first page onto the second, as the long-press drag does
        screen.v<View>(R.id.imgRight).performClick()
        driver.run(300)
        // These calls follow ItemTouchHelper's own drag order: select with ACTION_STATE_DRAG,
        // onMove to accept, onMoved to apply, clearView to end. Moving position 0 onto 1 turns
        // pages A, B, C into B, A, C.
        val drag = (grid.adapter as NotePictureAdapter).draggableModule.itemTouchHelperCallback
        val held = grid.findViewHolderForAdapterPosition(0)!!
        drag.onSelectedChanged(held, ItemTouchHelper.ACTION_STATE_DRAG)
        val target = grid.findViewHolderForAdapterPosition(1)!!
        assertTrue(drag.onMove(grid, held, target))
        drag.onMoved(grid, held, 0, target, 1, 0, 0)
        drag.clearView(grid, held)
        driver.run(500)
        // the pages' order and the album's cover are stored by separate tasks
        assertTrue(NoteSteps.waitFor(driver) {
            NoteSteps.pictures(album.id).let { it[1].id == first.id && it[0].curPath == NoteSteps.dao.findAtlasById(album.id)!!.coverPath }
        })
        // sorted is B, A, C here, so sorted[0] is the page deleted next.
        val sorted = NoteSteps.pictures(album.id)

        // delete the page now first
        grid.getChildAt(0).performClick()
        screen.v<View>(R.id.tvDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.dranetor.lib_ui.R.id.bt_right)!!.performClick()
        driver.run(500)
        assertEquals(app.getString(R.string.note_toast_image_deleted), ShadowToast.getTextOfLatestToast())
        // After B is deleted the stored ids must be A then C, B's picture file must be gone, and
        // the album's count must fall from 3 to 2.
        assertTrue(NoteSteps.waitFor(driver) {
            NoteSteps.pictures(album.id).map { it.id } == listOf(first.id, sorted[2].id) && !File(sorted[0].curPath).exists() &&
                NoteSteps.dao.findAtlasById(album.id)!!.pictureNum == 2
        })

        // back out of select mode; "add" opens the scanner for the 18 pages still free
        screen.v<View>(R.id.imgLeft).performClick()
        // Two pages remain at this point, and the scanner must receive the add flag, 18 as the
        // most it may add, and this album's id.
        val scanner = open<NoteScannerActivity>(screen, R.id.tvAdd)
        assertTrue(scanner.intent.getBooleanExtra("PDF_SCANNER_IS_ADD_INTENT_KEY", false))
        assertEquals(18, scanner.intent.getIntExtra("PDF_SCANNER_IS_ADD_MAX_INTENT_KEY", 0))
        assertEquals(album.id, scanner.intent.getLongExtra("PDF_SCANNER_AID_INTENT_KEY", 0))
    }

    @Test
    fun pdfHasOneA4PagePerPictureAndIsShared() {
        val album = NoteSteps.seedAlbum("Invoice", 2)
        val preview = open<NotePDFViewActivity>(openAlbum(album), R.id.tvPDF)
        // Two seeded pages give two rows in the preview.
        assertEquals(2, preview.v<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        preview.v<View>(R.id.tvShare).performClick()
        val pdf = File(NoteConstant.sharePdfPath, "Invoice.pdf")
        // A recorded launch means the share ran, so the PDF is read only after it has been
        // written.
        NoteSteps.waitFor(driver) { driver.actions.isNotEmpty() }
        // Every page must be A4 within 0.01, whatever the picture's own size, and the document
        // title must be the album name.
        PDDocument.load(pdf).use { doc ->
            assertEquals(2, doc.numberOfPages)
            doc.pages.forEach {
                assertEquals(PDRectangle.A4.width, it.mediaBox.width, 0.01f)
                assertEquals(PDRectangle.A4.height, it.mediaBox.height, 0.01f)
            }
            assertEquals("Invoice", doc.documentInformation.title)
        }
        // single fails unless exactly one ACTION_SEND was recorded; its stream URI must name the
        // same file.
        val share = driver.actions.single { it.action == Intent.ACTION_SEND }
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("/Invoice.pdf"))
    }

    @Test
    fun aPdfSharedAfterAnEditHasTheEditedPages() {
        val album = NoteSteps.seedAlbum("Invoice", 2)
        val screen = openAlbum(album)
        // The first share writes Invoice.pdf with two pages; the later share must overwrite it at
        // the same path.
        open<NotePDFViewActivity>(screen, R.id.tvPDF).v<View>(R.id.tvShare).performClick()
        NoteSteps.waitFor(driver) { driver.actions.isNotEmpty() }
        driver.current.finish()
        driver.run(500)
        // the first page deleted on the edit screen, and saved
        screen.v<RecyclerView>(R.id.rvPic).getChildAt(0).performClick()
        driver.run(1000)
        val edit = driver.current as NotePDFEditActivity
        edit.v<View>(R.id.tvDelete).performClick()
        edit.v<CommonTitleBar>(R.id.titleBar).imgRight.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSave)!!.performClick()
        // Saving opens a new album screen, so the wait looks for an album screen other than
        // screen.
        NoteSteps.waitFor(driver) { driver.current is NoteAtlasActivity && driver.current !== screen }
        open<NotePDFViewActivity>(driver.current as NoteAtlasActivity, R.id.tvPDF).v<View>(R.id.tvShare).performClick()
        // A second recorded launch means the second share ran; the file at the same path must now
        // hold one page.
        NoteSteps.waitFor(driver) { driver.actions.size == 2 }
        PDDocument.load(File(NoteConstant.sharePdfPath, "Invoice.pdf")).use { assertEquals(1, it.numberOfPages) }
    }

    @Test
    fun collageStacksThePagesIntoOneGalleryPictureAndSharesIt() {
        val album = NoteSteps.seedAlbum("Notes", 2)
        // The collage must be as tall as the pages together: two 900-pixel pages give 1800.
        val heights = NoteSteps.pictures(album.id).sumOf { BitmapFactory.decodeFile(it.curPath).height }
        val collage = open<NoteCollageActivity>(openAlbum(album), R.id.tvCollage)
        collage.v<View>(R.id.tvSave).performClick()
        NoteSteps.waitFor(driver) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.note_save_long_picture_success), ShadowToast.getTextOfLatestToast())
        // Takes the first row the media store returns, which is the collage only while this test
        // inserts no other image.
        val saved = app.contentResolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf("_data"), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        val picture = BitmapFactory.decodeFile(saved)
        // A width of 600 and the summed height mean the pages are stacked top to bottom with no
        // gap or overlap.
        assertEquals(600, picture.width)
        assertEquals(heights, picture.height)
        // y = 0.9f moves the lightness check down the picture, into the part drawn from the second
        // page.
        assertTrue(NoteSteps.isLight(saved, y = 0.9f))

        collage.v<View>(R.id.tvShare).performClick()
        driver.run(500)
        val share = driver.actions.single { it.action == Intent.ACTION_SEND }
        // The shared stream must be the same file that was saved to the gallery.
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith(File(saved).name))
    }
}
