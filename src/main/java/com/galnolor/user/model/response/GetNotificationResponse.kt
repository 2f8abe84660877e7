/*
 * Holds the promotional-email and push notification switches returned by the server.
 */
package com.galnolor.user.model.response

import com.galnolor.common.model.BaseResponse

data class GetNotificationResponse(
    var promo_email: Boolean,
    var push: Boolean
) : BaseResponse()
