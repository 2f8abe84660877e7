package com.galnolor.common.utils

import android.os.Handler
import android.os.Message

import com.galnolor.common.base.BaseActivity

import java.lang.ref.WeakReference

/**
 * Handler that keeps only a weak reference to its activity so it does not leak it.
 */
class ActivityWeakHandler(activity: BaseActivity<*>?) : Handler() {
    private val activityRef: WeakReference<BaseActivity<*>>?

    init {
        // A null activity still gives a reference, and get() on it always returns null.
        activityRef = WeakReference(activity)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (activityRef == null) {
            return
        }
        // Null once the activity has been collected, and the message is then dropped.
        val activity = activityRef.get()
        activity?.handleMessage(msg)
    }
}
