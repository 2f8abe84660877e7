/*
 * Copies the bitmap's pixels into one array, runs the GPUImage object's current filter over that
 * array in place, then builds a new ARGB_8888 bitmap from it; a group's filters work on the same
 * array one after the other.
 */
package com.galnolor.stub;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter;

/**
 * Stand-in for GPUImage's renderer, which draws with OpenGL ES through EGL (native code that can't
 * run under Robolectric): a picture with the filter applied is drawn on the CPU instead. A group's
 * filters run one after the other; the grayscale, luminance threshold, contrast and Sobel threshold
 * filters change the pixels (luminance as GPUImage weighs it), other filters hand them on as they
 * are. Turned on for every test in robolectric.properties.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    @RealObject
    private GPUImage realGPUImage;

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        apply(ReflectionHelpers.getField(realGPUImage, "filter"), pixels, w, h);
        Bitmap result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (recycle) bitmap.recycle();
        return result;
    }

    private static void apply(GPUImageFilter filter, int[] pixels, int w, int h) {
        if (filter instanceof GPUImageFilterGroup) {
            for (GPUImageFilter f : ((GPUImageFilterGroup) filter).getFilters()) apply(f, pixels, w, h);
        } else if (filter instanceof GPUImageGrayscaleFilter) {
            // Unlike GPUImage's grayscale and luminance threshold shaders, which keep each pixel's
            // alpha, gray() gives fully opaque pixels here, so a transparent picture comes back
            // opaque.
            for (int i = 0; i < pixels.length; i++) pixels[i] = gray(luminance(pixels[i]));
        } else if (filter instanceof GPUImageLuminanceThresholdFilter) {
            float threshold = ReflectionHelpers.getField(filter, "threshold");
            for (int i = 0; i < pixels.length; i++) pixels[i] = gray(luminance(pixels[i]) >= threshold ? 1f : 0f);
        } else if (filter instanceof GPUImageContrastFilter) {
            float contrast = ReflectionHelpers.getField(filter, "contrast");
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                pixels[i] = Color.argb(Color.alpha(p), stretch(Color.red(p), contrast),
                        stretch(Color.green(p), contrast), stretch(Color.blue(p), contrast));
            }
        } else if (filter instanceof GPUImageSobelThresholdFilter) {
            // edges (gradient of luminance at least the threshold) black on white
            float threshold = ReflectionHelpers.getField(filter, "threshold");
            float[] lum = new float[pixels.length];
            for (int i = 0; i < pixels.length; i++) lum[i] = luminance(pixels[i]);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float gx = at(lum, w, h, x + 1, y - 1) + 2 * at(lum, w, h, x + 1, y) + at(lum, w, h, x + 1, y + 1)
                            - at(lum, w, h, x - 1, y - 1) - 2 * at(lum, w, h, x - 1, y) - at(lum, w, h, x - 1, y + 1);
                    float gy = at(lum, w, h, x - 1, y + 1) + 2 * at(lum, w, h, x, y + 1) + at(lum, w, h, x + 1, y + 1)
                            - at(lum, w, h, x - 1, y - 1) - 2 * at(lum, w, h, x, y - 1) - at(lum, w, h, x + 1, y - 1);
                    pixels[y * w + x] = gray((float) Math.hypot(gx, gy) >= threshold ? 0f : 1f);
                }
            }
        }
    }

    private static float luminance(int p) {
        return (0.2125f * Color.red(p) + 0.7154f * Color.green(p) + 0.0721f * Color.blue(p)) / 255f;
    }

    private static float at(float[] lum, int w, int h, int x, int y) {
        return lum[Math.min(Math.max(y, 0), h - 1) * w + Math.min(Math.max(x, 0), w - 1)];
    }

    private static int gray(float v) {
        int c = Math.round(Math.min(Math.max(v, 0f), 1f) * 255);
        return Color.rgb(c, c, c);
    }

    private static int stretch(int c, float contrast) {
        return Math.round(Math.min(Math.max((c / 255f - 0.5f) * contrast + 0.5f, 0f), 1f) * 255);
    }
}
