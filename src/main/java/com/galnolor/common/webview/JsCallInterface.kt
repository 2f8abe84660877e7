/*
 * Turns strings sent from page JavaScript into an EventBus EventMessage with code 800 that carries
 * a key/value Pair.
 */
package com.galnolor.common.webview

import android.webkit.JavascriptInterface
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage

class JsCallInterface {


    /**
     * web调用android
     */
    @JavascriptInterface
    fun jsCallAndroidArgs(args: String) {
        if (args.isNotEmpty()) {
            // The string is split only at the first colon, so "a:b:c" becomes "a" and "b:c"; input
            // with no colon is dropped.
            val idx = args.split(":", limit = 2)
            if (idx.size < 2) {
                return
            }
            EventBus.post(EventMessage(800,
                    Pair(idx[0], idx[1])))
        }
    }


}
