/*
 * Carries a numeric code and message, either taken from an AnkerError or given directly, with the
 * original cause chained.
 */
package com.galnolor.common.network

/**
 * 自定义exception
 */
class ResponseThrowable : Exception {
    var errMsg: String
    var code: Int

    constructor(error: AnkerError, e: Throwable? = null) : super(e){
        code = error.key
        errMsg = error.value
    }


    constructor(code: Int, msg: String, e: Throwable? = null) : super(e) {
        this.code = code
        this.errMsg = msg
    }
}
