/*
 * Gives the area screen its area selection and policy data by passing each call to an area
 * repository and a policy repository. Area reads and writes go straight to the area repository.
 * Policy info is requested through the base class emit, and savePolicyUrls writes a policy list
 * into preferences.
 */
package com.galnolor.account.viewmodel

import androidx.lifecycle.LiveData
import com.galnolor.account.repository.AccountAreaRepository
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.PolicyModel
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.model.PolicyInfoResponse
import com.galnolor.common.repository.PolicyRepository
import com.galnolor.common.utils.Preference

class AccountAreaViewModel(
    private val accountAreaRepository: AccountAreaRepository,
    private val rep: PolicyRepository
) : BaseViewModel() {

    fun getAreaList() = accountAreaRepository.getAreaList()

    val selectedIndex: Int
        get() = accountAreaRepository.getSelectedIndex()

    /**
     * A custom getter, so each read calls emit again and returns a new LiveData instead of a
     * cached one.
     */
    val policyInfo: LiveData<PolicyInfoResponse>
        get() = emit { rep.getPolicyInfo() }

    val currentArea: ChangeAreaDataModel?
        get() = accountAreaRepository.getCurrentArea()

    fun getCurrentAreaName() = accountAreaRepository.getCurrentAreaName()

    fun setCurrentArea(model: ChangeAreaDataModel) {
        accountAreaRepository.setCurrentArea(model)
    }

    fun savePolicyUrls(it: List<PolicyModel>) {
        // Policy URLs are persisted through preference-backed delegates
        var claimUrl by Preference("claim", "")
        var agreementUrl by Preference("agreement", "")
        // Only the types "claim" and "agreement" are stored and all other types are skipped. If a
        // type appears twice, the last item wins. An empty list assigns nothing.
        for (item in it) {
            when (item.type) {
                "claim" -> claimUrl = item.url
                "agreement" -> agreementUrl = item.url
            }
        }
    }
}
