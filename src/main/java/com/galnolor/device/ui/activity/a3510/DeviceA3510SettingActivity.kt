/*
 * Builds the A3510 headset settings screen. It shows the device's stored state and turns each
 * switch change into a background write to the device through the view model's device manager.
 * Headset events that arrive while the screen is open are written back into the shared device info
 * object. The product code from the intent decides which product name is shown and is passed on to
 * the update and wear-monitor screens. The event listener is registered in initView and removed in
 * both finish and onDestroy.
 */
package com.galnolor.device.ui.activity.a3510

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.ClipboardUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.device.ColorRes
import com.galnolor.device.DeviceStrings
import com.galnolor.device.bluetooth.a3510.A3510DeviceInfo
import com.galnolor.device.bluetooth.a3510.A3510EventCallbackAdapter
import com.galnolor.device.databinding.DeviceA3510SettingActivityBinding
import com.galnolor.device.ui.activity.BaseDeviceSPPActivity
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModelFactory

@Route(
    path = "/device/DeviceA3510SettingActivity"
)
class DeviceA3510SettingActivity : BaseDeviceSPPActivity<DeviceA3510SettingActivityBinding>() {
    /**
     * This is assigned in beforeInitView, and createViewModel returns it, so reading it before
     * beforeInitView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: DeviceA3510ViewModel
    private lateinit var deviceInfo: A3510DeviceInfo
    /**
     * Only the most recently opened help dialog is kept, so that onDestroy can dismiss it.
     */
    private var dialog: IntroduceDialog? = null
    /**
     * This stays "A3510" until initView reads the intent, so beforeInitView, which builds the view
     * model factory, sees this default value.
     */
    private var productCode = "A3510"
    override fun createBinding(): DeviceA3510SettingActivityBinding {
        return DeviceA3510SettingActivityBinding.inflate(layoutInflater)
    }

    override fun getBackgroundColor(): Int {
        return androidx.core.content.ContextCompat.getColor(this, ColorRes.backgroundColor1)
    }

    override fun createViewModel(): BaseDeviceViewModel {
        return mViewModel
    }

    override fun beforeInitView() {
        val provider = ViewModelProvider(this, DeviceA3510ViewModelFactory(productCode))[DeviceA3510ViewModel::class.java]
        mViewModel = provider
    }

    override fun finish() {
        super.finish()
        mViewModel.deviceManager.removeCallback(deviceCallback)
    }

    override fun initView() {
        // The code is read before super.initView() so the rest of setup and every click handler
        // use the value from the intent.
        productCode = intent.getStringExtra("INTENT_KEY_3510_OTA_PRODUCT_CODE") ?: "A3510"
        super.initView()
        mViewModel.deviceManager.addCallback(deviceCallback)
        val isHaveNewVersion = intent.getBooleanExtra("has_new_version", false)
        mViewBinding.newVersionState.visibility = if (isHaveNewVersion) View.VISIBLE else View.GONE
        mViewBinding.titleBar.imgLeft.setOnClickListener { finish() }
        // The same deviceInfo object is updated later by deviceCallback, so values the device
        // reports in setting mode show up the next time this screen reads them.
        deviceInfo = mViewModel.deviceManager.deviceInfo
        // The checked states are set before initClick attaches the listeners, so filling in the
        // initial values sends no writes to the device and records no click events.
        mViewBinding.promptToneSwitch.isChecked = deviceInfo.setWarnTone
        mViewBinding.muteIndicatorSwitch.isChecked = deviceInfo.setMuteLight
        mViewBinding.busyIndicatorSwitch.isChecked = deviceInfo.setBusyLight
        mViewBinding.sidetoneSwitch.isChecked = deviceInfo.setSidetone
        mViewBinding.firmwareVersionText.text = deviceInfo.firmwareVersion
        // Only the exact code "A3511" picks the A3511 name; any other value, including the "A3510"
        // default, shows the A3510 name.
        mViewBinding.deviceNameText.text = if (productCode == "A3511") {
            resources.getText(DeviceStrings.common_product_a3511)
        } else {
            resources.getText(DeviceStrings.common_product_a3510)
        }
        mViewBinding.deviceSnText.text = deviceInfo.serialNumber
        mViewBinding.deviceMacText.text = SpUtil.getMacAddress()
        initClick(mViewBinding)
    }

