package com.galnolor.note.constant

/**
 * Preference的key
 */
object PreferenceKeys {

    /**
     * 摄像头权限弹窗
     */
    val scannerPermissionIsShowKey: String = "scanner_permission_is_show"

    /**
     * PDF保存模式
     */
    val pdfSaveModeKey: String = "pdf_save_mode"

    /**
     * PDF保存到网盘
     */
    val pdfCloudDiskKey: String = "pdf_cloud_disk"

    /**
     * PDF页面大小
     */
    val pdfPageSizeKey: String = "pdf_page_size"

}
