/*
 * Three sealed event variants, each carrying one integer visible value, so a when over them needs
 * no else branch.
 */
package com.galnolor.common.event

sealed class EventMessage {

    data class MainEventMessage(val visible: Int) : EventMessage()

    data class TopEventMessage(val visible: Int) : EventMessage()

    data class SystemEventMessage(val visible: Int) : EventMessage()
}