    /**
     * Every switch handler follows the same pattern: it starts the device write on an IO coroutine
     * and records a click event with "1" when the switch is turned on and "2" when it is turned
     * off.
     */
    private fun initClick(binding: DeviceA3510SettingActivityBinding) {
        binding.clVersion.setOnClickListener {
            onStatistClickEvent("DEVICE_UPDATE_MESSGE")
            val bundle = Bundle()
            // The update screen receives the product code under the same key this screen reads it
            // from.
            bundle.putString("INTENT_KEY_3510_OTA_PRODUCT_CODE", productCode)
            Router.navigate(this, "/device/DeviceA3510OTAActivity", bundle)
        }
        // 提示音开关
        binding.promptToneSwitch.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.launchOnIO {
                mViewModel.deviceManager.setWarnTone(isChecked)
            }
            // The event is recorded right away, without waiting for the IO write to finish, so it
            // is logged even if the write fails.
            if (isChecked) {
                onStatistClickEvent("DEVICE_PROMPT_SWITCH", "1")
            } else {
                onStatistClickEvent("DEVICE_PROMPT_SWITCH", "2")
            }
        }
        // 静音灯开关
        binding.muteIndicatorSwitch.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.launchOnIO {
                mViewModel.deviceManager.setMuteLight(isChecked)
            }
            if (isChecked) {
                onStatistClickEvent("DEVICE_MUTEINDICATOR_SWITCH", "1")
            } else {
                onStatistClickEvent("DEVICE_MUTEINDICATOR_SWITCH", "2")
            }
        }
        // 忙灯开关
        binding.busyIndicatorSwitch.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.launchOnIO {
                mViewModel.deviceManager.setBusyLight(isChecked)
            }
            if (isChecked) {
                onStatistClickEvent("DEVICE_BUSYINDICATOR_SWITCH", "1")
            } else {
                onStatistClickEvent("DEVICE_BUSYINDICATOR_SWITCH", "2")
            }
        }
        // Both help icons open the same dialog type with the product code, and each passes its own
        // number.
        binding.muteHelpImage.setOnClickListener {
            dialog = IntroduceDialog(context, productCode, 2)
            dialog?.show()
        }
        binding.busyHelpImage.setOnClickListener {
            dialog = IntroduceDialog(context, productCode, 1)
            dialog?.show()
        }
        binding.wearMonitorLayout.setOnClickListener {
            onStatistClickEvent("DEVICE_ENTER_SMARTCONTROL")
            val bundle = Bundle()
            // The wear-monitor screen receives the product code under "product_key" instead of the
            // key used for the update screen.
            bundle.putString("product_key", productCode)
            Router.navigate(this, "/device/DeviceA3510TestActivity", bundle)
        }
        binding.sidetoneSwitch.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.launchOnIO {
                mViewModel.deviceManager.setSidetone(isChecked)
            }
            if (isChecked) {
                onStatistClickEvent("DEVICE_SIDETONE_SWITCH", "1")
            } else {
                onStatistClickEvent("DEVICE_SIDETONE_SWITCH", "2")
            }
        }
        binding.snCopyImage.setOnClickListener {
            // The text is copied from the label on screen, not from deviceInfo or SpUtil, and the
            // toast appears only when the copy helper calls its callback.
            ClipboardUtils.copyToClipboard(appCompatActivity, binding.deviceSnText.text) {
                showToast(resources.getString(DeviceStrings.common_copy_success))
            }
        }
        binding.macCopyImage.setOnClickListener {
            ClipboardUtils.copyToClipboard(appCompatActivity, binding.deviceMacText.text) {
                showToast(resources.getString(DeviceStrings.common_copy_success))
            }
        }
    }

    /**
     * Events that are not overridden here are handled by the adapter's defaults. Each override
     * calls super first and then stores the value only when isSettingMode is true. The on-screen
     * switches are not changed here.
     */
    private val deviceCallback = object : A3510EventCallbackAdapter() {

        override fun onWarnTone(isSettingMode: Boolean, b: Boolean) {
            super.onWarnTone(isSettingMode, b)
            if (isSettingMode) {
                mViewModel.deviceManager.deviceInfo.setWarnTone = b
            }
        }

        override fun onSidetone(isSettingMode: Boolean, b: Boolean) {
            super.onSidetone(isSettingMode, b)
            if (isSettingMode) {
                mViewModel.deviceManager.deviceInfo.setSidetone = b
            }
        }

        override fun onBusyLight(isSettingMode: Boolean, b: Boolean) {
            super.onBusyLight(isSettingMode, b)
            if (isSettingMode) {
                mViewModel.deviceManager.deviceInfo.setBusyLight = b
            }
        }

        override fun onMuteLight(isSettingMode: Boolean, b: Boolean) {
            super.onMuteLight(isSettingMode, b)
            LogUtils.d(TAG, "deviceMuteLightCallback===$b")
            if (isSettingMode) {
                mViewModel.deviceManager.deviceInfo.setMuteLight = b
            }
        }


    }

    /**
     * The callback is removed here as well as in finish, so it is also removed when the activity
     * is destroyed without finish being called.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.deviceManager.removeCallback(deviceCallback)
        // Clearing the field after dismissing means a later call will not dismiss the same dialog
        // again.
        dialog?.apply {
            dismiss()
            dialog = null
        }
    }
}
