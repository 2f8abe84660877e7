package com.galnolor.common.model

import com.galnolor.common.utils.SystemUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 修改区域模型
 */
data class ChangeAreaDataModel(
    @SerializedName("code") var code: String = "", // US
    @SerializedName("spell") var spell: String = "",//Meiguo
    @SerializedName("abbr") var abbrName: String = SystemUtil.getSysCountry(),//美国  util country
    var areaName: String = "",
    @SerializedName("english") var englishName: String = "",
    @SerializedName("chinese") var chineseName: String = "",
    var isCurrentArea: Boolean = false,//是否当前默认地区
    var isSelect: Boolean = false,//是否选择地区
) : Serializable
