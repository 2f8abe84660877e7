/*
 * Describes one cloud-disk list entry: display name, icon resource, app package name and a
 * selection flag.
 */
package com.galnolor.note.model

abstract class CloudDiskInfo {

    /**
     *  网盘的名称
     */
    abstract val name: String

    /**
     *  网盘的图标
     */
    abstract val iconRes: Int

    /**
     *  网盘的包名
     */
    abstract val packageName: String

    /**
     *  是否被选中
     */
    abstract val isSelected: Boolean
}
