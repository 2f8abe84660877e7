/*
 * Response model that reports through is_valid whether a checked email passed, on top of the
 * shared BaseResponse fields.
 */
package com.galnolor.account.model.response

import com.galnolor.common.model.BaseResponse

data class CheckEmailModel(
    val is_valid: Boolean,
) : BaseResponse()
