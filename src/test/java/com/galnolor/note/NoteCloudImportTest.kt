/*
 * Runs the cloud import from the note tab. The test registers the Google Play services and Drive
 * packages as installed, serves a two-page A5 PDF through the provider at DriveStub.AUTHORITY, and
 * completes sign-in by setting an account on GoogleSignIn and delivering the pending result to the
 * cloud list screen. It then picks the file and checks the PDF row, its cover, and the album made
 * of its pages. Each of these is stored on its own task, so each is polled.
 */
package com.galnolor.note

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.note.ui.activity.NoteCloudListActivity
import com.galnolor.start.AppDriver
import com.galnolor.stub.DriveStub
import com.google.android.apps.docs.app.GetContentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The note tab's cloud entry: sign in to Google, pick a PDF in Drive's picker, import it. */
@RunWith(RobolectricTestRunner::class)
class NoteCloudImportTest {
    private val driver = AppDriver()

    @Before
    fun setUp() = NoteSteps.clearNotes()

    @After
    fun tearDown() {
        // Sets the signed-in account back to null so a later test starts signed out.
        GoogleSignIn.signIn(null)
        AppDriver.reset()
        NoteSteps.clearNotes()
    }

    @Test
    fun aPdfPickedInDriveIsImportedWithItsCoverAfterSignIn() {
        NoteSteps.grant()
        val app = RuntimeEnvironment.getApplication()
        // Registers both packages as installed, so lookups in the package manager find them.
        listOf("com.google.android.gms", "com.google.android.apps.docs").forEach {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = it })
        }
        Robolectric.setupContentProvider(DriveStub::class.java, DriveStub.AUTHORITY)
        val pdf = File(app.cacheDir, "Lease.pdf")
        // Two A5 pages, so the imported album must hold 2 pictures; use closes the document after
        // saving.
        PDDocument().use { doc -> repeat(2) { doc.addPage(PDPage(PDRectangle.A5)) }; doc.save(pdf) }
        DriveStub.addFile(app, pdf)

        val home = NoteSteps.openNoteTab(driver)
        home.v<android.view.View>(R.id.rlCloudFile).performClick()
        driver.run(1000)
        val cloud = driver.current as NoteCloudListActivity
        cloud.v<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        driver.run(500)
        // not signed in: Google's sign-in screen is asked for; the user signs in there
        val signIn = driver.actions.last()
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.action)
        GoogleSignIn.signIn(GoogleSignInAccount("ann@example.com",
            Scope("https://www.googleapis.com/auth/drive.file"), Scope("email")))
        // receiveResult answers that exact intent with RESULT_OK after the account was set, as if
        // the sign-in screen had returned.
        shadowOf(cloud).receiveResult(signIn, Activity.RESULT_OK, Intent())
        driver.run(1000)

        // The first item in the picker's content layout is the one file added above.
        val picker = driver.current as GetContentActivity
        (picker.v<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .getChildAt(0).performClick()
        // Passes once the note tab is current again and a PDF row exists; single below then
        // requires exactly one.
        assertTrue(NoteSteps.waitFor(driver) { driver.current === home && AnkerWorkDatabase.getDatabase().getPdfModelDao().selectAll().isNotEmpty() })
        val model = AnkerWorkDatabase.getDatabase().getPdfModelDao().selectAll().single()
        // The stored name is the file name without its .pdf suffix.
        assertEquals("Lease", model.name)
        assertTrue(File(model.coverPath).length() > 0)
        // back on the note tab, the copied PDF became an album of its pages
        assertTrue(NoteSteps.waitFor(driver) { runBlocking { NoteSteps.dao.findDoneAtlas() }.any { it.name == "Lease" } })
        val lease = runBlocking { NoteSteps.dao.findDoneAtlas() }.single { it.name == "Lease" }
        // The album holds one picture per PDF page: 2.
        assertEquals(2, lease.pictureNum)
        // the album and its pages are stored by two separate tasks
        assertTrue(NoteSteps.waitFor(driver) { NoteSteps.pictures(lease.id).size == 2 })
        // The pages were added blank, so the first picture drawn from them must test light.
        assertTrue(NoteSteps.isLight(NoteSteps.pictures(lease.id).first().curPath))
    }
}
