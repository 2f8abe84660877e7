/*
 * Shows a reorderable list of custom EQ entries passed in through the intent, and lets the user
 * drag to reorder, rename or delete them. mEQList is shared by the adapter and the dialog
 * callbacks, so every edit changes the same objects the list draws. Each change is first saved
 * through the view model's local update or delete call. Its callback then runs updataNetData,
 * which reads every stored custom EQ and sends them, with the ids deleted so far, through
 * updateAllNetEQ. initView must assign mViewModel before calling super.initView, since
 * getViewModel reads that lateinit field.
 */
package com.galnolor.device.ui.activity.a3510

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.device.ColorRes
import com.galnolor.device.LayoutIds
import com.galnolor.device.ViewIds
import com.galnolor.device.adapter.EQSettingAdapter
import com.galnolor.device.databinding.DeviceA3510EqSettingActivityBinding
import com.galnolor.device.model.request.EqUpdateRequestModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModelFactory
import com.chad.library.adapter.base.listener.OnItemDragListener

@Route(path = "/device/DeviceA3510EQSettingActivity")
class DeviceA3510EQSettingActivity: BaseVMActivity<DeviceA3510EqSettingActivityBinding>() {
    /**
     * Largest selected_time among the entries received in the intent. Any entry whose
     * selected_time equals it is refused deletion, so ties protect every matching entry.
     */
    private var maxSelectedTime:Long = 0
    private var deleteDialog: DeleteConfirmDialog? = null
    private var editDialog: EditNameDialog? = null
    private lateinit var mViewModel: DeviceA3510ViewModel
    private lateinit var mAdapter:EQSettingAdapter
    private val mEQList = arrayListOf<CustomEQDBModel>()
    /**
     * Positional snapshot of index values taken at drag start. After the drop, list position i
     * receives the value that position i held before the drag.
     */
    private val indexList = arrayListOf<Long>()
    private var productKey = ""
    /**
     * Grows for the life of the screen and is never cleared, so every later sync resends all ids
     * deleted earlier.
     */
    private var deletedIds = arrayListOf<String>()

    /**
     * Runs only when the network is reported available. It does nothing if the stored list is null
     * or empty, so a deletion that empties the list is not sent. The success handler only logs the
     * returned count.
     */
    private fun updataNetData() {
        if (AccountUtils.isNetworkAvailable(AnkerWorkApplication.appContext)) {
            val producCode = productKey
            mViewModel.getCustomEQsFromDB(success = {
                it?.let {
                    LogUtils.error(className, "updataNetData,本地数量：" + it.size)
                    if (it.isNotEmpty()) {
                        LogUtils.error(className, "updataNetData,producCode:" + producCode + ",删除数量：" + deletedIds.size)
                        val body = EqUpdateRequestModel(it, producCode, deletedIds)
                        callBackObserver(
                            mViewModel.updateAllNetEQ(body),this@DeviceA3510EQSettingActivity,
                            success = {
                                LogUtils.error(className, "updataNetData,返回数据：" + it.eqs?.size)
                            },
                            error = {
                                LogUtils.error(className, "updateAllNetEQ fail code = ${ it.code},message=${it.message}")
                            }
                        )
                    }
                }
            })
        }
    }

    override fun getBackgroundColor(): Int{
        return ContextCompat.getColor(this,ColorRes.backgroundColor1)
    } 


