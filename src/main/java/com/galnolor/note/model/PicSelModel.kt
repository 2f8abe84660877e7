package com.galnolor.note.model

import android.graphics.Bitmap

/**
 * 图片选择
 */
data class PicSelModel(
    var bitmap: Bitmap,
    var isSelected: Boolean
)
