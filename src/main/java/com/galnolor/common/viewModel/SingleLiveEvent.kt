package com.galnolor.common.viewModel

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galnolor.common.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->

            //判断是否进行更改
            if (pending.compareAndSet(true, false)) {
                LogUtils.error("<dispatch4>:${owner.toString()}")
                observer.onChanged(t)
            }
        }
    }

    override fun postValue(value: T) {
        // The flag is raised at once, before the main thread delivers the posted value.
        pending.set(true)
        super.postValue(value)
    }

    @MainThread
    override fun setValue(t: T) {
        pending.set(true)
        super.setValue(t)
    }

}
