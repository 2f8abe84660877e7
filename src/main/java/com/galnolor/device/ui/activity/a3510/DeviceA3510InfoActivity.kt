/*
 * Shows an A3510-family device's product name, serial number and MAC address on a routed info
 * screen, with buttons that copy the serial and MAC to the clipboard. The Koin view model is
 * handed to the base SPP activity through createViewModel. initView reads the product code from
 * the launching intent, then fills the views from the view model's device manager and the stored
 * MAC.
 */
package com.galnolor.device.ui.activity.a3510

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.utils.ClipboardUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.device.DeviceStrings
import com.galnolor.device.bluetooth.a3510.A3510DeviceInfo
import com.galnolor.device.databinding.DeviceA3510InfoActBinding
import com.galnolor.device.ui.activity.BaseDeviceSPPActivity
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/device/DeviceA3510InfoActivity")
class DeviceA3510InfoActivity : BaseDeviceSPPActivity<DeviceA3510InfoActBinding>() {

    private val viewModel: DeviceA3510ViewModel by viewModel()

    /**
     * Holds "A3510" until initView replaces it with the intent extra, which falls back to the same
     * value when absent.
     */
    private var productCode = "A3510"

    override fun createViewModel(): BaseDeviceViewModel = viewModel

    /**
     * 设备信息
     */
    private lateinit var deviceInfo: A3510DeviceInfo

    override fun createBinding(): DeviceA3510InfoActBinding {
        return DeviceA3510InfoActBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        productCode = intent.getStringExtra("INTENT_KEY_3510_OTA_PRODUCT_CODE") ?: "A3510"
        
        val binding = mViewBinding
        binding.titleBar.imgLeft.setOnClickListener { finish() }
        // Posting waits for layout, so tvTitle.top holds its laid-out position rather than 0.
        binding.tvTitle.post {
            setTopOffset(binding.tvTitle.top)
            binding.titleBar.tvCenter.visibility = View.GONE
        }

        // Assigned here before any read; touching this lateinit field before initView would throw.
        deviceInfo = viewModel.deviceManager.deviceInfo

        // Only the exact code "A3511" selects the A3511 name; any other value, including the
        // default, shows A3510.
        val productName = if (productCode == "A3511") {
            DeviceStrings.common_product_a3511
        } else {
            DeviceStrings.common_product_a3510
        }
        binding.tvDeviceName.text = resources.getText(productName)
        binding.tvDeviceSN.text = deviceInfo.serialNumber
        binding.tvDeviceMac.text = SpUtil.getMacAddress()

        binding.btnCopySn.setOnClickListener {
            // Copies the text on screen, so it matches what the user sees; the toast runs in the
            // copy callback.
            ClipboardUtils.copyToClipboard(appCompatActivity, binding.tvDeviceSN.text) {
                showToast(resources.getString(DeviceStrings.common_copy_success))
            }
        }
        binding.btnCopyMac.setOnClickListener {
            ClipboardUtils.copyToClipboard(appCompatActivity, binding.tvDeviceMac.text) {
                showToast(resources.getString(DeviceStrings.common_copy_success))
            }
        }
    }

}
