/*
 * Lets the user turn a picture in 90-degree steps and returns the chosen angle. The starting angle
 * comes from the PictureModel extra, and the picture rendered by PictureProcessUtil is loaded into
 * imgRotate through Glide. The rotation is applied to the ImageView rather than the bitmap:
 * applyRotation sets view.rotation and, for sideways angles, a scale from computeFitScale. That
 * scale is computed again after each button press and once the Glide drawable is ready, because it
 * depends on the displayed image size.
 */
package com.galnolor.note.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.view.isGone
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.note.databinding.NoteEditRotateActivityBinding
import com.galnolor.note.picture.PictureProcessUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

@Route(path = "/note/NotePDFRotateActivity")
class NotePDFRotateActivity : BaseNoteActivity<NoteEditRotateActivityBinding>() {

    private var rotateAngle: Float = 0f
    private lateinit var mPictureModel: PictureModel

    override fun createBinding(): NoteEditRotateActivityBinding {
        return NoteEditRotateActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mPictureModel = intent.getSerializableExtra("PDF_ROTATE_INTENT_KEY") as PictureModel
        mPictureModel.let { pic ->
            rotateAngle = pic.rotateAngle
            val bitmap =
                PictureProcessUtil.processPicture(this, pic, PictureProcessUtil.ProcessType.ROTATE)
            bitmap?.let {
                Glide.with(context).load(it)
                    .listener(RotateImageListener(it, this@NotePDFRotateActivity))
                    .into(mViewBinding.imgRotate)
            }

        }

        mViewBinding.titleBar.imgLeft.isGone = true
        // Runs once the view is laid out and applies the stored angle with scale 1, until the
        // loaded drawable supplies a fit scale.
        mViewBinding.imgRotate.post {
            applyRotation(null)
        }

        mViewBinding.imgConfirm.setOnClickListener {
            // Any non-zero angle, positive or negative, is reported with "1". Only an unrotated
            // page is reported without it.
            if (rotateAngle != 0f) {
                onClickStatist("Note", "NOTE_PICTURE_ROTATE", "1")
            } else {
                onClickStatist("Note", "NOTE_PICTURE_ROTATE")
            }
            val data =
                Intent()
            // The angle is returned in degrees under this key; cancel leaves without setting a
            // result.
            data.putExtra("PDF_CROP_INTENT_RESULT_KEY", rotateAngle)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        mViewBinding.imgCancel.setOnClickListener {
            onBackPressed()
        }
        mViewBinding.imgRotateLeft.setOnClickListener {
            var rotate = rotateAngle - 90
            // Wraps so the angle stays between -180 and 180: from 0, successive presses give -90,
            // then -180, then 90, then 0.
            if (rotate == -270f) {
                rotate = 90f
            }
            rotateAngle = rotate
            applyRotation(computeFitScale(null))
        }
        mViewBinding.imgRotateRight.setOnClickListener {
            var rotate = rotateAngle + 90
            // Mirror of the left turn: from 0, successive presses give 90, then 180, then -90,
            // then 0.
            if (rotate == 270f) {
                rotate = -90f
            }
            rotateAngle = rotate
            applyRotation(computeFitScale(null))
        }
    }

    private fun computeFitScale(drawable: Drawable?): Float {
        val view = mViewBinding.imgRotate
        // Maps the displayed image's size onto the swapped view axes, because after a quarter turn
        // the image width lies along the view height. For example, a 1000×800 view showing a
        // 1000×500 image gives 1000/800 = 1.25 and 500/1000 = 0.5, so the result is 1/1.25 = 0.8
        // and the turned width of 800 fits the height.
        val bounds = BitmapUtils.getDisplayedImageRect(view, drawable)
        val viewW = bounds.width()
        val viewH = bounds.height()
        val scaleX = viewW.toFloat() / view.height
        val scaleY = viewH.toFloat() / view.width
        return 1 / maxOf(scaleX, scaleY)
    }

    // a sideways image is scaled so that it still fits into the view
    private fun applyRotation(scale: Float?) {
        val view = mViewBinding.imgRotate
        view.rotation = rotateAngle
        // Kotlin's % keeps the sign, so -90 gives -90 and counts as sideways just like 90, while
        // 180 and -180 give 0.
        if (rotateAngle.toInt() % 180 != 0) {
            view.scaleX = scale ?: 1f
            view.scaleY = scale ?: 1f
        } else {
            mViewBinding.imgRotate.scaleX = 1f
            mViewBinding.imgRotate.scaleY = 1f
        }
    }

    private class RotateImageListener(
        bitmap: Bitmap,
        private val activity: NotePDFRotateActivity
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // The scale is measured on the loaded drawable, so a sideways starting angle fits
            // correctly once the image size is known.
            activity.applyRotation(resource.let {
                activity.computeFitScale(resource)
            })
            // Returning false lets Glide still place the drawable into imgRotate.
            return false
        }

    }
}
