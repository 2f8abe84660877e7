/*
 * Lets the user pick, add, reset and tune custom equalizer curves for a device, and keeps them in
 * step with the device, a local database and, when logged in, a server copy. onResume loads the
 * stored curves into eqList, which backs the list adapter, and refreshEqView shows the entry with
 * the latest selected_time. Slider moves go straight to the device through sendEqToDevice, and the
 * values the device confirms in onDeviceInfoResponse are written back into the selected entry.
 * currentModel holds the entry last chosen or added, so that onError can send it again.
 * checkLoginState and dealWithSynDialog pull and merge server curves, while uploadNetData pushes
 * the whole local list before leaving or editing.
 */
package com.galnolor.device.ui.activity.a3510

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.ActivityTracker
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.R as CommonR
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.ClickUtils
import com.galnolor.common.utils.DensityUtil
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.Preference
import com.galnolor.common.utils.SPUtil
import com.galnolor.common.utils.arouter.ARouterResultCallback
import com.galnolor.customeq.CustomEQCallback
import com.galnolor.customeq.CustomEQModel
import com.galnolor.device.R
import com.galnolor.device.adapter.CustomEQAdapter
import com.galnolor.device.bluetooth.a3510.A3510DeviceInfo
import com.galnolor.device.bluetooth.a3510.A3510EventCallbackAdapter
import com.galnolor.device.constant.DeviceConstants
import com.galnolor.device.databinding.DeviceA3510CustomEqActivityBinding
import com.galnolor.device.model.eq.EQInfoWithCustomValues
import com.galnolor.device.model.eq.EQWaveValueBean
import com.galnolor.device.model.request.EqUpdateRequestModel
import com.galnolor.device.ui.activity.BaseDeviceSPPActivity
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModelFactory

@Route(path = "/device/DeviceA3510ECustomQActivity")
class DeviceA3510CustomEQActivity : BaseDeviceSPPActivity<DeviceA3510CustomEqActivityBinding>() {

    /**
     * Assigned in beforeInitView; createViewModel reads it, so it must not be called before that
     * point.
     */
    private lateinit var mViewModel: DeviceA3510ViewModel
    private lateinit var customEQAdapter: CustomEQAdapter
    /**
     * Entry most recently picked or added. onError sends it to the device again, and a successful
     * device-info response clears it.
     */
    private var currentModel: CustomEQDBModel? = null

    private var addDialog: EditNameDialog? = null//添加自定义名字弹窗
    private var notifyDialog: DeleteConfirmDialog? = null

