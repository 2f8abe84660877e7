/*
 * Tests the PDF edit screen and its crop, filter, rotate and sort editors. The screen is reached
 * either from a seeded album's page grid or from the scanner continuing an unfinished scan. Each
 * test drives one editor to its confirm button, then polls the stored pictures, because settings
 * and new picture files are written on separate tasks. Pages are compared by originPath and
 * curPath: an edited page gets a new curPath, while an untouched one keeps its origin.
 */
package com.galnolor.note

import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.widget.CommonTitleBar
import com.galnolor.note.adapter.PDFSortAdapter
import com.galnolor.note.cropper.CropOverlayView
import com.galnolor.note.ui.activity.NoteAtlasActivity
import com.galnolor.note.ui.activity.NotePDFCropActivity
import com.galnolor.note.ui.activity.NotePDFEditActivity
import com.galnolor.note.ui.activity.NotePDFFilterActivity
import com.galnolor.note.ui.activity.NotePDFRotateActivity
import com.galnolor.note.ui.activity.NotePDFSortActivity
import com.galnolor.note.ui.activity.NoteScannerActivity
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The PDF edit screen, from the scanner or the album, and its editors. */
@RunWith(RobolectricTestRunner::class)
class NoteEditTest {
    private val driver = AppDriver()

    @Before
    fun setUp() = NoteSteps.clearNotes()

    @After
    fun tearDown() {
        AppDriver.reset()
        NoteSteps.clearNotes()
    }

    /** Album → page [index] → the edit screen. */
    private fun openEdit(album: AtlasModel, index: Int = 0): NotePDFEditActivity {
        // The album must be the note tab's row 0. The label is 1-based over the album's count, so
        // index 0 of a 2-page album must read "1/2".
        NoteSteps.grant()
        NoteSteps.openNoteTab(driver).v<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        driver.run(1000)
        (driver.current as NoteAtlasActivity).v<RecyclerView>(R.id.rvPic).getChildAt(index).performClick()
        driver.run(1000)
        return (driver.current as NotePDFEditActivity).also {
            assertEquals("${index + 1}/${album.pictureNum}", it.v<TextView>(R.id.tvPage).text.toString())
        }
    }

    /**
     * Runs the driver for [millis], then polls for a screen of type T. The wait's outcome is not
     * asserted, so a screen that never appears fails at the cast instead.
     */
    private inline fun <reified T> tap(view: View, millis: Long = 1500): T {
        view.performClick()
        driver.run(millis)
        NoteSteps.waitFor(driver) { driver.current is T }
        return driver.current as T
    }

    /**
     * Re-reads the stored pages on every call, so each check sees what is stored now.
     */
    private fun page(album: AtlasModel, index: Int) = NoteSteps.pictures(album.id)[index]

    /** Each edit stores its setting and its new picture on separate tasks: waits until [done] holds for what is stored. */
    private fun stored(done: () -> Boolean) = assertTrue(NoteSteps.waitFor(driver, done = done))

    /** The scanner offers to go on with the unfinished scan: yes, then its pages on the edit screen. */
    private fun continueScan(): NotePDFEditActivity {
        NoteSteps.grant()
        driver.launch()
        driver.run(1000)
        driver.navigate("/note/NoteScannerActivity")
        driver.run(1000)
        // The dialog's right button accepts continuing. The pages then load, and only then does
        // tvPhotoSize become visible.
        ShadowDialog.getLatestDialog().findViewById<View>(com.dranetor.lib_ui.R.id.bt_right)!!.performClick()
        val scanner = driver.current as NoteScannerActivity
        NoteSteps.waitFor(driver) { scanner.v<View>(R.id.tvPhotoSize).visibility == View.VISIBLE } // the pages load off the main thread
        return tap(scanner.v(R.id.rlPhotoList))
    }

