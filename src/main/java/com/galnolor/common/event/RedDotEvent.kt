/*
 * Sealed set of red-dot events: four stateless singletons plus one variant carrying a network
 * MessageRedDotModel result.
 */
package com.galnolor.common.event

import com.galnolor.common.model.MessageRedDotModel

sealed class RedDotEvent {
    object RedDotHidden : RedDotEvent()
    object RedDotLoading : RedDotEvent()
    object RedDotIdle : RedDotEvent()
    object RedDotShown : RedDotEvent()
    data class HandleNetworkRedDotData(val result: MessageRedDotModel) : RedDotEvent()

}
