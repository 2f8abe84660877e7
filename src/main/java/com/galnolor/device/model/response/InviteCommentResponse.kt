/*
 * Invite-to-comment response holding an id, type, link model and content model; is_need is typed
 * as a string, not a boolean.
 */
package com.galnolor.device.model.response

import com.galnolor.common.model.BaseResponse
import com.galnolor.device.model.AmazonUrlModel
import com.galnolor.device.model.InviteContentModel

data class InviteCommentResponse(
    val is_need: String,
    val id: Int,
    val url: AmazonUrlModel,
    val type: String,
    val content: InviteContentModel
) : BaseResponse()
