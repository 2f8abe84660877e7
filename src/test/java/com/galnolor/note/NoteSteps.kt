package com.galnolor.note

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.galnolor.ankerwork.HomeNavigationActivity
import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.db.model.PictureModel
import com.galnolor.note.constant.NoteConstant
import com.galnolor.start.AppDriver
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A view the screen must have. */
fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

/** Steps the note tests share: permissions, pictures on disk, albums in Room, the note tab. */
object NoteSteps {
    val dao get() = AnkerWorkDatabase.getDatabase().getPictureDao()

    fun grant(vararg permissions: String = arrayOf(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** Answers the screen's open permission request as the system's dialog does. */
    fun answerPermissions(activity: Activity, granted: Boolean) {
        val asked = shadowOf(activity).lastRequestedPermission
        if (granted) grant(*asked.requestedPermissions)
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) { if (granted) 0 else -1 })
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, asked.requestCode, data)
    }

    /** Room keeps one database for the JVM: each note test starts and ends without albums. */
    fun clearNotes() = AnkerWorkDatabase.getDatabase().openHelper.writableDatabase.run {
        execSQL("DELETE FROM AtlasModel"); execSQL("DELETE FROM PictureModel")
    }

    /** A real JPEG of a light page with a photo's noise (so that Luban finds it worth compressing). */
    fun jpeg(file: File, width: Int = 600, height: Int = 800): File {
        file.parentFile!!.mkdirs()
        val noise = java.util.Random(width * 31L + height)
        val pixels = IntArray(width * height) { 0xFFE0E0E0.toInt() + noise.nextInt(16) * 0x10101 }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** An album as the scanner and the PDF edit screen leave it: pictures on disk and in Room. */
    fun seedAlbum(name: String, pages: Int, done: Boolean = true, id: Long = System.nanoTime() / 1000): AtlasModel {
        val paths = (1..pages).map { jpeg(File("${NoteConstant.picturePath}/$id/p$it.jpg"), 600, 800 + 100 * it).path }
        val atlas = AtlasModel(id, if (done) id else 0, System.currentTimeMillis(), name, pages, paths.first(), done)
        runBlocking {
            dao.insertAtlas(atlas)
            dao.insertAll(paths.mapIndexed { i, p -> PictureModel(id, p, p, i.toLong()) })
        }
        return atlas
    }

    /** Lets the app run until [done] (background work such as compressing or writing a PDF) or [millis] pass. */
    fun waitFor(driver: AppDriver, millis: Long = 20000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) driver.run(200, 0)
        return done()
    }

    fun pictures(id: Long) = runBlocking { dao.findPicturesByAid(id) }

    /** The saved picture is a light page at ([x], [y], fractions of its size), not the black of lost pixels. */
    fun isLight(path: String, x: Float = 0.5f, y: Float = 0.5f) = BitmapFactory.decodeFile(path)
        .let { it.getPixel((it.width * x).toInt(), (it.height * y).toInt()) and 0xFF > 0x80 }

    fun openNoteTab(driver: AppDriver): HomeNavigationActivity {
        driver.launch()
        driver.run(1000)
        driver.navigate("/app/HomeNavigationActivity")
        driver.run(1500)
        val home = driver.current as HomeNavigationActivity
        home.v<View>(com.galnolor.ankerwork.R.id.rbNote).performClick()
        driver.run(1500)
        return home
    }
}
