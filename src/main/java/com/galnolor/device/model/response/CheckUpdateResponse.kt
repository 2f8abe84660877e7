/*
 * Update-check reply: whether an update is needed, plus the latest package.
 */
package com.galnolor.device.model.response

import com.galnolor.common.model.BaseResponse

data class CheckUpdateResponse(
    val lastPackage: LastPackage,
    val needUpdate: Boolean
):BaseResponse()
