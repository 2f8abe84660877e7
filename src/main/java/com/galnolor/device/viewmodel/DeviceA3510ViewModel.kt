/*
 * A view model for one product line that links a device connection manager with equalizer data. EQ
 * presets are fetched from and updated on the server through the repository and come back as
 * LiveData, and EQ values are sent to the device through the manager. Custom EQ entries are read,
 * sorted, inserted, updated and deleted in a local database on the IO dispatcher. Database lookups
 * and creation use the current product code from SPUtil, not the constructor's code, which only
 * selects the manager. The callback methods run the database work first and call back after it
 * returns, back on the viewModelScope dispatcher.
 */
package com.galnolor.device.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.ankerwork.deviceExport.sppconnection.AbstractSppConnection
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.R
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.SPUtil
import com.galnolor.device.bluetooth.a3510.A3510DeviceManager
import com.galnolor.device.model.eq.EQInfoWithCustomValues
import com.galnolor.device.model.request.EqUpdateRequestModel
import com.galnolor.device.model.response.EqResponse
import com.galnolor.device.repository.DeviceRepository
import com.galnolor.device.viewmodel.ota.DeviceOtaViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceA3510ViewModel(private val rep: DeviceRepository, productCode: String) :
    DeviceOtaViewModel(rep) {
    private val productCode: String
    val deviceManager: A3510DeviceManager
    val statusFlag = MutableLiveData(false)

    init {
        // This manager is what getDeviceController and getDeviceModel return.
        deviceManager = A3510DeviceManager.create(productCode)
        this.productCode = productCode
    }

    override fun getDeviceController(): AbstractSppConnection {
        return deviceManager
    }

    override fun getDeviceModel(): DeviceInfo {
        return deviceManager.deviceInfo
    }

    fun getEqAll(product_code: String): LiveData<EqResponse> {
        // Hands the repository's request for this product code to the inherited emit helper, whose
        // LiveData carries the response.
        return emit { rep.getEqualizer(product_code) }
    }

    /**
     * @desc : 获取自定义EQ（已登录时为用户名下的，未登录时为未登录状态下的），按index降序返回
     */
    fun getCustomEQsFromDB(success: (List<CustomEQDBModel>?) -> Unit) {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                // Login state picks the source: logged out reads entries stored without an
                // account, logged in reads entries stored for this uid, and both are filtered by
                // the current product code.
                val isLogin = AccountUtils.isLogin(AnkerWorkApplication.context)
                val uid = AccountUtils.getUid(AnkerWorkApplication.context)
                if (!isLogin) {
                    return@withContext rep.getNoLoginEq(SPUtil.getCurrentProductCode())
                } else {
                    return@withContext rep.getCurrentUserEq(uid, SPUtil.getCurrentProductCode())
                }
            }
            // A null list is passed to the callback unchanged, so callers must handle null. A
            // non-null list is sorted by descending index, so indexes 1, 3, 2 arrive as 3, 2, 1.
            if (list != null) {
                success(list.sortedWith(CustomEQIndexComparator()))
            } else {
                success(list)
            }
        }
    }

    //获取未登录状态下的自定义eq，按index降序返回
    fun getCustomNoUserEQsFromDB(success: (List<CustomEQDBModel>?) -> Unit) {
        viewModelScope.launch {
            val list: List<CustomEQDBModel>? = withContext(Dispatchers.IO) {
                // Always reads the logged-out entries, whatever the current login state is.
                return@withContext rep.getNoLoginEq(SPUtil.getCurrentProductCode())
            }
            if (list != null) {
                success(list.sortedWith(NoUserCustomEQIndexComparator()))
            } else {
                success(list)
            }
        }
    }

    fun sendEQValuesCmd(eqInfo: EQInfoWithCustomValues) {
        // Runs through the inherited launchOnIO helper and gives the caller no result or
        // completion signal.
        launchOnIO { deviceManager.sendEqValues(eqInfo) }
    }

    fun updateAllNetEQ(body: EqUpdateRequestModel): LiveData<EqResponse> {
        return emit { rep.updateEq(body) }
    }

    /**
     * 更新数据库的自定义EQ
     */
    fun updateCustomEQModel(model: CustomEQDBModel, success: () -> Unit) {
        viewModelScope.launch {
            // success runs only after this write returns, so if the update throws, the callback is
            // never called.
            withContext(Dispatchers.IO) { rep.updateCustomEq(model) }
            success()
        }
    }

    /**
     * 删除数据库的单条自定义EQ
     */
    fun deleteCustomEQModel(model: CustomEQDBModel, success: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { rep.deleteCustomEq(model) }
            success()
        }
    }

    /**
     * 删除数据库中当前用户当前产品的自定义EQ
     */
    fun deleteUuidProductEq(success: () -> Unit) {
        viewModelScope.launch {
            // The uid is read before switching to IO, and the delete is limited to that uid and
            // the current product code.
            val uid = AccountUtils.getUid(AnkerWorkApplication.context)
            withContext(Dispatchers.IO) {
                rep.deleteProductEq(
                    uid,
                    SPUtil.getCurrentProductCode()
                )
            }
            success()
        }
    }

    fun insertCustomEQModel(model: CustomEQDBModel) {
        // This insert is not awaited, so a read started right after it may not see the new entry
        // yet.
        launchOnIO { rep.insertCustomEq(model) }
    }

    /**
     * Keeps the device's current custom curve as a stored custom EQ.
     */
    fun setCustomEQ(model: CustomEQDBModel) = insertCustomEQModel(model)

    fun insertCustomEQModelList(list: ArrayList<CustomEQDBModel>) {
        launchOnIO { rep.insertAllCustomEq(list) }
    }

    fun createCustomEQ(
        name: String = AnkerWorkApplication.context.resources.getString(
            R.string.eq_custom_default
        )
    ): CustomEQDBModel {
        // The model is returned as soon as the insert is started, not once the database holds it.
        val context = AnkerWorkApplication.context
        val CustomEQModel =
            CustomEQDBModel.createEQModel(context, SPUtil.getCurrentProductCode(), name)
        insertCustomEQModel(CustomEQModel)
        return CustomEQModel
    }

    private class CustomEQIndexComparator : Comparator<CustomEQDBModel> {
        override fun compare(o1: CustomEQDBModel, o2: CustomEQDBModel): Int {
            // Swapping the arguments to compareValues reverses natural order, which gives the
            // descending index order.
            return compareValues(o2.index, o1.index)
        }
    }

    private class NoUserCustomEQIndexComparator : Comparator<CustomEQDBModel> {
        override fun compare(o1: CustomEQDBModel, o2: CustomEQDBModel): Int {
            // Uses the same descending index order as CustomEQIndexComparator.
            return compareValues(o2.index, o1.index)
        }
    }
}
