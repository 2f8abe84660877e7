/*
 * Response model for registration carrying a token string and its integer token_expires_at,
 * extending BaseResponse.
 */
package com.galnolor.account.model.response

import com.galnolor.common.model.BaseResponse

data class RegisterModel(
    val token: String,
    val token_expires_at: Int,

    ) : BaseResponse()
