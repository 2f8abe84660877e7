package com.galnolor.common.model

/**
 * 消息列表
 */
data class GetUserMsgResponse(
    val  data :UserMessageModel
): BaseResponse()
