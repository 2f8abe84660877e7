/*
 * Status holder whose setters are private and never assigned in this class, so values stay at 0,
 * null and false.
 */
package com.galnolor.user.model

class FaqStatus {
    var event = 0
        private set
    var product: String? = null
        private set
    var click = false
        private set

    /**
     * With the defaults this yields FaqStatus{event=0, product='null', click=false}.
     */
    override fun toString(): String {
        return "FaqStatus{" +
                "event=" + event +
                ", product='" + product + '\'' +
                ", click=" + click +
                '}'
    }
}
