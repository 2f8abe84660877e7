/*
 * Lets the user adjust the crop of one PictureModel and returns the result to the caller. The
 * picture is rendered by PictureProcessUtil in CROP mode and loaded into cropView. Once Glide has
 * the drawable, the stored rotation is applied with a fitting scale, and after layout the stored
 * crop data and type are restored. Two buttons switch between crop type 0 and 1. Confirming hands
 * back the cropped string under PDF_CROP_INTENT_RESULT_KEY with RESULT_OK.
 */
package com.galnolor.note.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.view.isGone
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.note.cropper.CropCallback
import com.galnolor.note.databinding.NoteEditCropActivityBinding
import com.galnolor.note.picture.PictureProcessUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.max

@Route(path = "/note/NotePDFCropActivity")
class NotePDFCropActivity : BaseNoteActivity<NoteEditCropActivityBinding>() {

    private lateinit var mPictureModel: PictureModel
    /**
     * 0 selects imgAll and 1 selects imgAuto; any other value leaves both buttons unselected at
     * start.
     */
    private var cropType = 0

    override fun createBinding(): NoteEditCropActivityBinding {
        return NoteEditCropActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mPictureModel = intent.getSerializableExtra("PDF_CROP_INTENT_KEY") as PictureModel
        if (mPictureModel.cropData.isNotEmpty()) {
            // cropData is read as dash-separated fields with the type in the third; fewer than
            // three fields, or a non-integer there, throws.
            cropType = mPictureModel.cropData.split("-")[2].toInt()
        }
        mViewBinding.titleBar.imgLeft.isGone = true
        mViewBinding.cropView.run {
            val bm = PictureProcessUtil.processPicture(this@NotePDFCropActivity, mPictureModel, PictureProcessUtil.ProcessType.CROP)
            // When processing yields no bitmap, nothing is loaded and the stored crop data and
            // type are never applied.
            if (bm != null) {
                setImageBitmap(bm, object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide carry on with its default failure handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Rotation needs the drawable's displayed size, so it waits until the
                        // resource is ready.
                        setRotate(mPictureModel.rotateAngle, computeScale(resource))
                        return false
                    }
                })
                // Posting defers restoring the crop until the view has been laid out, after the
                // work now running on the main thread.
                post {
                    setCropData(mPictureModel.cropData)
                    setCropType(cropType)
                }
            }
        }
        if (cropType == 0) {
            mViewBinding.imgAll.isSelected = true
        } else if (cropType == 1) {
            mViewBinding.imgAuto.isSelected = true
        }
        mViewBinding.imgAll.setOnClickListener {
            it.isSelected = true
            mViewBinding.imgAuto.isSelected = false
            mViewBinding.cropView.setCropType(0)
        }
        mViewBinding.imgAuto.setOnClickListener {
            it.isSelected = true
            mViewBinding.imgAll.isSelected = false
            mViewBinding.cropView.setCropType(1)
        }
        mViewBinding.cancelImage.setOnClickListener {
            onBackPressed()
        }
        mViewBinding.confirmImage.setOnClickListener {
            // The click only registers the callback; the result is set and the activity finishes
            // when cropView calls onCropped.
            mViewBinding.cropView.setCropListener(object : CropCallback{
                override fun onCropped(s: String) {
                    val result = Intent()
                    result.putExtra("PDF_CROP_INTENT_RESULT_KEY", s)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
            })
        }
    }

    // Scale that fits the displayed image into the view with width and height swapped
    private fun computeScale(drawable: Drawable): Float {
        val mWallpaperView = mViewBinding.cropView.mImageView
        val displayedBounds = BitmapUtils.getDisplayedImageRect(mWallpaperView, drawable)
        val scaleX = displayedBounds.width()
        val scaleY = displayedBounds.height()
        // Example: a shown size of 800x600 in a view 1000 wide and 700 high gives scaleH 800/700 ≈
        // 1.14 and scaleW 0.6. The larger wins, so the scale is about 0.875 and the 800 side
        // shrinks to 700, the view's height.
        val scaleH = scaleX.toFloat() / mWallpaperView.height
        val scaleW = scaleY.toFloat() / mWallpaperView.width
        return 1 / max(scaleH, scaleW)
    }
}
