/*
 * Renders the microphone test state held in failCount onto the mic button's text and selected
 * flag, with only state 1 marking it selected. Showing state 2 also arms a 6 s
 * MSG_FAILED_START_INPUT on the activity's handler, which returns the state to 0 unless a type-2
 * reply removes it first. A timer is armed each time 2 is delivered, and values outside 0 to 3
 * leave the button unchanged.
 */
package com.galnolor.device.ui.activity.a3305

import androidx.lifecycle.Observer
import com.galnolor.device.DeviceStrings
import com.galnolor.device.databinding.DeviceTestingActivityBinding

internal class PlayStateObserver(
    val binding: DeviceTestingActivityBinding,
    val activity:DeviceA3305TestingActivity
) : Observer<Int> {
    override fun onChanged(t: Int) {
        when (t) {
            0 -> {
                binding.tvStartMic.apply {
                    text = resources.getString(DeviceStrings.device_start_testing)
                    isSelected = false
                }
            }
            1 -> {
                binding.tvStartMic.apply {
                    text = resources.getString(DeviceStrings.device_recording)
                    isSelected = true
                }
            }
            2 -> {
                binding.tvStartMic.apply {
                    text = resources.getString(DeviceStrings.device_play)
                    isSelected = false
                }
                activity.handler.sendEmptyMessageDelayed(
                    DeviceA3305TestingActivity.MSG_FAILED_START_INPUT,
                    6000
                )
            }
            3 -> {
                binding.tvStartMic.apply {
                    text = resources.getString(DeviceStrings.device_playing)
                    isSelected = false
                }
            }
        }
    }
}
