/*
 * Callback interface that reports an integer error code together with an untyped result object.
 */
package com.galnolor.common.m;

public interface ResultCallback {
    void onResult( int errCode, Object object );
}
