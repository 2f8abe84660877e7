package com.galnolor.common.network

/**
 * Local error codes for requests that fail before or outside a server result code. [key] goes
 * to ResponseThrowable.code and [value] to its errMsg.
 */
enum class AnkerError(val key: Int, val value: String) {
    /** Unknown failure. */
    UNKNOWN(1000, "Request failed, please try again later"),

    /** The response body could not be parsed. */
    PARSE_ERROR(1001, "Data parsing error"),

    /** No connection to the server, or the host could not be resolved. */
    NETWORD_ERROR(1002, "Network connection error"),

    /** The server answered with an HTTP error status. */
    HTTP_ERROR(1003, "Network protocol error"),

    /** TLS handshake or certificate failure. */
    SSL_ERROR(1004, "Certificate error"),

    /** The request timed out. */
    TIMEOUT_ERROR(1005, "Connection timed out"),

    /** The server returned no usable body. */
    SERVICE_ERROR(1006, "Service error"),
}
