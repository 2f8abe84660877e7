package com.galnolor.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 小红点返回数据
 */
data class MessageRedDotModel(
    @SerializedName("show")
    var isShow: Boolean,
    @SerializedName("red_dot")
    var redDot: Boolean,
    @SerializedName("top_red_dot")
    var topRedDot: Boolean,
    @SerializedName("sys_red_dot")
    var sysRedDot: Boolean,
    @SerializedName("count")
    var count: Int,
) : Serializable {}
