package com.galnolor.device.ui.activity.ota

import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.common.utils.LogUtils
import com.galnolor.device.base.ProductInfoA3301

@Route(path = "/device/DeviceA3301OTAActivity")
class DeviceA3301OTAActivity : ActionsOTAActivity() {
    private var minBatteryPercent = 2

    /**
     * Returns the 2 percent floor, used as the minimum battery level for this product.
     */
    override fun getMinBatteryLevel(): Int {
        return minBatteryPercent
    }

    override fun getDeviceConfig(): ProductModel {
        return ProductInfoA3301()
    }

    /**
     * Firmware below 26.48 can always be upgraded. For example, "26.4" parses to 26.4 and passes.
     * A version such as "1.2.3" fails toDouble and falls back to the base check.
     */
    override fun canUpgrade(): Boolean {
        val info = getDeviceInfo()
        val firmware = info.getFirmwareVersion()
        LogUtils.errorTagged(className, "isCanOta(),firmware=$firmware")
        try {
            if(firmware.toDouble() < 26.48) {
                return true
            }
        } catch (e: Exception) {
            // a version that is not a number falls back to the default check
        }
        return super<ActionsOTAActivity>.canUpgrade()
    }
}
