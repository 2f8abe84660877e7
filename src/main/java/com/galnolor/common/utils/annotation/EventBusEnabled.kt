package com.galnolor.common.utils.annotation

/** Same annotation as com.galnolor.common.utils.event.EventBusEnabled. */
typealias EventBusEnabled = com.galnolor.common.utils.event.EventBusEnabled
