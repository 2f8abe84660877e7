package com.galnolor.user.listener

/**
 * Receives the outcome of a message page request: a refresh (first page) or a load-more.
 */
interface MessageListener<T> {
    fun onRefresh(isSuccess: Boolean, list: List<T>?)

    fun onLoadMore(isNoMore: Boolean, isSuccess: Boolean, list: List<T>?)
}
