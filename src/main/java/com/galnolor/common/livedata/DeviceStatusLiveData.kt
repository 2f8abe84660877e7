/*
 * Shares one lazily created LiveData of DeviceStatus that observers watch and updateStatus feeds.
 */
package com.galnolor.common.livedata

import androidx.lifecycle.LiveData
import com.galnolor.common.model.DeviceStatus

class DeviceStatusLiveData : LiveData<DeviceStatus>() {

    companion object {
        val instance: DeviceStatusLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceStatusLiveData()
        }

        fun getInstanceHolder(): DeviceStatusLiveData = instance
    }

    fun updateStatus(status: DeviceStatus) {
        // postValue accepts any thread, and rapid posts may coalesce to the latest value.
        postValue(status)
    }
}
