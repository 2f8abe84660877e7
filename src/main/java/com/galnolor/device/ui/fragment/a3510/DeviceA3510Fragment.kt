/*
 * Drives the home screen for A3510 and A3511 earbuds. initView picks the product from the
 * "product_key" argument, registers eventAdapter with the view model's device manager and wires
 * the mode, sub-mode and EQ buttons. Device callbacks push battery, charging, volume, mute and mic
 * state into the view model, then repaint the mode selection from the manager's cacheDeviceInfo
 * and rebuild the status block. Button taps set currentMode and currentSubMode and send a string
 * mode code to the device on the IO scope. The callback is added in initView and removed in
 * onDestroyView, so it is tied to the view's lifetime.
 */
package com.galnolor.device.ui.fragment.a3510

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.Preference
import com.galnolor.common.utils.arouter.ARouterResultCallback
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.common.utils.eventbus.EventMessage
import com.galnolor.common.utils.FileUtils
import com.galnolor.device.R
import com.galnolor.device.base.ProductInfoA3510
import com.galnolor.device.base.ProductInfoA3511
import com.galnolor.device.bluetooth.a3510.A3510DeviceInfo
import com.galnolor.device.bluetooth.a3510.A3510EventCallbackAdapter
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.constant.DeviceConstants
import com.galnolor.device.databinding.DeviceA3510HomeFragmentBinding
import com.galnolor.device.model.request.CheckUpdateModel
import com.galnolor.device.ui.activity.a3510.DeviceEqHelp
import com.galnolor.device.ui.fragment.BaseDeviceHomeFragment
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModelFactory

