/*
 * Rebuilds an edited page bitmap by applying, in order, the saved filter, the perspective crop and
 * the rotation stored in a PictureModel. The ProcessType names a step to leave out; ALL and ADJUST
 * leave out nothing.
 */
package com.galnolor.note.picture

import android.content.Context
import android.graphics.Bitmap
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.utils.BitmapUtils

object PictureProcessUtil {

    enum class ProcessType {
        ALL, CROP, ROTATE, FILTER, ADJUST
    }

    fun processPicture(context: Context, pictureModel: PictureModel,
                       processType: ProcessType): Bitmap? {
        // FILTER decodes the untouched original; every other type decodes the filtered file, which
        // for filterType 0 is originPath itself.
        var bitmap = if (processType != ProcessType.FILTER) {
            val path = FilterImageCache.getProcessedPath(context, pictureModel.originPath,
                pictureModel.filterType, pictureModel.aId)
            BitmapUtils.decodeBitmap(path, sampleSize = 1)
        } else {
            BitmapUtils.decodeBitmap(pictureModel.originPath, sampleSize = 1)
        }
        // A failed decode returns null, and no further steps run.
        if (bitmap != null) {
            if (processType != ProcessType.CROP) {
                bitmap = BitmapUtils.perspectiveCrop(bitmap, pictureModel.cropData)
            }
            // CROP skips rotation as well, so it returns the filtered image only, while ROTATE
            // keeps the crop. A zero angle skips the rotate call.
            if (processType != ProcessType.ROTATE
                && processType != ProcessType.CROP
                && pictureModel.rotateAngle != 0f) {
                val rotateAngle = pictureModel.rotateAngle
                bitmap = BitmapUtils.rotateBitmap(bitmap!!, rotateAngle)
            }
        }
        return bitmap
    }
}
