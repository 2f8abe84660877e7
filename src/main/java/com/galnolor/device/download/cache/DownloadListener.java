package com.galnolor.device.download.cache;

/**
 * Sizes count bytes of this response body, not of the whole file.
 */
public interface DownloadListener {

    void onError(Exception e);

    // size : bytes
    void onLength(long size);

    // size : bytes
    // done : isCompleted
    void onProgress(long size, boolean done);

}
