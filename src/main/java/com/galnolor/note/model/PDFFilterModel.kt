package com.galnolor.note.model

/**
 * 滤镜预览
 */
data class PDFFilterModel(
    var path: String,
    var isSelected: Boolean
)