    /**
     * The key includes the user id, read when the activity is built. The flag turns true only when
     * the merge dialog in dealWithSynDialog is shown, so until then every onResume fetches the
     * server curves again.
     */
    private var eqSynchronizedState by Preference(
        "EQ_SYNCHRONIZATION_STATE${
            AccountUtils.getUserId(
                AnkerWorkApplication.appContext
            )
        }", false
    )
    /**
     * Not tied to a user. It is set as soon as the login prompt is shown, so the prompt does not
     * appear again while the stored flag stays true.
     */
    private var eqNeedLoginState by Preference(DeviceConstants.eqNeedLoginStateKey, false)
    override fun getBackgroundColor(): Int = ContextCompat.getColor(this, R.color.backgroundColor1)

    /**
     * The same list object is passed to the adapter, so it is only cleared and refilled, never
     * replaced. New curves go in at index 0, and the list holds at most 20 entries.
     */
    private val eqList: ArrayList<CustomEQDBModel> = arrayListOf()
    private val addImgView: ImageView by lazy {
        ImageView(this)
    }

    private var productKey = "" // 产品key
    private var pictureList: ArrayList<String> = arrayListOf()

    override fun createBinding(): DeviceA3510CustomEqActivityBinding {
        return DeviceA3510CustomEqActivityBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseDeviceViewModel {
        return mViewModel
    }

    override fun beforeInitView() {
        mViewModel = ViewModelProvider(this, DeviceA3510ViewModelFactory(productKey))
            .get(DeviceA3510ViewModel::class.java)
    }

    override fun initView() {
        val pk = intent.getStringExtra("product_key")
        // A missing extra falls back to "A3510".
        productKey = pk ?: "A3510"

        super.initView()
        // Paired with removeEventCallback in onDestroy.
        mViewModel.deviceManager.addEventCallback(bluetoothEventCallback)
        initEqValues()//初始化滑动eq回调
        customEQAdapter = CustomEQAdapter(R.layout.device_a3510_custom_eq_item, eqList)
        addImgView.setImageResource(R.drawable.ic_devicemanager_add)

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        // The 30dp margin is converted to pixels for the current screen density.
        params.leftMargin = DensityUtil.dp2px(this, 30f)
        addImgView.layoutParams = params
        customEQAdapter.addHeaderView(addImgView, 0, 0)
        mViewBinding.titleBar.imgLeft.setOnClickListener {
            onBackPressed()
        }
        with(mViewBinding.customEqList) {
            adapter = customEQAdapter
        }
        mViewBinding.resetText.setOnClickListener {
            notifyDialog =
                DeleteConfirmDialog(context, 4) {
                    mViewBinding.customEqView.resetToInitValues()
                }
            notifyDialog?.show()
        }
        mViewBinding.editImage.setOnClickListener {
            // The server gets the current local list before the settings screen opens. That screen
            // receives the whole eqList as a Serializable, along with the product key.
            uploadNetData()
            val bundle = Bundle()
            bundle.putSerializable(
                "INTENT_KEY_A3510_EQ_SETTING_ACTIVITY",
                eqList
            )
            bundle.putString("product_key", productKey)
            Router.navigate(
                this@DeviceA3510CustomEQActivity,
                "/device/DeviceA3510EQSettingActivity",
                bundle
            )
        }
        addImgView.setOnClickListener {
            // The same limit of 20 that onResume applies when loading. A 21st add shows a toast
            // instead of the name dialog.
            if (eqList.size < 20) {
                addDialog = EditNameDialog(
                    context, 1,
                    AnkerWorkApplication.appContext.resources.getString(CommonR.string.eq_custom_default)
                ) {
                    // The new curve is stored first, made current, sent to the device and then
                    // uploaded. refreshEqView shows whichever entry has the latest selected_time,
                    // so the new curve is shown only if createCustomEQ stamps it that way.
                    val customEQModel = mViewModel.createCustomEQ(it)
                    eqList.add(0, customEQModel)
                    customEQAdapter.notifyDataSetChanged()
                    currentModel = customEQModel
                    sendEqToDevice(customEQModel.eq.toFloatArray())
                    refreshEqView()
                    uploadNetData()
                }
                addDialog?.show()
            } else {
                showToast(context.resources.getString(R.string.eq_max_size_tips))
            }
        }

        customEQAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isRapidClick()) {
                return@setOnItemClickListener
            }
            // The selection is stored as the newest selected_time. Stamping the tapped entry with
            // the current time makes it the one that getSelPosition and refreshEqView pick.
            // Nothing else is cleared.
            eqList.forEachIndexed { index, customEQDBModel ->
                if (index == position) {
                    currentModel = customEQDBModel
                    customEQDBModel.selected_time = System.currentTimeMillis()
                    updateCustomEQModel(customEQDBModel)
                }
            }
        }
    }

    override fun onBackPressed() {
        uploadNetData()
        // getSelPosition returns -1 on an empty list, so without this check eqList[-1] would
        // throw.
        if (eqList.size > 0) {
            val customEQDBModel = eqList[getSelPosition(eqList)]
            // The selected name is kept in DeviceEqHelp and also returned to the screen that
            // opened this one.
            DeviceEqHelp.currentEqName = customEQDBModel.name
            aRouterOk(customEQDBModel.name)
        }
        // Records how many custom curves exist for this product and device.
        onClickStatist(
            "Device",
            "DEVICE_CUSTOM_EQ_NUM",
            eqList.size.toString(),
            productKey,
            mViewModel.getDeviceModel()?.serialNumber ?: "",
            SPUtil.getCurrentMacAddress()
        )
        super.onBackPressed()
    }

    private fun initEqValues() {
        // Eight bands, labeled from 100 Hz to 12.8 kHz, all starting flat at 0.
        val list = listOf(
            CustomEQModel("100", 0f),
            CustomEQModel("200", 0f),
            CustomEQModel("400", 0f),
            CustomEQModel("800", 0f),
            CustomEQModel("1.6k", 0f),
            CustomEQModel("3.2k", 0f),
            CustomEQModel("6.4k", 0f),
            CustomEQModel("12.8kHz", 0f)
        )
        with(mViewBinding.customEqView) {
            setData(6, list)
            setOnValueChangedListener(object : CustomEQCallback {
                override fun onEqValuesChanged(values: List<Float>) {
                    LogUtils.logWithTag(className, "Eq值变化回调=$values")
                    // Each change goes only to the device. The database is updated later, when the
                    // device reports its values back.
                    sendEqToDevice(values.toFloatArray())
                }

            })
        }
    }

    private fun sendEqToDevice(values: FloatArray) {
        val bean = EQInfoWithCustomValues().apply {
            // Every curve sent from this screen uses the fixed index 0xFEFE, with the band values
            // carried in customValues.
            eqIndex = 0xFEFE
            customValues = EQWaveValueBean(
                values
            )
        }
        mViewModel.sendEQValuesCmd(bean)
    }

    override fun onResume() {
        super.onResume()
        val isLogin = AccountUtils.isLogin(context)
        mViewModel.getCustomEQsFromDB { customEQDBModels ->
            if (customEQDBModels.isNullOrEmpty()) {
                if (!isLogin) {
                    eqList.add(0, mViewModel.createCustomEQ())
                    customEQAdapter.notifyDataSetChanged()
                    refreshEqView()
                }
            } else {
                // Keeps only the first 20 stored entries; for example, 25 rows give entries 0 to
                // 19. Either way the list is cleared and refilled in place.
                if (customEQDBModels.size > 20) eqList.clear()
                    .also { eqList.addAll(customEQDBModels.subList(0, 20)) } else eqList.clear()
                    .also { eqList.addAll(customEQDBModels) }
                customEQAdapter.setList(eqList)
                customEQAdapter.notifyDataSetChanged()
                refreshEqView()
                // Scrolls to the selected entry so it is visible.
                mViewBinding.customEqList.scrollToPosition(getSelPosition(eqList))
            }

        }
        checkLoginState(isLogin)
        customEQAdapter.notifyDataSetChanged()
    }

    private fun getSelPosition(eqList: ArrayList<CustomEQDBModel>): Int {
        // The selection is the entry with the largest selected_time, and ties go to the earlier
        // index. An empty list gives null, and indexOf then returns -1.
        val maxValue: CustomEQDBModel? = eqList.maxByOrNull { it.selected_time }
        return eqList.indexOf(maxValue)
    }

    private fun checkLoginState(isLogin: Boolean) {
        if (isLogin) {
            //已登陆
            if (!eqSynchronizedState) {
                val getAll = mViewModel
                    .getEqAll(productKey)
                getAll.callBackObserver(appCompatActivity, {
                    // An empty server result leaves the local list alone. A non-empty one replaces
                    // the local list and database rows, and then the merge dialog is offered.
                    if (!it.eqs.isNullOrEmpty()) {
                        LogUtils.logWithTag(className, "eqGetAll suc, size = ${it.eqs.size}")
                        eqList.clear()
                        mViewModel.deleteUuidProductEq {
                            eqList.addAll(it.eqs)
                            mViewModel.insertCustomEQModelList(it.eqs)
                            customEQAdapter.notifyDataSetChanged()
                            refreshEqView()
                            dealWithSynDialog()
                        }
                    }
                }, {
                    LogUtils.logWithTag(className, "eqGetAll fail code = ${it.code},message=${it.message}")
                    // On failure, the server message is shown, or an empty toast if there is none.
                    showToast(it.message ?: "")
                })
            }
        } else {
            //未登陆
            if (!eqNeedLoginState) {
                // Dialog type 2 asks the user to log in. The login result is passed on to
                // ActivityTracker.
                notifyDialog = DeleteConfirmDialog(context, 2) {
                    LogUtils.log("未同步Eq,去登录")
                    aRouter(
                        "/account/AccountLoginActivity",
                        resultCallBack = object : ARouterResultCallback {
                            override fun onResult(result: String) {
                                ActivityTracker.handleLoginResult()
                            }
                        })
                }
                notifyDialog?.show()
                // Set when the prompt is shown, whether or not the user confirms it.
                eqNeedLoginState = true
            }
        }
    }

    private val bluetoothEventCallback = object : A3510EventCallbackAdapter() {
        override fun onData(data: ByteArray?) {

        }

        override fun onError(errorCode: Int, tag: String) {
            // On any device error, the current entry is written to the database and sent to the
            // device again through updateCustomEQModel.
            currentModel?.let {
                updateCustomEQModel(it)
            }
        }

        override fun onDeviceInfoResponse(
            success: Boolean,
            deviceInfo: A3510DeviceInfo
        ) {
            if (success) {
                // postions holds the values the device confirmed. These are saved into the
                // selected entry, and currentModel is cleared so later errors do not resend it.
                deviceInfo.eqInfoWithCustomValues?.customValues?.postions?.let {
                    if (it.isNotEmpty()) {
                        LogUtils.logWithTag(className, "eq修改成功=${it.toList()}")
                        //刷新数据
                        saveCurrentEq(it)
                    }
                }
                currentModel = null
            }

        }

    }

    /**
     * 同步数据弹窗
     */
    private fun dealWithSynDialog() {
        mViewModel.getCustomNoUserEQsFromDB {
            // Runs only if there are curves stored without a user.
            if (it.isNullOrEmpty()) return@getCustomNoUserEQsFromDB
            notifyDialog =
                DeleteConfirmDialog(context, 1) {
                    // On confirm, those curves are uploaded for this product. The server's answer
                    // then replaces the local list and database rows, and the selected curve is
                    // sent to the device.
                    val allNetEQ = mViewModel.updateAllNetEQ(
                        EqUpdateRequestModel(
                            eqs = it,
                            product_code = productKey
                        )
                    )
                    allNetEQ.callBackObserver(this, {
                        eqList.clear()
                        mViewModel.deleteUuidProductEq {
                            eqList.addAll(it.eqs)
                            mViewModel.insertCustomEQModelList(it.eqs)
                            customEQAdapter.notifyDataSetChanged()
                            val customEQ = eqList[getSelPosition(eqList)]
                            currentModel = customEQ
                            sendEqToDevice(customEQ.eq.toFloatArray())
                            refreshEqView()
                            mViewBinding.customEqList.scrollToPosition(getSelPosition(eqList))
                        }

                    })

                }
            notifyDialog?.show()
            // Set when the dialog is shown, not when the user confirms it, so the server fetch in
            // checkLoginState stops from then on.
            eqSynchronizedState = true
        }
    }


    private fun refreshEqView() {
        // Does nothing when the list is empty.
        eqList.maxByOrNull { it.selected_time }?.eq?.let {
            mViewBinding.customEqView.setEQValues(it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.deviceManager.removeEventCallback(bluetoothEventCallback)
        if (addDialog != null) {
            addDialog?.dismiss()
            addDialog = null
        }
        if (notifyDialog != null) {
            notifyDialog?.dismiss()
            notifyDialog = null
        }
    }


    private fun uploadNetData() {
        // Uploading happens only for a logged-in user.
        if (!AccountUtils.isLogin(AnkerWorkApplication.appContext)) {
            //未登录
            return
        }
        // The product key is captured at call time for the asynchronous callback.
        val pKey = productKey
        mViewModel.getCustomEQsFromDB { i ->
            if (i.isNullOrEmpty()) return@getCustomEQsFromDB
            LogUtils.log("producCode:$pKey")
            // The full stored list is sent; the response is only logged, and the local list is
            // left unchanged.
            mViewModel.updateAllNetEQ(
                EqUpdateRequestModel(
                    eqs = i,
                    product_code = pKey
                )
            ).callBackObserver(this, {
                LogUtils.logWithTag(className, "updataNetData,返回数据：${it.eqs?.size}")
            }, {
                LogUtils.logWithTag(className, "updateAllNetEQ fail code = ${it.code},message=${it.message}")
            })
        }

    }

    private fun updateCustomEQModel(customEQDBModel: CustomEQDBModel) {
        // The database is updated first. Only in its callback is the curve sent to the device and
        // the list and slider view refreshed.
        mViewModel.updateCustomEQModel(customEQDBModel) {
            LogUtils.logWithTag("getSelPosition", "Click:${customEQDBModel.name}--${customEQDBModel.selected_time}")
            //发送蓝牙
            sendEqToDevice(customEQDBModel.eq.toFloatArray())
            customEQAdapter.notifyDataSetChanged()
            refreshEqView()
        }
    }

    private fun saveCurrentEq(it: FloatArray) {
        if (eqList.size > 0) {
            // Writes into the entry with the latest selected_time, which may not be currentModel,
            // and stamps updated_time with the current time.
            val customEQModel = eqList[getSelPosition(eqList)]
            customEQModel.updated_time = System.currentTimeMillis()
            customEQModel.eq = it.toList() as ArrayList<Float>
            mViewModel.updateCustomEQModel(customEQModel) {
                DeviceEqHelp.currentEqName = customEQModel.name
            }
        }
    }
}
