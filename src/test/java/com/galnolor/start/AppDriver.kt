package com.galnolor.start

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityThread
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.common.constant.ServerConfig
import com.galnolor.common.utils.ClickUtils
import com.galnolor.stub.BackendStub
import com.galnolor.stub.device.DeviceStandIn
import com.galnolor.stub.MediaPlayerStandIn
import com.galnolor.stub.MediaStoreStub
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the app under Robolectric the way a device would: the app's Application from the manifest, its
 * launcher activity, the main looper and its timers, and every activity the app starts (ARouter or plain
 * intents), each printed with the texts it shows; the screen under a new one is paused and stopped, and when
 * the top one finishes it is destroyed, its result handed to the screen that asked for it, and the screen
 * under it resumed and printed. The backend is the stand-in server in stubs/server.
 */
class AppDriver {
    companion object {
        /** One server for the whole JVM: the app's Retrofit client keeps the first base URL it sees. */
        val server: BackendStub by lazy { BackendStub.start(0) }

        /** The setting that points the app's ServerConfig at the stand-in server, as a device's config would. */
        fun pointAtStub() {
            ServerConfig.baseUrl = server.baseUrl()
            ServerConfig.appApiUrl = server.chinaBaseUrl()
            ServerConfig.logUrl = server.logUrl()
            ServerConfig.extraLogUrl = server.logUrl()
            ServerConfig.eufyLogUrl = server.logUrl()
            ServerConfig.liveChatUrl = server.webUrl()
            useThisTestsApplication()
        }

        /**
         * A device has one Application per process, but Robolectric makes one per test, while the app's
         * network singleton keeps the context it first saw (for its token and account headers) in a static
         * final, which compiled code may read as a constant: hand it, the same each time, a context that
         * reads through to the current test's Application.
         */
        private fun useThisTestsApplication() {
            val field = Class.forName("com.galnolor.common.network.AnkerNetwork").getDeclaredField("appContext")
            val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
                .get(null) as sun.misc.Unsafe
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), currentApplication)
        }

        private val currentApplication: Context by lazy {
            object : ContextWrapper(RuntimeEnvironment.getApplication()) {
                private val app get() = RuntimeEnvironment.getApplication()
                override fun getApplicationContext(): Context = app
                override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences = app.getSharedPreferences(name, mode)
                override fun getPackageManager(): PackageManager = app.packageManager
                override fun getPackageName(): String = app.packageName
                override fun getResources(): Resources = app.resources
            }
        }

        /**
         * A device keeps one external files folder, but Robolectric gives each test its own, while the app
         * keeps its folder paths in lazy values (and FileProvider its roots) for the whole JVM: point the
         * paths already read at this test's folder.
         */
        private fun useThisTestsStorage() {
            val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
                .get(null) as sun.misc.Unsafe
            fun delegate(f: java.lang.reflect.Field) = unsafe.getObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f)) as? Lazy<*>
            val holders = listOf("common.constant.CommonConstant", "note.constant.NoteConstant", "device.constant.DeviceConstant")
                .mapNotNull { runCatching { Class.forName("com.galnolor.$it") }.getOrNull() }
            val old = delegate(holders[0].getDeclaredField("BASE_PATH\$delegate"))?.takeIf { it.isInitialized() }?.value as? String
            val base = RuntimeEnvironment.getApplication().getExternalFilesDir("")!!.absolutePath
            if (old != null && old != base) holders.flatMap { it.declaredFields.toList() }.filter { it.name.endsWith("\$delegate") }.forEach { f ->
                val path = delegate(f)?.takeIf { it.isInitialized() }?.value as? String
                if (path != null && path.startsWith(old)) unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), lazyOf(base + path.removePrefix(old)))
            }
            (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }

        private val live = mutableListOf<AppDriver>()

        /**
         * Closes the test's screens (so they leave the JVM-wide EventBus), and resets ARouter and Koin, which
         * keep their state in statics that outlive Robolectric's per-test Application.
         */
        fun reset() {
            // let answers still on their way land in this test, not in the next one's Application
            live.forEach { if (it.screens.isNotEmpty()) runCatching { it.run(0, 800) } }
            live.forEach { d -> d.screens.reversed().forEach { runCatching { d.close(it) } } }
            live.forEach { it.gallery.shutdown() }
            live.clear()
            DeviceStandIn.reset()
            // the app's click guard is process-wide while each test's clock starts again
            ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000L)
            stopKoin()
            ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
            Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("hasInit")
                .apply { isAccessible = true }.setBoolean(null, false)
            Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
                .apply { isAccessible = true }.invoke(null)
        }
    }

    val screens = mutableListOf<ActivityController<out Activity>>()
    /** Intents the app started that no screen of its own takes (share sheets, system screens). */
    val actions = mutableListOf<Intent>()
    /** Screens covered by another one (paused and stopped, as on a device). */
    private val stopped = mutableSetOf<ActivityController<out Activity>>()
    /** For each screen the app started: its intent, its request code (-1: no result asked) and who started it. */
    private class Started(val intent: Intent, val requestCode: Int, val starter: ActivityController<out Activity>?)
    private val started = mutableMapOf<ActivityController<out Activity>, Started>()
    var log: (String) -> Unit = { println(it) }

    /** The device's gallery (media store), empty at first. */
    val gallery: MediaStoreStub

    init {
        pointAtStub()
        useThisTestsStorage()
        gallery = Robolectric.setupContentProvider(MediaStoreStub::class.java, MediaStore.AUTHORITY)
        MediaPlayerStandIn.install(RuntimeEnvironment.getApplication())
        // a phone's GPU reports OpenGL ES 2.0 (GPUImage asks; its drawing runs through ShadowGPUImage)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        live.add(this)
    }

    /** The top screen; once the last one finished, that one. */
    val current: Activity get() = screens.lastOrNull()?.get() ?: lastClosed ?: throw NoSuchElementException("no screen")
    private var lastClosed: Activity? = null

    /** Starts the launcher activity named in the manifest. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(intent)
    }

    /** Opens [intent]'s activity over the current screen, which is paused and stopped as on a device. */
    fun <T : Activity> open(intent: Intent): T {
        val cls = Class.forName(intent.component!!.className)
        val below = screens.lastOrNull()
        if (below != null && stopped.add(below)) below.pause().stop()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<T>, intent).setup()
        screens.add(controller)
        started[controller] = Started(intent, requestCode(intent), below)
        return controller.get()
    }

    /** The request code the app started [intent] with (Robolectric's record of it), -1 when none. */
    private fun requestCode(intent: Intent): Int {
        val instrumentation = (RuntimeEnvironment.getActivityThread() as ActivityThread).instrumentation
        val shadow = Shadow.extract<Any>(instrumentation)
        val map = shadow.javaClass.getDeclaredField("intentRequestCodeMap").apply { isAccessible = true }.get(shadow) as Map<*, *>
        val target = map[Intent.FilterComparison(intent)] ?: return -1
        return target.javaClass.getDeclaredField("requestCode").apply { isAccessible = true }.getInt(target)
    }

    /**
     * Destroys each screen that finished. The one that comes back on top gets the result it asked for
     * (before it restarts, as on a device), resumes and is printed.
     */
    private fun closeFinished() {
        while (true) {
            val done = screens.lastOrNull { it.get().isFinishing } ?: return
            val wasTop = done === screens.last()
            if (done !in stopped) done.pause()
            screens.remove(done)
            val info = started.remove(done)
            if (info != null && info.requestCode >= 0 && info.starter in screens) {
                val result = shadowOf(done.get())
                shadowOf(info.starter!!.get()).receiveResult(info.intent, result.resultCode, result.resultIntent)
            }
            val back = screens.lastOrNull()
            if (wasTop && back != null && !back.get().isFinishing && stopped.remove(back)) {
                back.restart().resume()
                shadowOf(Looper.getMainLooper()).idle()
                print(back.get())
            }
            if (stopped.remove(done)) done.destroy() else done.stop().destroy()
            if (screens.isEmpty()) lastClosed = done.get().also { log("NO SCREEN (the last one finished)") }
        }
    }

    private fun close(screen: ActivityController<out Activity>) {
        if (stopped.remove(screen)) screen.destroy() else screen.pause().stop().destroy()
    }

    /** Opens an ARouter path from the current screen, as the app's own navigation does. */
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation(current)
    }

    /**
     * Lets the app run for up to [millis] of its clock (timers fire, background calls answer), following
     * each activity it starts; returns when nothing happens for [quietMillis] of real time.
     */
    fun run(millis: Long = 5000, quietMillis: Long = 600): Activity {
        val looper = shadowOf(Looper.getMainLooper())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var clock = 0L
        var quiet = 0L
        while (clock < millis || quiet < quietMillis) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(20))
            clock += 20
            val next = app.nextStartedActivity
            if (next != null) {
                quiet = 0
                if (next.component != null) {
                    open<Activity>(next)
                    looper.idle()
                    print(current)
                } else {
                    actions.add(next)
                    log("ACTION ${next.action} ${next.dataString ?: ""}")
                }
            } else quiet += 20
            if (printsPopUps) printPopUps()
            closeFinished()
            if (screens.isEmpty() && clock >= millis) break
        }
        return current
    }

    /** The start prints the dialogs and toasts the app shows too (tests read them through the shadows). */
    var printsPopUps = false
    private var lastDialog: android.app.Dialog? = null
    private var toasts = ShadowToast.shownToastCount()

    /** Prints a dialog that came up ("DIALOG" and its texts) and a toast that was shown. */
    private fun printPopUps() {
        ShadowDialog.getLatestDialog()?.takeIf { it !== lastDialog && it.isShowing }?.let { d ->
            lastDialog = d
            log("DIALOG ${d.javaClass.name}")
            texts(d.window!!.decorView).forEach { log("  | $it") }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            log("TOAST ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    fun print(activity: Activity) {
        log("SCREEN ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        texts(activity.window.decorView).forEach { log("  | $it") }
    }

    /** The first TextView under [view] that shows [text], if any. */
    fun findText(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().replace('\n', ' '))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }
}
