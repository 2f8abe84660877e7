/*
 * Subscribes to a LiveData of BaseResponse values and routes each emission by its state: SUCCESS
 * passes the response to success, ERROR passes its throwable to error, and COMPLETE calls
 * complete. The other two functions only rename or reorder parameters and forward to the
 * extension.
 */
@file:JvmName("BaseViewModelKt")

package com.galnolor.common.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galnolor.common.model.BaseResponse
import com.galnolor.common.network.ResponseThrowable

fun <T : BaseResponse> LiveData<T>.callBackObserver(
    owner: LifecycleOwner,
    success: (T) -> Unit,
    error: (ResponseThrowable) -> Unit = {},
    complete: () -> Unit = {}
) {

    // Each emission reaches at most one callback, so complete does not follow success or error
    // unless a separate COMPLETE response is emitted.
    observe(
        owner,
        Observer<T> { t ->
            when (t?.state) {
                // A null emission makes t?.state null and falls through to else, so no callback
                // runs.
                ResponseState.SUCCESS -> {
                    success(t)
                }

                ResponseState.ERROR -> {
                    // Only error runs for this emission, receiving the response's throwable as it
                    // is.
                    error(t.throwable)
                }

                ResponseState.COMPLETE -> {
                    complete()
                }

                else -> {
                    // 处理其他情况，避免null值引发问题
                }
            }

        }
    )
}

/**
 * Non-extension form of [callBackObserver] for callers that pass the LiveData first.
 */
@JvmName("callBackObserverOf")
fun <T : BaseResponse> callBackObserver(
    liveData: LiveData<T>,
    owner: LifecycleOwner,
    success: (T) -> Unit,
    error: (ResponseThrowable) -> Unit = {},
    complete: () -> Unit = {}
) = liveData.callBackObserver(owner, success, error, complete)

/** [callBackObserver] under the names the message list screen uses. */
fun <T : BaseResponse> LiveData<T>.subscribe(
    owner: LifecycleOwner,
    onSuccess: (T) -> Unit,
    onError: (ResponseThrowable) -> Unit = {}
) = callBackObserver(owner, onSuccess, onError)