    @Test
    fun scannedPagesGetAPhotoAndAreSavedWithTheSettingsAsAnAlbum() {
        // done = false seeds an unfinished album of 2 pages, which the scanner offers to continue.
        val scan = NoteSteps.seedAlbum("", 2, done = false)
        var edit = continueScan()
        assertEquals("1/2", edit.v<TextView>(R.id.tvPage).text.toString())

        // add a photo: the strip's "+" → take a photo in the scanner
        val strip = edit.v<RecyclerView>(R.id.thumb_recycler_view)
        (strip.getChildAt(strip.childCount - 1) as android.view.ViewGroup).getChildAt(0).performClick()
        val camera = tap<NoteScannerActivity>(ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto)!!)
        camera.v<View>(R.id.imgTakePhoto).performClick()
        NoteSteps.waitFor(driver) { driver.current is NotePDFEditActivity }
        edit = driver.current as NotePDFEditActivity
        // The capture becomes page 3 of 3, the current page, and is stored in the same album.
        assertEquals("3/3", edit.v<TextView>(R.id.tvPage).text.toString())
        assertEquals(3, NoteSteps.pictures(scan.id).size)

        // save settings: to the cloud, on Drive
        edit.v<CommonTitleBar>(R.id.titleBar).imgRight.performClick()
        val settings = ShadowDialog.getLatestDialog()
        settings.findViewById<View>(R.id.tvSaveCloud)!!.performClick()
        driver.run(300)
        // Row 0 of the cloud list is picked; the preference below shows it is the Drive package.
        settings.findViewById<RecyclerView>(R.id.rvCloud)!!.getChildAt(0).performClick()
        val album = tap<NoteAtlasActivity>(settings.findViewById(R.id.tvSave)!!, 3000)
        val prefs = album.getSharedPreferences("anker_work_preference", 0)
        // Saving to the cloud stores save mode 1 and the chosen disk's package name.
        assertEquals(1, prefs.getInt("pdf_save_mode", 0))
        assertEquals("com.google.android.apps.docs", prefs.getString("pdf_cloud_disk", ""))
        // Saving marks the scan done with its 3 pages, gives it a name shown as the album's title,
        // and finishes the edit screen.
        val saved = NoteSteps.dao.findAtlasById(scan.id)!!
        assertTrue(saved.isDone)
        assertEquals(3, saved.pictureNum)
        assertEquals(saved.name, album.v<TextView>(R.id.tvCenter).text)
        assertTrue(edit.isFinishing)
    }

    @Test
    fun cropCutsThePageToTheQuadAndKeepsItsCornersPerPage() {
        val album = NoteSteps.seedAlbum("Doc", 2)
        val edit = openEdit(album)
        var crop = tap<NotePDFCropActivity>(edit.v(R.id.tvCrop))
        val overlay = crop.v<CropOverlayView>(R.id.overlay_crop)
        // topLeft is private, so it is read by reflection. The start is copied into a new Point so
        // it stays fixed even if the overlay changes the same object.
        val corner = CropOverlayView::class.java.getDeclaredField("topLeft").apply { isAccessible = true }
        val start = Point(corner.get(overlay) as Point)
        val time = SystemClock.uptimeMillis()
        // Sends down on the corner, then a move and an up both 40 right and 40 down; the corner
        // must land at start plus (40, 40), e.g. (100, 100) → (140, 140).
        listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 40, MotionEvent.ACTION_UP to 40).forEach { (action, d) ->
            overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, action, start.x + d.toFloat(), start.y + d.toFloat(), 0))
        }
        assertEquals(Point(start.x + 40, start.y + 40), corner.get(overlay))
        crop.v<View>(R.id.imgAuto).performClick()
        tap<NotePDFEditActivity>(crop.v(R.id.imgConfirm), 3000)
        stored { page(album, 0).let { it.cropData.isNotEmpty() && it.curPath != it.originPath } }

        val cropped = page(album, 0)
        // The stored crop string must begin with the moved corner as "x,y;", and the cut picture
        // must be smaller than the origin in both sizes.
        assertTrue(cropped.cropData, cropped.cropData.startsWith("${start.x + 40},${start.y + 40};") && cropped.cropData.endsWith("-1"))
        val before = BitmapFactory.decodeFile(cropped.originPath)
        val after = BitmapFactory.decodeFile(cropped.curPath)
        assertTrue(after.width < before.width && after.height < before.height)
        assertTrue(NoteSteps.isLight(cropped.curPath))
        // The second page was never cropped, so its crop data stays unset.
        assertEquals("", page(album, 1).cropData)

        // the corners come back for this page only
        crop.finish()
        // Reopening on the first page brings back both the moved corner and the auto choice. After
        // the pager moves to the second page, the corner differs, so corners are kept per page.
        crop = tap(edit.v(R.id.tvCrop))
        assertEquals(Point(start.x + 40, start.y + 40), corner.get(crop.v(R.id.overlay_crop)))
        assertTrue(crop.v<View>(R.id.imgAuto).isSelected)
        crop.v<View>(R.id.imgCancel).performClick()
        driver.run(500)
        edit.v<androidx.viewpager2.widget.ViewPager2>(R.id.vpContent).currentItem = 1
        crop = tap(edit.v(R.id.tvCrop))
        assertNotEquals(Point(start.x + 40, start.y + 40), corner.get(crop.v(R.id.overlay_crop)))
    }

    @Test
    fun filterTurnsThePageGrayAndKeepsTheChoicePerPage() {
        val album = NoteSteps.seedAlbum("Doc", 2)
        val edit = openEdit(album)
        var filter = tap<NotePDFFilterActivity>(edit.v(R.id.tvFilter), 3000)
        val list = filter.v<RecyclerView>(R.id.filterRecyclerView)
        assertEquals(5, list.adapter!!.itemCount) // original, auto, mono, gray, sketch
        // Position 3 is gray in the order listed above, and it is stored as filterType 3; the
        // second page keeps 0.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        tap<NotePDFEditActivity>(filter.v(R.id.imgConfirm), 3000)
        stored { page(album, 0).let { it.filterType == 3 && it.curPath != it.originPath } }

        assertEquals(listOf(3, 0), NoteSteps.pictures(album.id).map { it.filterType })
        val gray = BitmapFactory.decodeFile(page(album, 0).curPath)
        val p = gray.getPixel(gray.width / 2, gray.height / 2)
        // A gray pixel has equal red, green and blue bytes. For an ARGB int such as 0xFF7A7A7A,
        // bits 0–7, 8–15 and 16–23 all hold 0x7A.
        assertTrue(p and 0xFF == (p shr 8) and 0xFF && p and 0xFF == (p shr 16) and 0xFF)
        // The untouched second page still points at its origin picture.
        assertEquals(page(album, 1).originPath, page(album, 1).curPath)

        filter = tap(edit.v(R.id.tvFilter), 3000)
        // Reopening the filter marks the page's saved choice on item 3.
        assertTrue(filter.v<RecyclerView>(R.id.filterRecyclerView).findViewHolderForAdapterPosition(3)!!
            .itemView.findViewById<View>(R.id.rlFilter)!!.isSelected)
    }

    @Test
    fun rotateTurnsThePageAQuarter() {
        val album = NoteSteps.seedAlbum("Doc", 1)
        val edit = openEdit(album)
        val rotate = tap<NotePDFRotateActivity>(edit.v(R.id.tvRotate))
        // Right, right, left nets one right turn, so the stored angle is 90.
        rotate.v<View>(R.id.imgRotateRight).performClick()
        rotate.v<View>(R.id.imgRotateRight).performClick()
        rotate.v<View>(R.id.imgRotateLeft).performClick()
        tap<NotePDFEditActivity>(rotate.v(R.id.imgConfirm), 3000)
        stored { page(album, 0).let { it.rotateAngle == 90f && it.curPath != it.originPath } }
        val turned = page(album, 0)
        assertEquals(90f, turned.rotateAngle)
        val before = BitmapFactory.decodeFile(turned.originPath)
        val after = BitmapFactory.decodeFile(turned.curPath)
        // A quarter turn swaps width and height.
        assertEquals(before.width, after.height)
        assertEquals(before.height, after.width)
        assertTrue(NoteSteps.isLight(turned.curPath))
    }

    @Test
    fun filterForAllPagesKeepsEachPagesOwnPicture() {
        val album = NoteSteps.seedAlbum("Doc", 3)
        val edit = openEdit(album)
        val filter = tap<NotePDFFilterActivity>(edit.v(R.id.tvFilter), 3000)
        // Position 2 with the switch on applies that filter to all 3 pages, and each gets a
        // picture of its own.
        filter.v<RecyclerView>(R.id.filterRecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        filter.v<Switch>(R.id.switchFilter).isChecked = true
        tap<NotePDFEditActivity>(filter.v(R.id.imgConfirm), 3000)
        stored { NoteSteps.pictures(album.id).all { it.curPath != it.originPath } }
        assertEquals(listOf(2, 2, 2), NoteSteps.pictures(album.id).map { it.filterType })
        // the first page, turned, is drawn from its own filtered picture (600×900), not another page's
        val filtered = page(album, 0).curPath
        val rotate = tap<NotePDFRotateActivity>(edit.v(R.id.tvRotate))
        rotate.v<View>(R.id.imgRotateRight).performClick()
        tap<NotePDFEditActivity>(rotate.v(R.id.imgConfirm), 3000)
        stored { page(album, 0).curPath != filtered }
        val turned = BitmapFactory.decodeFile(page(album, 0).curPath)
        assertEquals(listOf(900, 600), listOf(turned.width, turned.height))
    }

    @Test
    fun aPageFilteredBeforeTheFirstSaveIsCroppedAgainFromItsPicture() {
        // A single-page unfinished scan is filtered gray, then saved as an album before any crop.
        val scan = NoteSteps.seedAlbum("", 1, done = false)
        var edit = continueScan()
        val filter = tap<NotePDFFilterActivity>(edit.v(R.id.tvFilter), 3000)
        filter.v<RecyclerView>(R.id.filterRecyclerView).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        tap<NotePDFEditActivity>(filter.v(R.id.imgConfirm), 3000)
        stored { page(scan, 0).let { it.curPath != it.originPath } }
        edit.v<CommonTitleBar>(R.id.titleBar).imgRight.performClick()
        val album = tap<NoteAtlasActivity>(ShadowDialog.getLatestDialog().findViewById(R.id.tvSave)!!, 3000)

        // the saved album's page, cropped again as a whole: its filtered picture is made again
        album.v<RecyclerView>(R.id.rvPic).getChildAt(0).performClick()
        driver.run(1000)
        edit = driver.current as NotePDFEditActivity
        val filtered = page(scan, 0).curPath
        val crop = tap<NotePDFCropActivity>(edit.v(R.id.tvCrop))
        tap<NotePDFEditActivity>(crop.v(R.id.imgConfirm), 3000)
        stored { page(scan, 0).curPath != filtered }
        val cropped = page(scan, 0).curPath
        assertTrue(cropped != filtered && BitmapFactory.decodeFile(cropped).let { it.width > 500 && it.height > 800 }) // most of the 600×900 page
    }

    @Test
    fun sortMovesAPageByDrag() {
        val album = NoteSteps.seedAlbum("Doc", 3)
        val ids = NoteSteps.pictures(album.id).map { it.id }
        val edit = openEdit(album)
        // The title bar's second right button opens the sort screen.
        val sort = tap<NotePDFSortActivity>(edit.v<CommonTitleBar>(R.id.titleBar).imgRight2)
        val grid = sort.v<RecyclerView>(R.id.recyclerView)
        // Same drag order as on the album grid; moving 0 onto 1 must store ids[1], ids[0], ids[2].
        val drag = (grid.adapter as PDFSortAdapter).draggableModule.itemTouchHelperCallback
        val held = grid.findViewHolderForAdapterPosition(0)!!
        drag.onSelectedChanged(held, ItemTouchHelper.ACTION_STATE_DRAG)
        val target = grid.findViewHolderForAdapterPosition(1)!!
        assertTrue(drag.onMove(grid, held, target))
        drag.onMoved(grid, held, 0, target, 1, 0, 0)
        drag.clearView(grid, held)
        // The title bar's right button confirms the order and returns to the edit screen.
        tap<NotePDFEditActivity>(sort.v<CommonTitleBar>(R.id.titleBar).imgRight)
        // the two pages swap their index values, each on its own task
        stored { NoteSteps.pictures(album.id).let { p -> p.map { it.id } == listOf(ids[1], ids[0], ids[2]) && p.map { it.index }.distinct().size == 3 } }
    }
}
