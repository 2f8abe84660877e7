package com.galnolor.common.utils.event

/**
 * Posts to greenrobot's default EventBus, where the pages annotated with [EventBusEnabled] are
 * registered.
 */
object EventBus {
    @JvmStatic
    fun post(event: Any) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event)
    }
}
