package com.galnolor.common.utils.event

/**
 * Marks an activity or fragment that registers itself with EventBus while alive (checked by the
 * base classes with isAnnotationPresent, so it is kept at run time).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class EventBusEnabled
