package com.galnolor.device.viewmodel.a3301

import androidx.lifecycle.LiveData
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common_func.common.bean.OnlineProductResponse
import com.galnolor.device.repository.DeviceRepository

/**
 * Loads the product list for selection from the repository.
 */
class DeviceChooseViewModel(rep: DeviceRepository) : BaseViewModel() {

    private val repository: DeviceRepository = rep


    /**
     * 获取所有产品列表
     */
    fun getAllOnlineProducts(): LiveData<OnlineProductResponse> {
        // The repository call runs in emit and its result is delivered through the returned
        // LiveData.
        return emit {
            val result = repository.getOnlineProduct()
            result
        }
    }
}
