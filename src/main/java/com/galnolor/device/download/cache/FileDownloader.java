/*
 * Downloads a URL into a local file starting at a byte offset, and reports length and progress to
 * a DownloadListener. The constructor builds one OkHttp client whose interceptor wraps every
 * response body in a ProgressResponseBody. startDownload enqueues a Range request on that client.
 * On a successful status, writeBody maps the file region that begins at the same offset and copies
 * the stream into it. Network failures, error statuses and IOExceptions while writing are all
 * passed to listener.onError.
 */
package com.galnolor.device.download.cache;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {

    private OkHttpClient client;

    private File file;

    private DownloadListener listener;

    private Call activeCall;

    public FileDownloader(File file, DownloadListener listener) {

        this.file = file;
        this.listener = listener;
        client = createClient();

    }

    private Call buildRangeRequest(String url, long start) {

        Request.Builder builder = new Request.Builder();

        builder.url(url);

        // Open-ended range: start 1024 gives bytes=1024-, which asks for everything from that
        // offset to the end of the resource.
        builder.addHeader("RANGE", "bytes="+start+"-");

        Request rangeRequest = builder.build();

        return client.newCall(rangeRequest);

    }

    private void writeBody(Response response, long start) {

        ResponseBody body = response.body();

        InputStream is = body.byteStream();

        try (body; RandomAccessFile rf = new RandomAccessFile(file, "rwd")) {

            if (body.contentLength() < 0) {
                throw new IOException("Content length unknown");
            }

            // The mapped window begins at start, matching the requested range, so with start 1024
            // and a 500-byte body the data fills file bytes 1024 to 1523; mapping past the current
            // end grows the file.
            MappedByteBuffer buffer = rf.getChannel().map(FileChannel.MapMode.READ_WRITE, start, body.contentLength());

            byte[] bytes = new byte[1024];

            int value;

            // byteStream reads through the wrapped progress source, so each chunk read here also
            // triggers onProgress; put advances the buffer position, which keeps consecutive
            // chunks contiguous.
            while ((value = is.read(bytes)) != -1) {

                buffer.put(bytes, 0, value);

            }

        } catch (IOException e) {

            e.printStackTrace();

            listener.onError(e);

        }

    }

    public void startDownload(String url, long start) {

        // The callback methods run on OkHttp's worker threads, so the listener is called off the
        // caller's thread.
        activeCall = buildRangeRequest(url, start);

        FirebasePerfOkHttpClient.enqueue(activeCall, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                // An error status carries an error page, not the file's bytes.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onError(new IOException("Unexpected response code " + response.code()));
                    return;
                }

                writeBody(response, start);

            }

            @Override
            public void onFailure(Call call, IOException e) {

                listener.onError(e);

            }

        });

    }

    /**
     * The interceptor runs for every response, including error statuses, so onLength fires when
     * the headers arrive, before startDownload checks the status.
     */
    public OkHttpClient createClient() {

        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Response originalResponse = chain.proceed(chain.request());

                Response.Builder builder = originalResponse.newBuilder();

                builder.body(new ProgressResponseBody(originalResponse.body(), listener));

                return builder.build();
            }
        };

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);

        return builder.build();

    }


}
