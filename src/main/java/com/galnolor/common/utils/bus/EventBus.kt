package com.galnolor.common.utils.bus

/**
 * Instance-style access to the app's EventBus poster (com.galnolor.common.utils.event.EventBus):
 * `EventBus.instance.post(message)`.
 */
class EventBus private constructor() {
    companion object {
        val instance: EventBus by lazy { EventBus() }
    }

    fun post(event: Any) = com.galnolor.common.utils.event.EventBus.post(event)
}
