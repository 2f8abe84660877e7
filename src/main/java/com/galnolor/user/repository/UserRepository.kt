/*
 * Forwards account, message, feedback and notification-setting calls to the user service and
 * resolves the agreement and claim page URLs. Each service call is suspending and force-unwrapped,
 * so a null result throws NullPointerException instead of reaching the caller. URL lookup tries
 * the preference first, then the stored policy row of that type, then a default built from the
 * region's server base and the app language.
 */
package com.galnolor.user.repository

import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.constant.ServerConfig
import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.model.BaseResponse
import com.galnolor.common.utils.ChangeAreaStore
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.Preference
import com.galnolor.common_func.common.bean.OnlineProductResponse
import com.galnolor.user.api.UserServiceImpl
import com.galnolor.user.model.request.ChangePsdBody
import com.galnolor.user.model.request.FeedbackBody
import com.galnolor.user.model.request.GetMessageBody
import com.galnolor.user.model.request.NotificationModel
import com.galnolor.user.model.request.UpdateNickNameBody
import com.galnolor.user.model.response.GetMessageResponse
import com.galnolor.user.model.response.GetNotificationResponse

open class UserRepository(private val api: UserServiceImpl) {
    /**
     * Both defaults are computed once, when the class is initialized, so a later change of region
     * or language does not alter them.
     */
    companion object {
        // Fallback URLs used when neither the preference nor the database provides one
        private val defaultAgreementUrl =
            (if (ChangeAreaStore.isChinaArea()) ServerConfig.appApiUrl else ServerConfig.baseUrl) + "/anker/agreement?language=" + LocaleUtils.getLanguageSetting(
                AnkerWorkApplication.context
            )

        /**
         * Built the same way as the agreement default but with the claim path.
         */
        private val defaultClaimUrl =
            (if (ChangeAreaStore.isChinaArea()) ServerConfig.appApiUrl else ServerConfig.baseUrl) + "/anker/claim?language=" + LocaleUtils.getLanguageSetting(
                AnkerWorkApplication.context
            )

    }

    /**
     * The !! here and in each wrapper below throws if the service returns null.
     */
    suspend fun logout(): BaseResponse {
        return api.logout()!!
    }

    suspend fun getNotificationSettings(): GetNotificationResponse {
        return api.getNotificationSettings()!!
    }

    suspend fun getMessages(model: GetMessageBody): GetMessageResponse {
        return api.getMessages(model)!!
    }

    suspend fun updateNotification(model: NotificationModel): BaseResponse {
        return api.updateNotificationSettings(model)!!
    }

    suspend fun submitFeedback(model: FeedbackBody): BaseResponse {
        return api.sendFeedback(model)!!
    }

    suspend fun changePassword(model: ChangePsdBody): BaseResponse {
        return api.changePassword(model)!!
    }

    suspend fun updateNickName(model: UpdateNickNameBody): BaseResponse {
        return api.updateUserInfo(model)!!
    }

    suspend fun getOnlineProduct(): OnlineProductResponse {
        return api.getAllOnlineProducts()!!
    }

    suspend fun deleteAccount(): BaseResponse {
        return api.deleteAccount()!!
    }

    suspend fun getAgreementUrl(): String {
        // Reads the "agreement" preference through property delegation, with an empty string as
        // its default.
        val agreementUrl by Preference("agreement", "")
        // An empty value counts as unset, so only then is the database consulted.
        if (agreementUrl.isNotEmpty()) {
            return agreementUrl
        }
        // A missing policy row or a null url in it falls back to the companion default.
        return AnkerWorkDatabase.getDatabase().getPolicyDao().queryPolicyModelByType("agreement")?.url
            ?: defaultAgreementUrl
    }

    /**
     * Same three-step lookup as getAgreementUrl, keyed by "claim" in both the preference and the
     * policy table.
     */
    suspend fun getClaimUrl(): String {
        val claimUrl by Preference("claim", "")
        if (claimUrl.isNotEmpty()) {
            return claimUrl
        }
        return AnkerWorkDatabase.getDatabase().getPolicyDao().queryPolicyModelByType("claim")?.url
            ?: defaultClaimUrl
    }

}
