/*
 * Lets one request override the client's connect, read and write timeouts by sending millisecond
 * values in the connect_timeout, read_timeout and write_timeout headers. A missing or empty header
 * keeps the chain's current value.
 */
package com.galnolor.common.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * 请求配置
 */
class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val defaultConnectTimeout = chain.connectTimeoutMillis()
        val defaultReadTimeout = chain.readTimeoutMillis()
        val defaultWriteTimeout = chain.writeTimeoutMillis()
        val request = chain.request()
        val connect = request.header("connect_timeout")
        val read = request.header("read_timeout")
        val write = request.header("write_timeout")
        // A header of "30000" gives 30 s. With no header, the connect value stays at the client's
        // 10000 ms. A non-numeric value makes toInt throw NumberFormatException.
        val connectTimeout = if (connect.isNullOrEmpty()) defaultConnectTimeout else connect!!.toInt()
        val readTimeout = if (read.isNullOrEmpty()) defaultReadTimeout else read!!.toInt()
        val writeTimeout = if (write.isNullOrEmpty()) defaultWriteTimeout else write!!.toInt()
        // The with*Timeout calls return a new chain, so the overrides apply only to this call.
        return chain
            .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(request)

    }

}
