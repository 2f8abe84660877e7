package com.galnolor.common.network

/**
 * A failure reported by the server (or by the request wrappers) as a result code plus message.
 * A null message is kept as "".
 */
class AnkerException(val errorCode: Int, message: String?) : Exception(message) {
    val errorMsg: String = message ?: ""
}