    /**
     * Reads the lateinit field, so calling this before initView has assigned it throws.
     */
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }
    override fun initView() {
        // With no "product_key" extra, "A3510" is used both for the view model factory and as the
        // product code in sync requests.
        productKey = intent.getStringExtra("product_key") ?: "A3510"

        mViewModel =
            ViewModelProvider(this, DeviceA3510ViewModelFactory(productKey))[DeviceA3510ViewModel::class.java]

        super.initView()

        (intent.getSerializableExtra("INTENT_KEY_A3510_EQ_SETTING_ACTIVITY") as ArrayList<CustomEQDBModel>?)?.let {
            mEQList.addAll(it)
            // For selected_time values 100, 250 and 180, this gives 250, so only the entry with
            // 250 is protected from deletion.
            maxSelectedTime =
                mEQList.maxOfOrNull { eqModel -> eqModel.selected_time }!!
        }

        binding.apply {
            titleBar.imgLeft.setOnClickListener {
                onBackPressed()
            }
            mAdapter  = EQSettingAdapter(LayoutIds.device_a3510_eq_setting_item,mEQList)

            mAdapter.draggableModule.apply {
                isDragEnabled = true
                setOnItemDragListener(object : OnItemDragListener {
                    override fun onItemDragMoving(
                        source: RecyclerView.ViewHolder?,
                        from: Int,
                        target: RecyclerView.ViewHolder?,
                        to: Int
                    ) {
                        LogUtils.debug(className,"move from === $from  to === $to")
                    }

                    override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
                        LogUtils.debug(className,"start pos === $pos")
                        // remember the order before dragging so moved items can be saved afterwards
                        indexList.clear()
                        indexList.addAll(mEQList.map { it.index })
                    }

                    override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
                        val time = System.currentTimeMillis()

                        // Example: indices A=0, B=1, C=2, and C is dragged to the front, giving C,
                        // A, B. C gets 0, A gets 1 and B gets 2. All three differ from their old
                        // values, so all three are saved with the same timestamp. Each save starts
                        // its own sync.
                        mEQList.forEachIndexed { index, eqModel ->
                            if(eqModel.index != indexList[index]){
                                eqModel.updated_time = time
                                eqModel.index = indexList[index]
                                mViewModel.updateCustomEQModel(eqModel){
                                    updataNetData()
                                }
                            }
                        }

                        LogUtils.debug(className,"end pos === $pos")
                    }

                })
            }


            // The position is captured at click time and used later inside the dialog callbacks.
            mAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    ViewIds.imgDelete -> {
                        deleteDialog = DeleteConfirmDialog(
                            context,
                            3
                        ) {
                            val model = mEQList[position]
                            // The protected entry is only flagged and redrawn; nothing is stored
                            // and nothing is synced.
                            if (model.selected_time == maxSelectedTime) {
                                //选中的不能删除
                                model.isUnableDelete = true
                                mAdapter.notifyDataSetChanged()
                            } else {
                                // The id is recorded before the local delete finishes. The adapter
                                // drops the row only in the delete callback, after the sync has
                                // been started.
                                deletedIds.add(model.id)
                                mViewModel.deleteCustomEQModel(model){
                                    updataNetData()
                                    mAdapter.remove(model)
                                }
                            }
                        }
                        deleteDialog?.show()
                    }
                    ViewIds.imgEdit -> {
                        val model = mEQList[position]
                        editDialog = EditNameDialog(
                            context,
                            2,
                            model.name
                        ) {
                            // A rename stamps updated_time and saves locally. It then syncs and
                            // redraws the whole list.
                            mEQList[position].updated_time = System.currentTimeMillis()
                            mEQList[position].name = it
                            mViewModel.updateCustomEQModel(mEQList[position]){
                                updataNetData()
                                mAdapter.notifyDataSetChanged()
                            }

                        }
                        editDialog?.show()
                    }
                }
            }

            eqList.adapter = mAdapter
        }
    }

    override fun createBinding(): DeviceA3510EqSettingActivityBinding {
        return DeviceA3510EqSettingActivityBinding.inflate(layoutInflater)
    }

    /**
     * Dismisses any dialog still held and drops the reference, so no dialog outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteDialog?.let {
            it.dismiss()
            deleteDialog = null
        }
        editDialog?.let {
            it.dismiss()
            editDialog = null
        }
    }

    override
    fun onResume() {
        super.onResume()
        // Redraws the whole list each time the screen returns to the foreground.
        mAdapter.notifyDataSetChanged()
    }


}
