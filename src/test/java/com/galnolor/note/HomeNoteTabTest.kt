package com.galnolor.note


import android.Manifest
import android.view.View
import com.galnolor.ankerwork.HomeNavigationActivity
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class HomeNoteTabTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun openNoteTab(): HomeNavigationActivity {
        driver.launch()
        driver.run()
        driver.navigate("/app/HomeNavigationActivity")
        driver.run()
        val home = driver.current as HomeNavigationActivity
        home.findViewById<View>(com.galnolor.ankerwork.R.id.rbNote)!!.performClick()
        driver.run(1000)
        return home
    }

    @Test
    fun noteTabOpensOnItsEmptyState() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = openNoteTab()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.llEmpty)!!.visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.llLocalFile)!!.visibility)
        // The cloud drive row goes to /note/CloudListActivity, which is not built: a lost route, no crash.
        home.findViewById<View>(R.id.rlCloudFile)!!.performClick()
        driver.run(500)
        assertTrue(!home.isFinishing)
    }
}
