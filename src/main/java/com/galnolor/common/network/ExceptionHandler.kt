/*
 * Maps any throwable from a request into a ResponseThrowable with a code and message. The mapping
 * uses the first matching type, and a fallback covers everything else.
 */
package com.galnolor.common.network

import android.util.MalformedJsonException
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException

object ExceptionHandler {
    fun convertThrowable(e: Throwable): ResponseThrowable {
        // AnkerException is checked first. Its SERVICE_ERROR code is reported with the enum's
        // message, and any other code keeps the exception's own code and message.
        return when (e) {
            is AnkerException -> if (e.errorCode == AnkerError.SERVICE_ERROR.key) ResponseThrowable(
                AnkerError.SERVICE_ERROR, e
            )
            else ResponseThrowable(e.errorCode, e.errorMsg, e)
            is HttpException -> ResponseThrowable(AnkerError.HTTP_ERROR, e)
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> ResponseThrowable(
                AnkerError.PARSE_ERROR,e
            )

            is ConnectException ->  ResponseThrowable(AnkerError.NETWORD_ERROR, e)

            is SSLException -> ResponseThrowable(AnkerError.SSL_ERROR, e)

            is SocketTimeoutException -> ResponseThrowable(AnkerError.TIMEOUT_ERROR, e)

            is UnknownHostException -> ResponseThrowable(AnkerError.NETWORD_ERROR, e)
            else-> e.message?.takeIf { it.isNotEmpty() }?.run {
                // For an unlisted type with a non-empty message, the code is 1000 and the raw
                // message is kept. A null or empty message falls through to UNKNOWN.
                ResponseThrowable(1000, this, e)
            } ?:ResponseThrowable(AnkerError.UNKNOWN, e)
        }
    }


}
