package com.galnolor.note.constant

import com.galnolor.common.constant.CommonConstant

object NoteConstant {
    object IntConstants {
        val defaultValue: Int = 0
    }

    // PDF保存模式 (preference pdf_save_mode)
    object SaveMode {
        val defaultMode: Int = IntConstants.defaultValue
    }

    val PdfSaveMode = SaveMode

    //笔记所在目录路径
    val notePath: String by lazy {
        // Lazy, so basePath is read on first access rather than when this object loads.
        CommonConstant.BASE_PATH + "/note"
    }

    //拍照资料笔记所在目录路径
    val photoPath: String by lazy {
        "$notePath/.photo"
    }

    //图片所在目录路径
    val picturePath: String by lazy {
        // Every note path hangs off notePath, so it too is resolved on first use.
        notePath + "/picture"
    }

    //pdf所在目录路径
    val pdfPath: String by lazy {
        notePath + "/pdf"
    }

    //封面图片所在目录路径
    val coverPath by lazy {
        "$notePath/.cover"
    }

    //分享pdf所在目录路径
    val sharePdfPath by lazy {
        "$notePath/sharePdf"
    }
}
