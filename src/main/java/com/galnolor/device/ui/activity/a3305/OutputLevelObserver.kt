/*
 * Copies each successCount value, posted from the record volume reply, onto the vlInput meter's
 * level.
 */
package com.galnolor.device.ui.activity.a3305

import androidx.lifecycle.Observer
import com.galnolor.device.databinding.DeviceTestingActivityBinding

internal class OutputLevelObserver(
    val binding: DeviceTestingActivityBinding
) : Observer<Int> {
    override fun onChanged(t: Int) {
        binding.vlInput.curLevel = t
    }
}
