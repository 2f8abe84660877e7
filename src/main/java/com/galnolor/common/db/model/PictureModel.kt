/*
 * Room table row for one picture linked by aId, holding its original and current paths plus edit
 * values (filter, crop, rotation, flip, colour); Serializable lets it be passed whole.
 */
package com.galnolor.common.db.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room fills id on insert while it is 0; isSelected is outside the constructor, so Room skips it
 * and equals/copy ignore it.
 */
@Entity
data class PictureModel(
    /**
     * 画集ID
     */
    var aId: Long,
    /**
     * 原始路径
     */
    var originPath: String=  "", //原始路径
    /**
     * 当前路径
     */
    var curPath: String=  "",
    /**
     * 顺序 用于排序,不作为主键
     */
    var index: Long = 0, // 用于排序
    /**
     * 滤镜类型
     */
    var filterType: Int = 0,
    /**
     * 裁切数据
     */
    var cropData: String = "",
    /**
     * 旋转角度
     */
    var rotateAngle: Float = 0F,
    /**
     * 翻转方式
     */
    var flipType: Int = 0,
    /**
     * 色彩数据
     */
    var colorData: String = "",
    /**
     * 用于画册主键，自增长
     */
    @PrimaryKey(
        autoGenerate = true
    )
    var id: Int = 0
) : Serializable, Comparable<PictureModel> {
    /**
     * 选择状态
     */
    @Ignore
    var isSelected: Boolean = false

    /**
     * Orders by index descending: index 3 against other.index 5 returns 2, so the higher index
     * comes first.
     */
    override fun compareTo(other: PictureModel): Int {
        return (other.index-index).toInt()
    }
}
