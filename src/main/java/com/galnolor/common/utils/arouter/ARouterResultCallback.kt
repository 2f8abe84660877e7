package com.galnolor.common.utils.arouter

/**
 * Receives the result a page opened through ARouterUtils.navigate sends back with sendResult.
 */
interface ARouterResultCallback {
    fun onResult(result: String)
}
