/*
 * A stateless singleton Runnable whose every run calls ActivityTracker.cleanUp().
 */
package com.galnolor.device.ui.activity

import com.galnolor.common.ActivityTracker

internal object CleanupRunnable : Runnable {
    override fun run() {
        ActivityTracker.cleanUp()
    }
}
