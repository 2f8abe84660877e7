/*
 * Payload of a message notice that Gson fills from JSON and that NoticeContentConverter stores
 * whole inside MessageNoticeModel's content column.
 */
package com.galnolor.common.db.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Property names match snake_case JSON keys directly, except messageType, which is read from
 * msg_type.
 */
data class NoticeContent(
    var action: Int = 0,
    var action_obj: String = "",
    var action_obj_id: Int = 0,
    var detail_btn: String = "",
    var content: String = "",
    var img: ImageBean? = null,
    var link:LinkBean?=null,
    var pop_up_id: Int = 0,
    var sender_id: String? = "",
    var sender_name: String? = "",
    var thumbnail: ThumbnailBean? = null,
    var share:ShareBean? = null,
    var title: String? = "null",
    @SerializedName("msg_type")
    var messageType: String = "",
) : Serializable
