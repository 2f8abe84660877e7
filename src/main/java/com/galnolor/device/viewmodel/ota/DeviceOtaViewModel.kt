/*
 * Keeps observable upgrade state for a device screen and unpacks an upgrade package. unZipPackage
 * does its work inside launchOnIO and always posts one Boolean to unzipResult, which is true only
 * when FileUtils.unzip returns without throwing.
 */
package com.galnolor.device.viewmodel.ota

import androidx.lifecycle.MutableLiveData
import com.galnolor.common.ota.UpgradeStatus
import com.galnolor.common.utils.FileUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.device.repository.DeviceRepository
import com.galnolor.device.viewmodel.BaseDeviceViewModel

abstract class DeviceOtaViewModel(rep: DeviceRepository) : BaseDeviceViewModel(rep) {

    val upgradeStatus = MutableLiveData<UpgradeStatus>()
    /** The update check could not reach the server. */
    val noNetLive = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()

    /**
     * 校验升级包结果
     */
    val verifyResult = MutableLiveData<Boolean>()

    /**
     * 解压缩升级包结果
     */
    val unzipResult = MutableLiveData<Boolean>()

    /**
     * 解压缩升级包
     * @param path String 升级包路径
     */
    fun unZipPackage(path: String) {
        launchOnIO {
            var result = false
            try {
                // The same path is passed as both source and target.
                FileUtils.unzip(path, path, true)
                result = true
            } catch (e: Exception) {
                // Any exception is logged and leaves result false.
                LogUtils.error(e.message)
            }
            // postValue can be called from any thread.
            unzipResult.postValue(result)
        }
    }
}
