/*
 * Copies each testResult value onto the vlOutput meter's current level, fed by the activity's
 * sample table.
 */
package com.galnolor.device.ui.activity.a3305

import androidx.lifecycle.Observer
import com.galnolor.device.databinding.DeviceTestingActivityBinding

internal class InputLevelObserver(
    val binding: DeviceTestingActivityBinding
) : Observer<Int> {
    override fun onChanged(t: Int) {
        binding.vlOutput.curLevel = t
    }
}
