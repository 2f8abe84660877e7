/*
 * Moves the output seek bar to each volume value, so rollbacks and device readings appear on
 * screen.
 */
package com.galnolor.device.ui.activity.a3305

import androidx.lifecycle.Observer
import com.galnolor.device.databinding.DeviceTestingActivityBinding

internal class OutputSeekObserver(
    private val binding: DeviceTestingActivityBinding
) : Observer<Int> {
    override fun onChanged(t: Int) {
        binding.sbOutput.progress = t
    }
}
