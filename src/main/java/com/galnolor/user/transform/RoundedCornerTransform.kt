/*
 * Rounds a bitmap's corners for Glide by the given radius in pixels. Its cache key, equality and
 * hash are all built from a fixed id string plus that radius, so Glide keeps separate cached
 * results for each radius.
 */
package com.galnolor.user.transform

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation that rounds all four corners of a picture by [radius] pixels.
 */
class RoundedCornerTransform(context: Context, private val radius: Float) : BitmapTransformation() {

    /**
     * The float radius is cut to an int pixel count before rounding, so 12.7f rounds by 12 pixels.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius.toInt())

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        // Adds the radius's four float bytes after the id, so two radii never share a disk cache
        // key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array())
    }

    /**
     * Equal radii make equal transforms, which keeps equals in line with hashCode and the disk
     * cache key.
     */
    override fun equals(other: Any?): Boolean = other is RoundedCornerTransform && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius.hashCode()

    private companion object {
        const val ID = "com.galnolor.user.transform.RoundedCornerTransform"
    }
}
