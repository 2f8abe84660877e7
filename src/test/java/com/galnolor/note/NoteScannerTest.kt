/*
 * Tests the scanner in two ways. The first opens it from the note tab, checks the grid and flash
 * toggles, adds one capture and two gallery picks, and checks the unfinished album they are stored
 * in, then goes to the edit screen and back. The second continues a seeded unfinished scan and
 * then runs a retake, which returns one picture as the activity result. After each picture, the
 * tvPhotoSize count is polled, since its processing runs off the main thread.
 */
package com.galnolor.note

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.common.widget.CommonTitleBar
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.ui.activity.NotePDFEditActivity
import com.galnolor.note.ui.activity.NoteScannerActivity
import com.galnolor.device.DeviceSteps
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Scan from the note tab: a capture with the flash on (the camera stand-in hands over a real JPEG),
 * two pictures imported from the gallery through PictureSelector, all compressed into the new album,
 * then the hand-off to the PDF edit screen and back.
 */
@RunWith(RobolectricTestRunner::class)
class NoteScannerTest {
    private val driver = AppDriver()

    @Before
    fun setUp() = NoteSteps.clearNotes()

    @After
    fun tearDown() {
        AppDriver.reset()
        NoteSteps.clearNotes()
    }

    /**
     * Sends a down and an up at (5, 5), 10 ms apart, through dispatchTouchEvent, so the view
     * receives raw touch events rather than a performClick call.
     */
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun scanCapturesImportsAndHandsPagesToEdit() {
        NoteSteps.grant()
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        (1..2).forEach { driver.gallery.addImage(NoteSteps.jpeg(File(dcim, "g$it.jpg"), 900, 1200)) }
        val home = NoteSteps.openNoteTab(driver)
        tap(home.v<View>(R.id.imgScanner))
        driver.run(1500)
        val scanner = driver.current as NoteScannerActivity
        val title = scanner.v<CommonTitleBar>(R.id.titleBar)

        title.imgRight.performClick() // grid off, and on again
        assertEquals(View.GONE, scanner.v<View>(R.id.clGrid).visibility)
        title.imgRight.performClick()
        assertEquals(View.VISIBLE, scanner.v<View>(R.id.clGrid).visibility)
        title.imgRight2.performClick() // flash on
        // The flash button's drawable must come from the flash-on resource.
        assertEquals(R.drawable.ic_flashlights_on, shadowOf(title.imgRight2.drawable).createdFromResId)
        scanner.v<View>(R.id.imgTakePhoto).performClick()
        // the count follows the picture's compression off the main thread
        assertTrue(NoteSteps.waitFor(driver) { scanner.v<TextView>(R.id.tvPhotoSize).text.toString() == "1" })

        scanner.v<View>(R.id.imgAlbum).performClick()
        driver.run(2000)
        val gallery = driver.current
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.javaClass.name)
        val grid = gallery.v<RecyclerView>(com.luck.picture.lib.R.id.picture_recycler)
        (0..1).forEach { grid.getChildAt(it).findViewById<View>(com.luck.picture.lib.R.id.btnCheck)!!.performClick() }
        gallery.v<View>(com.luck.picture.lib.R.id.picture_tv_ok).performClick()
        assertTrue(NoteSteps.waitFor(driver) { scanner.v<TextView>(R.id.tvPhotoSize).text.toString() == "3" })

        // Polls until exactly one unfinished album exists and it holds 3 stored pictures.
        DeviceSteps.runUntil(driver) { NoteSteps.dao.findUnDoneAtlasId().singleOrNull()?.let { NoteSteps.pictures(it).size == 3 } == true } // stored off the main thread
        val atlasId = NoteSteps.dao.findUnDoneAtlasId().single()
        val pages = NoteSteps.pictures(atlasId)
        assertEquals(3, pages.size)
        // Each page file must sit in a folder named after the album id under picturePath.
        pages.forEach { assertEquals("${NoteConstant.picturePath}/$atlasId", File(it.curPath).parent) }
        // the capture was taken with the flash: the page is white, not grey
        val shot = BitmapFactory.decodeFile(pages.first().curPath)
        // The low byte of the centre pixel is its blue channel, which must exceed 0xE0; on failure
        // the message shows the pixel in hex.
        assertTrue(Integer.toHexString(shot.getPixel(shot.width / 2, shot.height / 2)), shot.getPixel(shot.width / 2, shot.height / 2) and 0xFF > 0xE0)

        scanner.v<View>(R.id.rlPhotoList).performClick()
        driver.run(1000)
        val edit = driver.current as NotePDFEditActivity
        assertEquals("1/3", edit.v<TextView>(R.id.tvPage).text.toString())
        edit.v<View>(R.id.tvDelete).performClick() // back in the scanner with the pages left
        edit.onBackPressed()
        driver.run(1000)
        // Deleting one of 3 pages leaves 2 on the scanner's count.
        assertEquals("2", scanner.v<TextView>(R.id.tvPhotoSize).text.toString())
    }

    @Test
    fun anUnfinishedScanCanBeContinuedAndARetakeHandsBackOnePicture() {
        NoteSteps.grant()
        val unfinished = NoteSteps.seedAlbum("", 2, done = false)
        driver.launch()
        driver.run(1000)
        driver.navigate("/note/NoteScannerActivity")
        driver.run(1000)
        var scanner = driver.current as NoteScannerActivity
        // The dialog's first text must be the continue warning.
        assertEquals(scanner.getString(R.string.note_warn_image_continue), driver.texts(ShadowDialog.getLatestDialog().window!!.decorView).first())
        ShadowDialog.getLatestDialog().findViewById<View>(com.dranetor.lib_ui.R.id.bt_right)!!.performClick()
        // Continuing loads the 2 seeded pages.
        assertTrue(NoteSteps.waitFor(driver) { scanner.v<TextView>(R.id.tvPhotoSize).text.toString() == "2" })
        scanner.finish()

        // a retake from the edit screen: one capture, handed back as the result
        val retake = Intent(scanner, NoteScannerActivity::class.java).putExtra("PDF_SCANNER_IS_RETAKE_INTENT_KEY", true)
            .putExtra("PDF_SCANNER_AID_INTENT_KEY", unfinished.id)
        // Opens the scanner with the retake flag and the unfinished album's id.
        scanner = driver.open(retake)
        scanner.v<View>(R.id.imgTakePhoto).performClick()
        // A retake finishes the scanner after one capture. The result extra holds the new
        // picture's path in the album's folder, while the album still stores only 2 pictures.
        NoteSteps.waitFor(driver) { scanner.isFinishing }
        val picture = shadowOf(scanner).resultIntent.getStringExtra("PDF_SCANNER_INTENT_RESULT_KEY")!!
        assertEquals("${NoteConstant.picturePath}/${unfinished.id}", File(picture).parent)
        assertEquals(2, NoteSteps.pictures(unfinished.id).size)
    }
}
