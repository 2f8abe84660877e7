package com.galnolor.common.model

/**
 * 小红点判断
 */
data class DataRedDotModel(val msg: MessageRedDotModel, )
