@file:JvmName("RedDotObserver")

package com.galnolor.common.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.galnolor.common.model.RedDotModel
import com.galnolor.common.network.ResponseThrowable

/**
 * Observes a red-dot request (GET user/user_menu): onSuccess gets the answer, onError the failure.
 */
fun observeRedDot(
    liveData: LiveData<RedDotModel>,
    owner: LifecycleOwner,
    onSuccess: (RedDotModel) -> Unit,
    onError: (ResponseThrowable) -> Unit = {}
) = liveData.callBackObserver(owner, onSuccess, onError)
