/*
 * Maps the policy_infos array to policy, which is null when the response omits it.
 */
package com.galnolor.common.model

import com.galnolor.common.db.model.PolicyModel
import com.google.gson.annotations.SerializedName

data class PolicyInfoResponse(
    @SerializedName("policy_infos")
    var policy: List<PolicyModel>?
) : BaseResponse()
