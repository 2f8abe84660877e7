package com.galnolor.user.callback

import com.galnolor.user.listener.MessageListener

/**
 * List-screen form of [MessageListener]: the view model's onRefresh / onLoadMore calls arrive
 * here as onRefreshCallback / onLoadMoreCallback.
 */
interface LoadDataCallback<T> : MessageListener<T> {
    fun onRefreshCallback(isSuccess: Boolean, list: List<T>?)

    fun onLoadMoreCallback(isNoMore: Boolean, isSuccess: Boolean, list: List<T>?)

    override fun onRefresh(isSuccess: Boolean, list: List<T>?) = onRefreshCallback(isSuccess, list)

    override fun onLoadMore(isNoMore: Boolean, isSuccess: Boolean, list: List<T>?) =
        onLoadMoreCallback(isNoMore, isSuccess, list)
}
