/*
 * Sets the speaker button label from pendingCount, offering start at 0 and stop at 1. Any other
 * value leaves the text as it was.
 */
package com.galnolor.device.ui.activity.a3305

import androidx.lifecycle.Observer
import com.galnolor.device.DeviceStrings
import com.galnolor.device.databinding.DeviceTestingActivityBinding

internal class SpeakerStateObserver(
    val binding: DeviceTestingActivityBinding,
    val activity:DeviceA3305TestingActivity
) : Observer<Int> {
    override fun onChanged(t: Int) {
        when (t) {
            0 -> binding.tvStartSpeaker.text =
                activity.resources.getString(DeviceStrings.device_start_testing)
            1 -> binding.tvStartSpeaker.text =
                activity.resources.getString(DeviceStrings.device_stop_testing)
        }
    }
}
