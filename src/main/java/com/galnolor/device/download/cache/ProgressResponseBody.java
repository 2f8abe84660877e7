/*
 * Wraps an OkHttp response body so that reading it reports progress. The constructor immediately
 * sends the content length to the listener. source() builds, only once, a buffered source over a
 * counting wrapper that reports the running total after each read. Length and type queries go
 * straight to the wrapped body.
 */
package com.galnolor.device.download.cache;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private DownloadListener listener;

    private final ResponseBody responseBody;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, DownloadListener listener) {

        this.responseBody = responseBody;
        this.listener = listener;

        if (listener != null) {

            // This runs during construction, so an unknown length is reported as -1.
            listener.onLength(contentLength());

        }

    }

    private Source wrapSource(Source source) {

        return new ForwardingSource(source) {
            // Running total across all reads; end of stream (-1) adds nothing and reports the same
            // total with done set to true, e.g. reads of 1024, 300 and -1 report 1024, 1324 and
            // then 1324 done.
            long totalRead = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                totalRead += bytesRead != -1 ? bytesRead : 0;

                if (ProgressResponseBody.this.listener != null) {
                    ProgressResponseBody.this.listener.onProgress(totalRead, bytesRead == -1);
                }

                return bytesRead;
            }
        };

    }


    @Override
    public long contentLength() {
        return this.responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.responseBody.contentType();
    }

    @Override
    public BufferedSource source() {

        // Cached so that repeated calls share one source and one running total.
        if (this.bufferedSource == null) {

            this.bufferedSource = Okio.buffer(this.wrapSource(responseBody.source()));

        }

        return this.bufferedSource;

    }

}
