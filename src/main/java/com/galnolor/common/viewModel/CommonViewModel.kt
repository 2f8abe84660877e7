package com.galnolor.common.viewModel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.db.model.PolicyModel
import com.galnolor.common.event.RedDotEvent
import com.galnolor.common.event.EventMessage.MainEventMessage
import com.galnolor.common.event.EventMessage.SystemEventMessage
import com.galnolor.common.event.EventMessage.TopEventMessage
import com.galnolor.common.model.GetUserMsgResponse
import com.galnolor.common.model.MessageRedDotModel
import com.galnolor.common.model.PolicyInfoResponse
import com.galnolor.common.model.RedDotModel
import com.galnolor.common.repository.AnkerRepository
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.event.EventBus as MessageBus
import com.galnolor.common.utils.event.EventMessage
import org.greenrobot.eventbus.EventBus

open class CommonViewModel(private val rep: AnkerRepository) : BaseViewModel() {

    init {
        MutableLiveData("")
    }

    //获取红点信息
    val redDot: LiveData<RedDotModel> get() = emit {
        rep.getRedDot()
    }

    //获取策略信息
    fun getPolicyInfo(): LiveData<PolicyInfoResponse> = emit {
        rep.getPolicyInfo()
    }

    val userMsg: LiveData<GetUserMsgResponse> get() = emit {
        rep.getUserMessage()
    }

    /**
     *describe :更新红点事件
     */
    private fun updateRedDot(result: MessageRedDotModel) {
        postRedDot(result.redDot)
        postSystemRedDot(result.sysRedDot)
        postTopStateDot(result.topRedDot)
        MessageBus.post(EventMessage(200, null))
    }

    /**
     * Each flag maps to VISIBLE or GONE, never INVISIBLE, so a hidden dot takes no layout space.
     * Posted sticky: the home screen and the messages tab read the last state when they register.
     */
    private fun postRedDot(isShow: Boolean) {
        EventBus.getDefault().postSticky(MainEventMessage(if (isShow) View.VISIBLE else View.GONE))
    }

    private fun postSystemRedDot(isShow: Boolean) {
        EventBus.getDefault().postSticky(SystemEventMessage(if (isShow) View.VISIBLE else View.GONE))
    }

    private fun postTopStateDot(isShow: Boolean) {
        EventBus.getDefault().postSticky(TopEventMessage(if (isShow) View.VISIBLE else View.GONE))
    }

    fun handleViewAction(viewAction: RedDotEvent) {
        when (viewAction) {
            is RedDotEvent.HandleNetworkRedDotData -> updateRedDot(viewAction.result)
            // Only the main dot can be shown directly. Loading hides the system dot and Idle hides
            // the top dot.
            RedDotEvent.RedDotShown -> postRedDot(true)
            RedDotEvent.RedDotHidden -> postRedDot(false)
            RedDotEvent.RedDotLoading -> postSystemRedDot(false)
            RedDotEvent.RedDotIdle -> postTopStateDot(false)
        }
    }


    //比较本地和网络协议版本号是否一致
    fun comparePolicyDatabase(
        response: PolicyInfoResponse,
        resultCallback: (Boolean) -> Unit,
    ) {
        launchOnIO {
            //网络获取信息
            val policyInfo = response.policy ?: return@launchOnIO
            var agreementUpdate = false
            var claimUpdate = false
            var agreementUrlChanged = false
            var claimUrlChanged = false
            // A missing local row counts as an update when the network version is non-null. If a
            // type appears more than once, the later entry's flags overwrite the earlier ones.
            for (networkPolicyModel in policyInfo) {
                if (networkPolicyModel.type == "claim") {
                    //policyClaim 服务条款
                    val policyClaim = AnkerWorkDatabase.getDatabase().getPolicyDao().queryPolicyModelByType("claim")
                    //比较版本号
                    claimUpdate = policyClaim?.version != networkPolicyModel.version
                    // The URL is compared only when the versions match, since a version change
                    // already counts as an update.
                    if (!claimUpdate) {
                        claimUrlChanged = policyClaim?.url != networkPolicyModel.url
                    }
                }
                if (networkPolicyModel.type == "agreement") {
                    //policyAgreement 隐私政策
                    val policyAgreement = AnkerWorkDatabase.getDatabase().getPolicyDao().queryPolicyModelByType("agreement")
                    //比较版本号
                    agreementUpdate = policyAgreement?.version != networkPolicyModel.version
                    if (!agreementUpdate) {
                        agreementUrlChanged = policyAgreement?.url != networkPolicyModel.url
                    }
                }
            }

            val hasUpdate =
                agreementUpdate || claimUpdate || agreementUrlChanged || claimUrlChanged

            // The callback receives the result before the stored policies are replaced. It is
            // called from inside the launchOnIO block.
            resultCallback(hasUpdate)
            // Every stored policy is deleted first, so the insert below leaves exactly the network
            // list and drops types missing from it.
            setNewIsCommittedBackToFalse()
            savePolicyModelToDatabase(policyInfo)
        }
    }

    /**
     * 往数据库增加数据
     */
    fun savePolicyModelToDatabase(it: List<PolicyModel>) {
        LogUtils.error("<savePolicyModelToDatabase>:$it")
        rep.insertPolicies(it)
    }

    suspend fun setNewIsCommittedBackToFalse() {
        rep.deleteAllPolicies()
    }

    /**
     * Clears the stored policies, so the next launch finds the network ones new and asks again
     * (used when the user declines them).
     */
    suspend fun refreshPolicies() {
        setNewIsCommittedBackToFalse()
    }
}
