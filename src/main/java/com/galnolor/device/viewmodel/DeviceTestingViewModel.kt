/*
 * Extends the A3305 view model with counters for a test run, all starting at 0. It forwards a
 * chosen test type to the inherited manager as its playback mode.
 */
package com.galnolor.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnolor.device.repository.DeviceRepository

class DeviceTestingViewModel(rep: DeviceRepository) : DeviceA3305ViewModel(rep) {

    val testResult = MutableLiveData(0)
    val successCount = MutableLiveData(0)
    val failCount = MutableLiveData(0)
    val pendingCount = MutableLiveData(0)

    fun applyTestType(type: Int) {
        deviceManager.setPlaybackMode(type)
    }


}
