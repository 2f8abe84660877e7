package com.galnolor.note.model

/**
 * A filter's preview in the filter list: its picture and whether it is the chosen one.
 */
data class PDFFilterModel(
    var path: String,
    var isSelected: Boolean
)
