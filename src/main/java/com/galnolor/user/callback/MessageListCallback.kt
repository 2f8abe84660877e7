package com.galnolor.user.callback

/**
 * Told the outcome of the message list's page requests (UserMessageViewModel).
 */
interface MessageListCallback<T> {
    /** First page: isSuccess false means the request failed and [data] is null. */
    fun onRefreshCallback(isSuccess: Boolean, data: MutableList<T>?)

    /** A further page: [loadComplete] is true when no page follows it. */
    fun onLoadCallback(loadComplete: Boolean, isSuccess: Boolean, data: MutableList<T>?)
}
