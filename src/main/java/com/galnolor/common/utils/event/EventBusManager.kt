package com.galnolor.common.utils.event

/** Another name used for [EventBus]. */
typealias EventBusManager = EventBus
