package com.galnolor.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.galnolor.common.m.ResultCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the app's live activities in start order (registered by AnkerWorkApplication), so code
 * without an activity at hand can reach the top one, close the device screens, or send a result to every
 * activity that implements [ResultCallback].
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    private val activities = CopyOnWriteArrayList<Activity>()

    fun getInstance(): ActivityTracker = this

    /** The most recently created activity that is still alive. Throws if there is none. */
    fun getTopActivity(): Activity = activities.last()

    /** Calls onResult(type, data) on every live activity that implements ResultCallback. */
    fun dispatchResult(type: Int, data: Any?) {
        for (activity in activities) {
            if (activity is ResultCallback) {
                activity.onResult(type, data)
            }
        }
    }

    /**
     * For an album opened by the PDF edit screen: finishes the note screens under the top one (the
     * scanner, the edit screen, an album that asked for more pages), so leaving the album goes back
     * to the note tab.
     */
    fun handleFromEdit() {
        val top = activities.lastOrNull() ?: return
        for (activity in activities) {
            if (activity !== top && activity.javaClass.name.startsWith("com.galnolor.note.") && !activity.isFinishing) {
                activity.finish()
            }
        }
    }

    /**
     * A login opened from a screen (the custom EQ's prompt) came back: every live screen that takes
     * results hears of it, as dispatchResult does.
     */
    fun handleLoginResult() = dispatchResult(LOGIN_RESULT, null)

    /** The result type handleLoginResult sends. */
    const val LOGIN_RESULT = 508

    /** The device went away: every open device screen closes, back to the screen below them. */
    fun handleDeviceDisconnected() {
        for (activity in activities) {
            if (activity.javaClass.name.startsWith("com.galnolor.device.") && !activity.isFinishing) {
                activity.finish()
            }
        }
    }

    /** Drops activities that are finishing or destroyed. */
    fun cleanUp() {
        activities.removeAll { it.isFinishing || it.isDestroyed }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
