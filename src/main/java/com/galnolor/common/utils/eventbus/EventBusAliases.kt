package com.galnolor.common.utils.eventbus

/*
 * Names this package's callers use for the event types in com.galnolor.common.utils.event, so
 * every page shares one message class, one annotation and one poster.
 */

typealias EventMessage<T> = com.galnolor.common.utils.event.EventMessage<T>

typealias MessageEvent<T> = com.galnolor.common.utils.event.EventMessage<T>

typealias EventBusEnabled = com.galnolor.common.utils.event.EventBusEnabled

typealias EventBusUtil = com.galnolor.common.utils.event.EventBus
