/*
 * Exposes user-account operations (feedback, notification settings, messages, products, logout,
 * nickname, password changes, account deletion) to the UI as LiveData, each delegating one
 * UserRepository call through the base class's emit. A feedback-form validity flag is recomputed
 * by validateFeedback. Agreement and claim URLs are fetched inside launchOnIO and passed to
 * callbacks. setLanguageList must be called before getSelectedLanguageIndex can report a
 * selection.
 */
package com.galnolor.user.viewModel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.model.BaseResponse
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common_func.common.bean.OnlineProductResponse
import com.galnolor.user.UserStringRes
import com.galnolor.user.model.UserLanguageModel
import com.galnolor.user.model.request.ChangePsdBody
import com.galnolor.user.model.request.FeedbackBody
import com.galnolor.user.model.request.GetMessageBody
import com.galnolor.user.model.request.NotificationModel
import com.galnolor.user.model.request.UpdateNickNameBody
import com.galnolor.user.model.response.GetMessageResponse
import com.galnolor.user.model.response.GetNotificationResponse
import com.galnolor.user.repository.UserRepository
import java.util.ArrayList

open class UserViewModel(private val rep: UserRepository) : BaseViewModel() {
    /**
     * Starts false, so the feedback form counts as invalid until validateFeedback first runs.
     */
    private val emailValid = MutableLiveData(false)
    fun getEmailValid() = emailValid

    //true only when the feedback content is filled in and the email format is valid
    fun validateFeedback(content: String, email: String) {
        emailValid.value = !TextUtils.isEmpty(content) &&
                !TextUtils.isEmpty(email) &&
                AccountUtils.isEmailValidWithRegex(email)
    }

    /*
     * Send feedback
     * */
    fun sendFeedback(body: FeedbackBody): LiveData<BaseResponse> = emit { rep.submitFeedback(body) }

    /*
     * Update notification settings
     * */
    fun notification(body: NotificationModel): LiveData<BaseResponse> = emit { rep.updateNotification(body) }

    fun getNotification(): LiveData<GetNotificationResponse> = emit { rep.getNotificationSettings() }
    fun getMessageFromNetWork(body: GetMessageBody): LiveData<GetMessageResponse> = emit { rep.getMessages(body) }
    fun getAllOnlineProducts(): LiveData<OnlineProductResponse> = emit { rep.getOnlineProduct() }

    fun logout(): LiveData<BaseResponse> = emit { rep.logout() }
    fun updateNickName(body: UpdateNickNameBody): LiveData<BaseResponse> = emit { rep.updateNickName(body) }

    fun changePsd(body: ChangePsdBody): LiveData<BaseResponse> = emit { rep.changePassword(body) }

    fun deleteAccount(): LiveData<BaseResponse> = emit { rep.deleteAccount() }

    /**
     * The callback is invoked from inside the launchOnIO block with the repository's URL.
     */
    fun getAgreementUrl(resultCallback: (String) -> Unit) {
        launchOnIO { resultCallback(rep.getAgreementUrl()) }
    }

    fun getClaimUrl(resultCallback: (String) -> Unit) {
        launchOnIO { resultCallback(rep.getClaimUrl()) }
    }

    /**
     * Null until setLanguageList runs; holds the caller's list itself.
     */
    private var languageList: ArrayList<UserLanguageModel>? = null

    fun setLanguageList(list: ArrayList<UserLanguageModel>) {
        languageList = list
    }


    /**
     * Scans positions 0 to 11 of languageNameResIds, so the index range comes from that array, not
     * the list. It returns 0 when the list is null or nothing is selected. If several entries are
     * selected the last one wins, e.g. entries 1 and 3 selected gives 3.
     */
    fun getSelectedLanguageIndex(): Int {
        var selectedIndex = 0
        languageNameResIds.indices.forEach {
            if (languageList?.get(it)?.selected == true) {
                selectedIndex = it
            }
        }
        return selectedIndex
    }

    /**
     * Twelve string resource IDs; their count sets how many list positions
     * getSelectedLanguageIndex checks.
     */
    private val languageNameResIds = intArrayOf(
        UserStringRes.mine_language_ar, UserStringRes.mine_language_en, UserStringRes.mine_language_fr,
        UserStringRes.mine_language_de, UserStringRes.mine_language_it, UserStringRes.mine_language_jp,
        UserStringRes.mine_language_ko, UserStringRes.mine_language_pt, UserStringRes.mine_language_ru,
        UserStringRes.mine_language_zh, UserStringRes.mine_language_zh_TW, UserStringRes.mine_language_es
    )

}
