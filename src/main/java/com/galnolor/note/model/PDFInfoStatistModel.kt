/*
 * Mutable record of four PDF statistics fields, each a string that defaults to empty.
 */
package com.galnolor.note.model

data class PDFInfoStatistModel(
    var num:String = "",
    // 是否使用宫格
    var use_grid:String = "",
    var crop_type:String = "",
    var filter_type:String = "",
)
