/*
 * Fixed Google Drive entry for the cloud-disk list: every getter returns a constant, and
 * isSelected is always false.
 */
package com.galnolor.note.model

import com.galnolor.common.R

/**
 * 谷歌 Drive 网盘的数据模型
 */
class GoogleDriveInfo : CloudDiskInfo() {

    override val name: String
        get() = "Google Drive"

    override val iconRes: Int
        get() = R.drawable.ic_img_logo_drive

    override val packageName: String
        get() = "com.google.android.apps.docs"

    override val isSelected: Boolean
        get() = false
}
