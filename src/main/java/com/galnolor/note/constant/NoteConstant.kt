package com.galnolor.note.constant

import com.galnolor.common.constant.CommonConstant

object NoteConstant {
    object IntConstants {
        val defaultValue: Int = 0
    }

    //笔记所在目录路径
    val NOTE_PATH: String by lazy {
        // Lazy, so basePath is read on first access rather than when this object loads.
        CommonConstant.basePath + "/note"
    }

    //拍照资料笔记所在目录路径
    val PHOTO_PATH: String by lazy {
        "$NOTE_PATH/.photo"
    }

    //图片所在目录路径
    val PICTURE_PATH: String by lazy {
        // Every note path hangs off NOTE_PATH, so it too is resolved on first use.
        NOTE_PATH + "/picture"
    }

    //pdf所在目录路径
    val PDF_PATH: String by lazy {
        NOTE_PATH + "/pdf"
    }

    //封面图片所在目录路径
    val COVER_PATH by lazy {
        "$NOTE_PATH/.cover"
    }

    //分享pdf所在目录路径
    val SHARE_PDF_PATH by lazy {
        "$NOTE_PATH/sharePdf"
    }
}
