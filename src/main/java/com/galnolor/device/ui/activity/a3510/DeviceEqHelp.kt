/*
 * Works out which EQ name to show for a device and keeps the stored custom EQ list in step with
 * it. syncEqWithServer is the entry point. For a logged-in user it fetches all EQs from the server
 * and stores them. On an empty server list, a server error or no login it falls back to
 * dealwithLoacal, which reads the database instead. The shared currentEqName is set on each path
 * before the caller's result callback runs, and getEqName later reads it for indices outside
 * 0x0–0x7.
 */
package com.galnolor.device.ui.activity.a3510

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.CommonStrings
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SPUtil
import com.galnolor.device.DeviceStrings
import com.galnolor.device.bluetooth.a3510.A3510DeviceInfo
import com.galnolor.device.model.request.EqUpdateRequestModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModel

/**
 * A single shared instance is reached through instance, and the private constructor blocks other
 * instances.
 */
class DeviceEqHelp private constructor() {

    private val tag = "DeviceEqHelp"

    companion object {
        /**
         * The instance is created on first access, under a lock, so concurrent first calls still
         * get one object.
         */
        val instance: DeviceEqHelp by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DeviceEqHelp() }

        /**
         * The name shown for a non-preset EQ index. It is reset at the start of each sync and
         * filled in when the sync completes, and getEqName falls back to it.
         */
        var currentEqName: String = ""
    }


    /**
     * 网络获取Eq，如果网络没有则查本地。
     */
    fun syncEqWithServer(mViewModel: DeviceA3510ViewModel, deviceInfo: A3510DeviceInfo, activity: FragmentActivity, result:() -> Unit) {
        // Clearing this first means getEqName returns the default custom name until the
        // asynchronous paths below set a new value.
        currentEqName = ""
        val isLogin = AccountUtils.isLogin(activity)
        var mEQList: ArrayList<CustomEQDBModel> = arrayListOf()
        if (isLogin) {
            val productCode = SPUtil.getCurrentProductCode()
            callBackObserver(mViewModel.getEqAll(productCode),
                activity,
                success = {
                    if (it.eqs != null && it.eqs.isNotEmpty()){
                        LogUtils.errorTagged(tag, "eqGetAll suc, size = ${it.eqs.size}")
                        mEQList = it.eqs
                        // The server list is extended and the new model is uploaded only when
                        // eqIndex is 0xFEFE and no server EQ matches the device's positions. The
                        // upload's callback is not awaited, so the local replace below runs
                        // whether or not it succeeds.
                        if (deviceInfo.eqIndex == 0xFEFE && !containsCurrentEq(deviceInfo, mEQList)) {
                            // 对 CutomEQ 特殊处理，因为新的账号下可能原来设备上的CustomEQ还没上传到新的账户上
                            val customEq = createCustomEqModel(deviceInfo)
                            mEQList.add(customEq)
                            val list = arrayListOf<CustomEQDBModel>()
                            list.add(customEq)
                            val productCode = SPUtil.getCurrentProductCode()
                            callBackObserver(mViewModel.updateAllNetEQ(EqUpdateRequestModel(list, productCode)),
                                activity,
                                success = { eqResponse ->
                                    LogUtils.errorTagged(tag, "updateAllNetEQ suc, size = ${it.eqs.size}")
                                })
                        }
                        // The stored EQs are deleted first and then the full list is inserted, so
                        // the database ends up holding the server list plus any appended device
                        // EQ. The name is taken from that same list.
                        mViewModel.deleteUuidProductEq {
                            mViewModel.insertCustomEQModelList(mEQList)
                            currentEqName = getLatestCustomEqName(mEQList, activity)
                            result?.invoke()
                        }
                    } else {
                        // An empty or null server list is treated like a failure, and the local
                        // path starts from the still-empty list.
                        dealwithLoacal(mEQList, mViewModel, deviceInfo, activity, result)
                    }
                },
                error = {
                    LogUtils.errorTagged(tag, "eqGetAll fail code = ${it.code},message=${it.message}")
                    dealwithLoacal(mEQList, mViewModel, deviceInfo, activity, result)
                })
        } else {
            dealwithLoacal(mEQList, mViewModel, deviceInfo, activity, result)
        }
    }

    private fun dealwithLoacal(mEQList: ArrayList<CustomEQDBModel>, model: DeviceA3510ViewModel, deviceInfo: A3510DeviceInfo, activity: FragmentActivity, result:() -> Unit) {
        // Only index 0xFEFE needs the database lookup. Any other index resolves straight to a
        // preset or fallback name.
        if (deviceInfo.eqIndex == 0xFEFE) {
            model.getCustomEQsFromDB { list ->
                if (list != null && list.isNotEmpty()) {
                    // 对 CutomEQ 特殊处理，因为新的账号下可能原来设备上的CustomEQ还没上传到新的账户上
                    mEQList.addAll(list)
                    // If the device's positions are not among the stored EQs, a model is added to
                    // the in-memory list and also passed to the view model.
                    if (!containsCurrentEq(deviceInfo, mEQList)) {
                        mEQList.add(createCustomEqModel(deviceInfo))
                        applyCustomEqToViewModel(model,deviceInfo)
                    }
                    currentEqName = getLatestCustomEqName(mEQList, activity)
                } else {
                    // 如果数据库保存的CustomEQ是空的怎么处理？
                    applyCustomEqToViewModel(model,deviceInfo)
                    // With nothing stored, the default custom name is used and no list is built.
                    currentEqName = activity.resources.getString(DeviceStrings.eq_custom_default)
                }
                result?.invoke()
            }
        } else {
            currentEqName = getEqName(deviceInfo.eqIndex,activity)
            result?.invoke()
        }
    }

    /**
     * Returns the name of the entry with the largest selected_time. For times 5, 9 and 9,
     * maxByOrNull picks the first entry with 9. A null or empty list returns the default custom
     * name.
     */
    private fun getLatestCustomEqName(mEQList: ArrayList<CustomEQDBModel>?,context:Context): String {
        var latestEq: String = context.resources.getString(DeviceStrings.eq_custom_default)
        mEQList?.let {
            if (it.isNotEmpty()) {
                val latestCustomEq =
                    it.maxByOrNull { customerEq -> customerEq.selected_time }
                val realIndex = it.indexOf(latestCustomEq)
                latestEq = it[realIndex].name
            }
        }
        return latestEq
    }


    private fun applyCustomEqToViewModel(model: DeviceA3510ViewModel, deviceInfo: A3510DeviceInfo){
        //本地吧customEq创建并保存
        if (deviceInfo.eqIndex == 0xFEFE){
            val customEqModel: CustomEQDBModel = this.createCustomEqModel(deviceInfo)
            model.setCustomEQ(customEqModel)
        }
    }

    private fun containsCurrentEq(deviceInfo: A3510DeviceInfo?,mEQList: ArrayList<CustomEQDBModel>): Boolean{
        // The comparison is textual. The device positions become a list string such as "[1.0,
        // 2.0]", and that must equal each stored eq's toString exactly. A null chain gives the
        // text "null".
        val myArray = deviceInfo?.eqInfoWithCustomValues?.customValues?.postions?.toList()
        val myListAsString = myArray.toString()
        var containsMyEq = false
        // The loop does not stop early, so the result is true if any entry matches.
        for (customEQModel in mEQList){
            val eqString = customEQModel.eq.toString()
            if (myListAsString == eqString) {
                containsMyEq = true
            }
        }
        LogUtils.errorTagged(tag, "App中是否已保留当前设备的Eq == $containsMyEq")
        return containsMyEq
    }

    /**
     * The name always comes from the default custom string. The positions come from the device and
     * the product code comes from SPUtil.
     */
    private fun createCustomEqModel(deviceInfo: A3510DeviceInfo?): CustomEQDBModel{
        val name = AnkerWorkApplication.context.resources
            .getString(CommonStrings.eq_custom_default)
        val eqArray = deviceInfo?.eqInfoWithCustomValues?.customValues?.postions?.toList()
        val eqList = eqArray as ArrayList<Float>
        val productCode = SPUtil.getCurrentProductCode()
        return CustomEQDBModel.createEQModel(AnkerWorkApplication.context, productCode,name, eqList)
    }


    /**
     * Maps indices 0x0–0x7 to fixed preset names. Any other index, for example 0xFEFE, goes to the
     * else branch.
     */
    fun getEqName(eqIndex: Int,context:Context): String{
        val eqName: String
        when (eqIndex) {
            0x0 -> {eqName = context.resources.getString(DeviceStrings.eq_name_signature) }        // "签名"
            0x1 -> {eqName = context.resources.getString(DeviceStrings.eq_name_acoustic)}          // "原声"
            0x2 -> eqName = context.resources.getString(DeviceStrings.eq_name_bassbooster)         // "超重低音"
            0x3 -> eqName = context.resources.getString(DeviceStrings.eq_name_speech)              // "人声"
            0x4 -> eqName = context.resources.getString(DeviceStrings.eq_name_rb)               // "节奏布鲁斯"
            0x5 -> eqName = context.resources.getString(DeviceStrings.eq_name_rock)                // "摇滚"
            0x6 -> eqName = context.resources.getString(DeviceStrings.eq_name_electronic)          // "电子"
            0x7 -> eqName = context.resources.getString(DeviceStrings.eq_name_classical)           // "古典乐"
            else -> {
                // An empty currentEqName gives the default custom name. Otherwise it returns the
                // name set by the last sync.
                eqName = if (currentEqName.isNullOrEmpty()) {
                    context.resources.getString(DeviceStrings.eq_custom_default)
                }else{
                    currentEqName
                }
            }
        }
        return eqName
    }
}
