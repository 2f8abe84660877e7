package com.galnolor.common.utils.event

/**
 * App-wide EventBus message: an event [code] (e.g. 500 page switch, 501 logout) and an optional
 * payload. The eventbus and bus packages name this same class.
 */
data class EventMessage<T>(val code: Int, val data: T?)
