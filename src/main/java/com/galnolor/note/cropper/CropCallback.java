/*
 * Declares a single callback method that receives a path string.
 */
package com.galnolor.note.cropper;

public interface CropCallback {

    void onCropped(String path);
}