@EventBusEnabled
class DeviceA3510Fragment : BaseDeviceHomeFragment<DeviceA3510HomeFragmentBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * Stores the key under "product_key", which initView reads back; a key other than "A3510"
         * or "A3511" falls back to ProductInfoA3510.
         */
        fun newInstance(key: String): DeviceA3510Fragment {
            val fragment = DeviceA3510Fragment()
            val args = Bundle()
            args.putString("product_key", key)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onPreInit; initView uses it right after super.initView(), so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: DeviceA3510ViewModel

    /**
     * 1, 2 and 3 match the noise, transparency and normal buttons, as updateModeViews selects
     * them; currentSubMode is 1 for the left button and 2 for the right.
     */
    private var currentMode = 1
    private var currentSubMode = 1
    /**
     * Strings sent by changeDeviceMode; for example, mode 2 with sub-mode 2 sends
     * transparencyRightCode, "21".
     */
    private val noiseLeftCode = "10"
    private val noiseRightCode = "11"
    private val transparencyLeftCode = "20"
    private val transparencyRightCode = "21"
    private val normalModeCode = "30"

    private var isGuideShow by Preference(DeviceConstants.KEY_3510_EQ_NEW_SHOW, false)

    /**
     * Handles callbacks from the connected device.
     */
    private val eventAdapter = object : A3510EventCallbackAdapter() {
        // Ignores a failed read. On success it fills the view model first, so that
        // updateDeviceStatus at the end sees the new battery, charging and mic values.
        override fun onDeviceInfo(success: Boolean, deviceInfo: A3510DeviceInfo) {
            super.onDeviceInfo(success, deviceInfo)
            LogUtils.d(
                logTag,
                "onDeviceInfo:::" + deviceInfo.batteryLevel + "," + deviceInfo.isChanging + "," + deviceInfo.firmwareVersion + ",eqIndex=" + deviceInfo.eqIndex
            )
            if (success) {
                onStatistClickEvent("DEVICE_MESSAGE", deviceInfo.firmwareVersion)
                mViewModel.setBattery(deviceInfo.batteryLevel)
                mViewModel.setCharging(deviceInfo.isChanging)
                mViewModel.setVolume(deviceInfo.volume)
                mViewModel.setMute(deviceInfo.isMute)
                // statusFlag must be set before updateDeviceStatus runs below, because that method
                // unwraps it with !!.
                mViewModel.statusFlag.value = deviceInfo.mikeState
                updateModeViews()
                // The loading dialog opened here is closed only in the EQ sync callback below, not
                // by the update check.
                currentProduct?.let { product ->
                    showLoadingDialog()
                    // Both outcomes of the firmware check call requestCheckInvite. The first one also opens
                    // the OTA screen with the product code.
                    requestUpdate(
                        CheckUpdateModel(
                            product.productCode,
                            "",
                            deviceInfo.serialNumber,
                            deviceInfo.firmwareVersion
                        ), {
                            val bundle = Bundle()
                            bundle.putString(
                                "INTENT_KEY_3510_OTA_PRODUCT_CODE",
                                currentProduct?.productCode
                            )
                            aRouter("/device/DeviceA3510OTAActivity", bundle)
                            requestCheckInvite(product.productCode)
                        },
                        {
                            requestCheckInvite(product.productCode)
                        })
                    // After the EQ is synced with the server, the label is set from
                    // deviceInfo.eqIndex and the dialog opened above is dismissed.
                    activity?.let { it1 ->
                        DeviceEqHelp.instance.syncEqWithServer(
                            mViewModel,
                            deviceInfo,
                            it1
                        ) {
                            LogUtils.d(
                                logTag,
                                "=getNetEqAndCurentEq======${
                                    DeviceEqHelp.instance.getEqName(
                                        deviceInfo.eqIndex,
                                        mContext
                                    )
                                }"
                            )
                            mViewBinding.tvEqualizerSign.text = DeviceEqHelp.instance.getEqName(
                                deviceInfo.eqIndex,
                                mContext
                            )
                            dismissLoadingDialog()
                        }
                    }
                }

                bindDeviceInfo(deviceInfo)
                updateDeviceStatus()

                mViewModel.deviceManager.syncDeviceInfo()
            }
        }

        // Ignores the mode argument and repaints from cacheDeviceInfo, so it shows what the
        // manager has cached at that moment.
        override fun onMode(success: Boolean, mode: String) {
            super.onMode(success, mode)
            if (success)
                updateModeViews()
        }

        // Stores the raw flag; updateDeviceStatus inverts it into isMicMute, so true here shows
        // the mic as not muted.
        override fun onMikeState(success: Boolean, status: Boolean) {
            if (success) {
                mViewModel.statusFlag.value = status
                updateDeviceStatus()
            }
        }

        // Passes the flag from this callback to setCharging only on success, without rebuilding
        // the status block itself.
        override fun onGender(success: Boolean, isCharge: Boolean) {
            LogUtils.d(logTag, "getDeviceChargingCallback:::$isCharge")
            if (success) {
                mViewModel.setCharging(isCharge)
            }
        }

        // Passes the value to setBattery only on success; a failed read leaves the last battery
        // level in place.
        override fun onAgeRange(success: Boolean, battery: Int) {
            LogUtils.d(logTag, "getDeviceBatteryCallback:::$battery")
            if (success) {
                mViewModel.setBattery(battery)
            }
        }

        // Forwards the raw string unchanged as the DEVICE_USE_DATA statistic.
        override fun onFirmwareTrace(success: Boolean, byteString: String) {
            if (success)
                onStatistClickEvent("DEVICE_USE_DATA", byteString)
        }
    }

    /**
     * For code 508, and only when the manager reports a login, re-syncs the EQ from the cached
     * device info and relabels it; unlike onDeviceInfo, no loading dialog is shown.
     */
    override fun onMessageEvent(messageEvent: EventMessage<*>) {
        super.onMessageEvent(messageEvent)
        if (messageEvent.code == 508) {
            if (mViewModel.deviceManager.isHasLogin) {
                activity?.let { it1 ->
                    val deviceInfo = mViewModel.deviceManager.cacheDeviceInfo
                    DeviceEqHelp.instance.syncEqWithServer(mViewModel, deviceInfo, it1) {
                        LogUtils.d(
                            logTag,
                            "登录后eq名称：" + DeviceEqHelp.instance.getEqName(
                                deviceInfo.eqIndex,
                                mContext
                            )
                        )
                        mViewBinding.tvEqualizerSign.text =
                            DeviceEqHelp.instance.getEqName(deviceInfo.eqIndex, mContext)
                    }
                }
            }
        }
    }

    /**
     * Each of these base hooks rebuilds the whole status block from view model state rather than
     * using its argument.
     */
    override fun onChargingChanged(isCharging: Boolean) {
        updateDeviceStatus()
    }

    override fun onBatteryChanged(battery: Int) {
        updateDeviceStatus()
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        updateDeviceStatus()
    }

    /**
     * updateModeLabels also resets the EQ label from the cached eqIndex, so a language change
     * replaces any name set by the EQ screen.
     */
    override fun onLanguageChanged() {
        super.onLanguageChanged()
        mViewBinding.tvEqualizerText.text = resources.getString(R.string.device_eq)
        updateModeLabels()
    }

    override fun onMuteChanged(isMute: Boolean) {
    }

    override fun onVolumeChanged(volume: Int) {
    }

    /**
     * The statistic is recorded even when the device is disconnected; the settings screen opens
     * only inside runIfConnected.
     */
    override fun toDeviceSetting() {
        onStatistClickEvent("DEVICE_SET")
        runIfConnected {
            Bundle().apply {
                // isOtaChecking() is passed as "has_new_version", together with the product code
                // the settings screen expects.
                putBoolean("has_new_version", isOtaChecking())
                putString(
                    "INTENT_KEY_3510_OTA_PRODUCT_CODE",
                    currentProduct?.productCode
                )
                aRouter("/device/DeviceA3510SettingActivity", this)
            }
        }
    }

    override fun initSpp() {
        mViewModel.deviceManager.initSpp()
    }

    /**
     * The factory needs the product code, so currentProduct must already be set or the !! throws.
     */
    override fun onPreInit() {
        mViewModel = ViewModelProvider(
            this,
            DeviceA3510ViewModelFactory(currentProduct!!.productCode)
        )[DeviceA3510ViewModel::class.java]
    }

    override fun createViewModel(): BaseDeviceViewModel = mViewModel

    /**
     * currentProduct defaults to ProductInfoA3510, so missing arguments still give a product
     * before super.initView() runs.
     */
    override fun initView() {
        currentProduct = ProductInfoA3510()
        arguments?.let { bundle ->
            val key = bundle.getString("product_key")
            val product = when (key) {
                "A3510" -> ProductInfoA3510()
                "A3511" -> ProductInfoA3511()
                else -> ProductInfoA3510()
            }
            currentProduct = product
        }
        super.initView()

        // The "/A3510" folder is created for both products.
        FileUtils.createDirectoryAt(DeviceConstant.devicePath + "/A3510")

        mViewModel.deviceManager.addCallback(eventAdapter)

        mViewBinding.ivRightBg.setOnClickListener(this)
        mViewBinding.ivLeftBg.setOnClickListener(this)
        mViewBinding.ivModeNoiseBg.setOnClickListener(this)
        mViewBinding.ivModeTransparencyBg.setOnClickListener(this)
        mViewBinding.ivModeNormalBg.setOnClickListener(this)
        mViewBinding.tvVoiceToTextLay.setOnClickListener(this)
        mViewBinding.tvEqualizerLay.setOnClickListener(this)
        // A3511 hides the noise button and its label; any other product code leaves their layout
        // visibility untouched.
        if (currentProduct?.productCode == "A3510") {
            mViewBinding.ivModeNoiseBg.visibility = View.VISIBLE
            mViewBinding.tvModeNoise.visibility = View.VISIBLE
        } else if (currentProduct?.productCode == "A3511") {
            mViewBinding.ivModeNoiseBg.visibility = View.GONE
            mViewBinding.tvModeNoise.visibility = View.GONE
        }

        // Paints the selection from cacheDeviceInfo before any device callback arrives.
        updateModeViews()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DeviceA3510HomeFragmentBinding {
        return DeviceA3510HomeFragmentBinding.inflate(inflater, viewGroup, false)
    }

    override fun onClick(v: View?) {
        // Every device action below except the EQ statistic is wrapped in runIfConnected, so taps
        // do nothing while disconnected.
        if (v == null) return
        when (v.id) {
            R.id.ivModeNoiseBg -> {
                runIfConnected {
                    currentMode = 1
                    // Loading the cached sub-mode restores the last left/right choice for that
                    // mode; for example, a cached noiseSmallMode of 2 makes changeDeviceMode send
                    // "11".
                    currentSubMode = mViewModel.deviceManager.cacheDeviceInfo.noiseSmallMode
                    changeDeviceMode()
                    onStatistClickEvent("DEVICE_MODE_CHANGE_SWITCH", "1")
                }
            }
            R.id.ivModeTransparencyBg -> {
                runIfConnected {
                    currentMode = 2
                    currentSubMode = mViewModel.deviceManager.cacheDeviceInfo.transSmallMode
                    changeDeviceMode()
                    onStatistClickEvent("DEVICE_MODE_CHANGE_SWITCH", "2")
                }
            }
            R.id.ivModeNormalBg -> {
                runIfConnected {
                    // currentSubMode is left as it is, since changeDeviceMode ignores it for mode
                    // 3 and always sends "30".
                    currentMode = 3
                    changeDeviceMode()
                    onStatistClickEvent("DEVICE_MODE_CHANGE_SWITCH", "3")
                }
            }
            R.id.ivLeftBg -> {
                runIfConnected {
                    // Keeps currentMode; the statistic code repeats the string sent to the device,
                    // "10" in mode 1 and "20" in mode 2, and mode 3 sends "30" with no statistic.
                    currentSubMode = 1
                    changeDeviceMode()
                    if (currentMode == 1) {
                        onStatistClickEvent("DEVICE_MODE_CHANGE_SWITCH", "10")
                    } else if (currentMode == 2) {
                        onStatistClickEvent("DEVICE_MODE_CHANGE_SWITCH", "20")
                    }
                }
            }
            R.id.ivRightBg -> {
                runIfConnected {
                    // Same as the left button with sub-mode 2: "11" in mode 1, "21" in mode 2.
                    currentSubMode = 2
                    changeDeviceMode()
                    if (currentMode == 1) {
                        onStatistClickEvent("DEVICE_MODE_CHANGE_SWITCH", "11")
                    } else if (currentMode == 2) {
                        onStatistClickEvent("DEVICE_MODE_CHANGE_SWITCH", "21")
                    }
                }
            }
            R.id.tvEqualizerLay -> {
                // Counted before the connection check, so it is logged even when the EQ screen
                // does not open.
                onStatistClickEvent("DEVICE_ENTER_EQUALIZER")
                runIfConnected {
                    val bundle = Bundle()
                    bundle.putString("product_key", currentProduct!!.productCode)
                    aRouter(
                        "/device/DeviceA3510EQActivity",
                        bundle,
                        null,
                        object : ARouterResultCallback {
                            // The string returned by the EQ screen becomes the label as is, until
                            // updateModeLabels or an EQ sync replaces it.
                            override fun onResult(result: String) {
                                mViewBinding.tvEqualizerSign.text = result
                            }
                        })
                }
            }
            R.id.tvVoiceToTextLay -> {
                // Voice to text has no action on this device
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing eventAdapter here pairs with addCallback in initView, so device callbacks stop
        // touching the destroyed binding.
        mViewModel.deviceManager.removeCallback(eventAdapter)
    }

    /**
     * Rebuilds currentMode, currentSubMode and the button selection from cacheDeviceInfo. A
     * bigMode outside 1..3 changes nothing, and a sub-mode other than 1 or 2 leaves the left/right
     * selection and currentSubMode as they were.
     */
    private fun updateModeViews() {
        mViewBinding.run {
            updateModeLabels()

            when (mViewModel.deviceManager.cacheDeviceInfo.bigMode) {
                //////////////////////////////前为降噪模式，后为左右模式////////////////////////
                1 -> {
                    currentMode = 1
                    ivModeNoiseBg.isSelected = true
                    ivModeTransparencyBg.isSelected = false
                    ivModeNormalBg.isSelected = false

                    // The left/right row is shown for noise and transparency and hidden for normal
                    // mode, where the normal sign is shown instead.
                    layoutSmallMode.visibility = View.VISIBLE
                    tvModeNormalSign.visibility = View.GONE

                    when (mViewModel.deviceManager.cacheDeviceInfo.noiseSmallMode) {
                        1 -> {
                            currentSubMode = 1
                            ivLeftBg.isSelected = true
                            ivRightBg.isSelected = false
                        }
                        2 -> {
                            currentSubMode = 2
                            ivLeftBg.isSelected = false
                            ivRightBg.isSelected = true
                        }
                    }
                }
                2 -> {
                    currentMode = 2
                    ivModeNoiseBg.isSelected = false
                    ivModeTransparencyBg.isSelected = true
                    ivModeNormalBg.isSelected = false

                    layoutSmallMode.visibility = View.VISIBLE
                    tvModeNormalSign.visibility = View.GONE

                    when (mViewModel.deviceManager.cacheDeviceInfo.transSmallMode) {
                        1 -> {
                            currentSubMode = 1
                            ivLeftBg.isSelected = true
                            ivRightBg.isSelected = false
                        }
                        2 -> {
                            currentSubMode = 2
                            ivLeftBg.isSelected = false
                            ivRightBg.isSelected = true
                        }
                    }
                }
                3 -> {
                    currentMode = 3
                    ivModeNoiseBg.isSelected = false
                    ivModeTransparencyBg.isSelected = false
                    ivModeNormalBg.isSelected = true

                    layoutSmallMode.visibility = View.GONE
                    tvModeNormalSign.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reloads every label from resources, so it picks up the current locale; it also resets the EQ
     * label from the cached eqIndex.
     */
    private fun updateModeLabels() {
        mViewBinding.run {
            tvModeNoise.text = resources.getString(R.string.mode_noise)
            tvModeTransparency.text = resources.getString(R.string.mode_translate)
            tvModeNormal.text = resources.getString(R.string.mode_normal)
            tvLow.text = resources.getString(R.string.mode_level_low)
            tvHigh.text = resources.getString(R.string.mode_level_high)
            tvModeNormal.text = resources.getString(R.string.mode_normal)
            tvModeNormalSign.text = resources.getString(R.string.mode_normal_sign)
        }
        val device = mViewModel.deviceManager.cacheDeviceInfo
        mViewBinding.tvEqualizerSign.text = DeviceEqHelp.instance.getEqName(device.eqIndex, mContext)
    }

    /**
     * Maps the mode pair to a code: mode 1 gives "10" or "11", mode 2 gives "20" or "21", mode 3
     * gives "30". Modes 1 and 2 with a sub-mode other than 1 or 2 send nothing. Views are not
     * updated here; selection changes the next time updateModeViews runs, such as from onMode.
     */
    private fun changeDeviceMode() {
        if (currentMode == 1) {
            if (currentSubMode == 1) {
                mViewModel.launchOnIO {
                    mViewModel.deviceManager.setMode(noiseLeftCode)
                }
            } else if (currentSubMode == 2) {
                mViewModel.launchOnIO {
                    mViewModel.deviceManager.setMode(noiseRightCode)
                }
            }
        } else if (currentMode == 2) {
            if (currentSubMode == 1) {
                mViewModel.launchOnIO {
                    mViewModel.deviceManager.setMode(transparencyLeftCode)
                }
            } else if (currentSubMode == 2) {
                mViewModel.launchOnIO {
                    mViewModel.deviceManager.setMode(transparencyRightCode)
                }
            }
        } else if (currentMode == 3) {
            mViewModel.launchOnIO {
                mViewModel.deviceManager.setMode(normalModeCode)
            }
        }
    }

    /**
     * Every LiveData value read here is force-unwrapped, so connected, charging, battery and
     * statusFlag must already hold a value before this runs, or it throws.
     */
    private fun updateDeviceStatus() {
        with(mViewModel) {
            mDeviceStatus.apply {
                // Throws if currentProduct is null; connected, charging, battery and statusFlag
                // are read the same way.
                productCode = currentProduct?.productCode!!
                isConnected = connected.value!!
                isCharging = charging.value!!
                battery = this@with.battery.value!!
                // hasMic is always true on this screen, and isMicMute is the negated statusFlag.
                hasMic = true
                isMicMute = !statusFlag.value!!
                onDeviceStatusChanged()
            }
        }
    }
}
