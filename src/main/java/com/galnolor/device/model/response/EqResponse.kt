/*
 * Response wrapping a mutable list of custom EQ database records.
 */
package com.galnolor.device.model.response

import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.common.model.BaseResponse

data class EqResponse(
    val eqs: ArrayList<CustomEQDBModel>
) : BaseResponse()
