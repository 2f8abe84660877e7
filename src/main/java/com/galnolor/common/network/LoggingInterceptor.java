/*
 * OkHttp interceptor that lets each call proceed first, then logs the URL, the request headers,
 * the request body and, for successful responses, the response body as one error-level message. It
 * returns the response unchanged. Each helper returns an empty string for a missing request,
 * headers or body, so those parts show as blank sections in the log.
 */
package com.galnolor.common.network;

import com.galnolor.common.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

    private String headersToString(Request request) {
        if (request == null) {
            return "";
        }
        Headers headers = request.headers();
        if (headers == null) {
            return "";
        }
        return headers.toString();
    }

    private String requestBodyToString(Request request) {
        if (request == null) {
            return "";
        }
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            return "";
        }
        String result = "";
        try {
            // Copies the body into an in-memory buffer and decodes it as UTF-8; any failure is
            // printed and leaves an empty string.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            result = buffer.readString(Charset.forName("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String responseBodyToString(Response response) {
        // Unsuccessful responses (status outside 200–299) log no body at all.
        if (response == null || !response.isSuccessful()) {
            return "";
        }
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            // Asks the source to buffer the whole body; the request stops at end of stream, so
            // everything the server sent ends up in memory.
            source.request(Long.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Buffer buffer = source.getBuffer();
        String result = "";
        Charset charset = Charset.forName("utf-8");

        if (contentLength != 0) {
            // Reading from a clone leaves the source buffer intact, so the caller can still
            // consume the body afterwards. A length of 0 skips reading, but -1 (unknown length)
            // still reads.
            result = buffer.clone().readString(charset);
        }
        return result;
    }

    @Override
    public Response intercept( Interceptor.Chain chain ) throws IOException {
        Request request = chain.request();
        // Logging happens only after the response arrives; an IOException from proceed propagates
        // and nothing is logged.
        Response response = chain.proceed(request);

        String logMessage = String.format("...\n请求链接：%s\n请求头：\n%s\n请求参数：\n%s\n请求响应：\n%s", request.url(), headersToString(request), requestBodyToString(request),
                responseBodyToString(response));
        LogUtils.error("LoggingInterceptor", logMessage);
        return response;
    }
}
