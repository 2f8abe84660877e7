/*
 * Ties the A3302 product model to the serial-link install flow of ActionsOTAActivity, with a
 * minimum battery level of 2.
 */
package com.galnolor.device.ui.activity.ota

import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.device.base.ProductInfoA3302

@Route(path = "/device/DeviceA3302OTAActivity")
class DeviceA3302OTAActivity : ActionsOTAActivity() {
    private var minBatteryPercent = 2

    override fun getMinBatteryLevel(): Int {
        return minBatteryPercent
    }

    override fun getDeviceConfig(): ProductModel {
        return ProductInfoA3302()
    }
}
