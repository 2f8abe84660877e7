/*
 * Points every outgoing request at the host of the server chosen for the current area and logs the
 * URL before and after the change.
 */
package com.galnolor.common.network

import com.galnolor.common.constant.ServerConfig
import com.galnolor.common.utils.ChangeAreaStore
import com.galnolor.common.utils.LogUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URL

class HostRewriteInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        LogUtils.error("拦截域名:" + request.url())
        request = rewriteHost(request)
        LogUtils.error("拦截修改后域名:" + request.url())
        return chain.proceed(request)
    }

    private fun rewriteHost(request: Request): Request {
        val url = request.url().toString()
        if (url.contains("push_log_hdfs")) {
            // 日志上报请求保持原域名
            return request
        }
        // The host is parsed from the configured URL on each request, so an area switch takes
        // effect without rebuilding Retrofit.
        val host = URL(if (ChangeAreaStore.isChinaArea()) {
            ServerConfig.appApiUrl
        } else {
            ServerConfig.baseUrl
        }).host

        // Only the host is swapped. The scheme, port, path and query of the original URL stay as
        // they were.
        val builder = request.url().newBuilder()
        builder.host(host)
        val newUrl = builder.build()
        val requestBuilder = request.newBuilder()
        requestBuilder.url(newUrl)
        return requestBuilder.build()
    }
}
