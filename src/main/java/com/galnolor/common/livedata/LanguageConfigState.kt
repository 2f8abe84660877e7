/*
 * Shares one lazily created LiveData of LanguageStatus; updateState posts from any thread, and
 * observers receive values on the main thread.
 */
package com.galnolor.common.livedata

import androidx.lifecycle.LiveData

class LanguageConfigState : LiveData<LanguageStatus>() {
    companion object {
        val instance: LanguageConfigState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LanguageConfigState()
        }

        fun getInstanceHolder(): LanguageConfigState = instance
    }

    fun updateState(status: LanguageStatus) {
        postValue(status)
    }
}
