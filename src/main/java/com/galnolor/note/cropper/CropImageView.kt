/*
 * Hosts an image view under a crop overlay and keeps the two in step. The bitmap goes to both:
 * Glide draws it in the image view, and the overlay receives the same bitmap. Rotation and scale
 * are always applied to both views together. Crop type, crop data and the result listener are
 * passed straight to the overlay.
 */
package com.galnolor.note.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.galnolor.note.NoteLayoutRes
import com.galnolor.note.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener

class CropImageView : FrameLayout {

    private var mContext: Context

    lateinit var mImageView: ImageView
    private lateinit var mCropOverlayView: CropOverlayView

    constructor(context: Context) : super(context) {
        mContext = getContext()
    }

    /**
     * Only this constructor inflates the layout and sets both lateinit views, so every setter
     * below needs a view built through it, as when it is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = getContext()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(NoteLayoutRes.note_crop_image_view, this, true)
        mImageView = v.findViewById<View>(ViewIds.img_crop) as ImageView
        mCropOverlayView = v.findViewById<View>(ViewIds.overlay_crop) as CropOverlayView
    }

    /**
     * 设置裁剪结果监听
     */
    fun setCropListener(listener: CropCallback?) {
        // A null listener is ignored and leaves the overlay's existing callback as it was.
        if (listener == null) return
        mCropOverlayView.cropBitmap(listener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * 设置裁剪框数据
     * */
    fun setCropData(cropData: String) {
        mCropOverlayView.setCropData(cropData)
    }

    /**
     * 设置要用哪种裁剪方式
     * */
    fun setCropType(type: Int) {
        mCropOverlayView.cropType = type
    }

    /**
     * 从bitmap加载图片
     * */
    fun setImageBitmap(bitmap: Bitmap, callback: RequestListener<Drawable>) {
        // Glide loads the bitmap asynchronously, and the callback reports when the drawable is
        // ready or the load fails.
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(mContext).load(bitmap)
        requestBuilder.listener(callback)
        requestBuilder.into(mImageView)
        mCropOverlayView.setBitmap(bitmap)
    }

    /**
     * 待扫描文档旋转
     * */
    fun setRotate(rotate: Float, scale: Float) {
        mImageView.rotation = rotate
        mCropOverlayView.rotation = rotate
        // A quarter turn such as 90 gives 90 % 180 = 90, so the given scale is applied; 0 or 180
        // gives 0, so the scale resets to 1.
        if (rotate % 180 != 0f) {
            mImageView.scaleX = scale
            mImageView.scaleY = scale
            mCropOverlayView.scaleX = scale
            mCropOverlayView.scaleY = scale
        } else {
            mImageView.scaleX = 1f
            mImageView.scaleY = 1f
            mCropOverlayView.scaleX = 1f
            mCropOverlayView.scaleY = 1f
        }

    }
}
