/*
 * Response model wrapping the logged-in user's UserMessageModel under data, extending
 * BaseResponse.
 */
package com.galnolor.account.model.response

import com.galnolor.common.model.BaseResponse
import com.galnolor.common.model.UserMessageModel

data class LoginModel(
    val data: UserMessageModel,  //用户数据
) : BaseResponse()
