package com.galnolor.common.utils.bus

/*
 * Names this package's callers use for the event types in com.galnolor.common.utils.event.
 */

typealias EventMessage<T> = com.galnolor.common.utils.event.EventMessage<T>

typealias MessageBus = com.galnolor.common.utils.event.EventBus
