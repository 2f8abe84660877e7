/*
 * Gives callers one place to fetch policy, red-dot and user-message data from ApiService, and to
 * replace the policies stored in the local database.
 */
package com.galnolor.common.repository

import com.galnolor.common.api.ApiService
import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.db.model.PolicyModel
import com.galnolor.common.model.GetUserMsgResponse
import com.galnolor.common.model.PolicyInfoResponse
import com.galnolor.common.model.RedDotModel

class AnkerRepository(private val net: ApiService) {

    suspend fun getPolicyInfo(): PolicyInfoResponse = net.fetchPolicyInfo()

    suspend fun getRedDot(): RedDotModel = net.fetchUserMenu()

    suspend fun getUserMessage(): GetUserMsgResponse = net.fetchUserMsg()

    /**
     * This function is not suspend, so the insert runs on whatever thread calls it. toList hands
     * the DAO a separate list from the caller's.
     */
    fun insertPolicies(policies: List<PolicyModel>) {
        AnkerWorkDatabase.getDatabase().getPolicyDao().insertPolicyAll(policies.toList())
    }

    suspend fun deleteAllPolicies() {
        AnkerWorkDatabase.getDatabase().getPolicyDao().deleteAllPolicyModel()
    }

}
