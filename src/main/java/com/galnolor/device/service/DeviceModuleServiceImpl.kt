/*
 * Registers a DeviceModuleService under an ARouter path so it can be looked up by route; init does
 * nothing.
 */
package com.galnolor.device.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.service.DeviceModuleService

@Route(path = "/device/DeviceModuleServiceImp")
class DeviceModuleServiceImpl : DeviceModuleService{
    override fun init(context: Context?) {

    }
}
