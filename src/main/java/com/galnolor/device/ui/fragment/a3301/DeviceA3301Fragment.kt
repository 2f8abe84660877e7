/*
 * Home screen for an A3301 or A3302 device, selected from the "product_key" argument. Device
 * replies arrive through an A3301CallbackAdapter registered on the view model's device manager and
 * are turned into view model state. Overrides inherited from BaseDeviceHomeFragment (volume, mute,
 * charging, battery, connection) then redraw the views. User actions on the mode buttons, the mute
 * button and the volume bar update the view model's LiveData first, then send the command behind a
 * loading dialog that the adapter's onData or onError callbacks dismiss. The adapter is added in
 * initView and removed in onDestroyView, so it stays registered only while the view exists.
 */
package com.galnolor.device.ui.fragment.a3301

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.ankerwork.deviceExport.util.FirmwareVersion
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.m.ListCallback
import com.galnolor.common.ext.Router
import com.galnolor.common.model.DeviceStatus
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.utils.annotation.EventBusEnabled
import com.galnolor.device.R
import com.galnolor.device.base.ProductInfoA3301
import com.galnolor.device.base.ProductInfoA3302
import com.galnolor.device.bluetooth.ota.A3301CallbackAdapter
import com.galnolor.device.bluetooth.ota.A3301DeviceInfo
import com.galnolor.device.bluetooth.ota.DeviceCommands
import com.galnolor.device.databinding.DeviceA3301HomeFragmentBinding
import com.galnolor.device.model.A3301UserDataModel
import com.galnolor.device.model.request.CheckUpdateModel
import com.galnolor.device.ui.fragment.BaseDeviceHomeFragment
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.a3301.DeviceA3301ViewModel
import com.galnolor.device.viewmodel.a3301.DeviceA3301ViewModelFactory

/**
 * Home fragment for the A3301 and A3302 products. It acts as its own OnClickListener, so one
 * onClick handles both mode buttons and the mute button.
 */
@EventBusEnabled
class DeviceA3301Fragment : BaseDeviceHomeFragment<DeviceA3301HomeFragmentBinding>(),
    View.OnClickListener {

    /**
     * Assigned only in onPreInit. Reading it earlier, including through createViewModel, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: DeviceA3301ViewModel

    /**
     * One instance is used for addListener, removeListener and containsListener. Those calls must
     * all get this same reference for the membership check in onConnectionChanged to work.
     */
    private val eventAdapter: A3301CallbackAdapter = object : A3301CallbackAdapter() {
        // The volume setting's acknowledgement. A false result also shows the common error.
        override fun onConnectionChanged(result: Boolean) {
            mViewModel.onVolumeResult(result)
            if (!result) {
                showCommonError()
            }
        }

        // Only a successful status report updates charging. A failed one keeps the last known
        // value.
        override fun onStatusUpdated(result: Boolean, charging: Boolean) {
            if (result) {
                mViewModel.setCharging(charging)
            }
        }

        override fun onLevelChanged(result: Boolean, level: Int) {
            if (result) {
                mViewModel.setBattery(level)
            }
        }

        // Any incoming data frame dismisses the dialog, which is how a successful runWithLoading
        // call ends.
        override fun onData(data: ByteArray?) {
            dismissLoadingDialog()
        }

        override fun onError(code: Int, tag: String) {
            dismissLoadingDialog()
            // The error code is matched against the parsed value of each command. A device-info
            // failure has no branch of its own, so it only gets the dismissal above and the
            // disconnect below.
            if (code == FirmwareVersion.parseVersion(DeviceCommands.deviceInfoCommand)) {

            } else if (code == FirmwareVersion.parseVersion(DeviceCommands.soundModeCommand)) {
                // Each branch tells the view model that the command matching the error failed,
                // then shows the common error.
                mViewModel.onModeResult(false)
                showCommonError()
            } else if (code == FirmwareVersion.parseVersion(DeviceCommands.muteSetCommand)) {
                mViewModel.onMuteAck(false)
                showCommonError()
            } else if (code == FirmwareVersion.parseVersion(DeviceCommands.volumeSetCommand)) {
                mViewModel.onVolumeResult(false)
                showCommonError()
            } else if (code == FirmwareVersion.parseVersion(DeviceCommands.resetCommand)) {
                showCommonError()
            }
            // Every error, whatever its code, marks the device disconnected. postValue delivers
            // the change later on the main thread, not at once.
            mViewModel.connected.postValue(false)
        }

        // A confirmed settings change calls setSettingEnabled(false) on the device manager. A
        // rejected one shows the common error.
        override fun onSettingsChanged(result: Boolean) {
            if (result) {
                mViewModel.deviceManager.setSettingEnabled(false)
            } else {
                showCommonError()
            }
        }

        override fun onDeviceInfoReceived(result: Boolean, deviceInfo: A3301DeviceInfo) {
            if (result) {
                // Firmware version is reported as a statistics event before the user data request
                // and the info update.
                onStatistClickEvent("DEVICE_MESSAGE", deviceInfo.firmwareVersion)

                mViewModel.sendDeviceUserData()
                mViewModel.updateDeviceInfo(AnkerWorkApplication.context, deviceInfo)
                // The update check runs only when a product is set. Its request carries the
                // product code, an empty second field, the device serial and the firmware version.
                currentProduct?.let {
                    requestUpdate(
                        CheckUpdateModel(
                            it.productCode,
                            "",
                            deviceInfo.serialNumber,
                            deviceInfo.firmwareVersion
                        ), {
                            // The first callback opens the OTA screen that matches the product
                            // code, A3302 or otherwise A3301. Both callbacks end by calling
                            // requestCheckInvite with the device's product code.
                            if ("A3302" == it.productCode) {
                                Router.navigateTo(
                                    this@DeviceA3301Fragment,
                                    "/device/DeviceA3302OTAActivity"
                                )
                            } else {
                                Router.navigateTo(
                                    this@DeviceA3301Fragment,
                                    "/device/DeviceA3301OTAActivity"
                                )
                            }
                            requestCheckInvite(deviceInfo.productCode)
                        }, {
                            requestCheckInvite(deviceInfo.productCode)
                        })
                }
                // These run right after the update request is issued, without waiting for its
                // outcome.
                bindDeviceInfo(deviceInfo)
                updateStatus()
            }
        }

        override fun onUserDataReceived(result: Boolean, model: A3301UserDataModel?) {
            super.onUserDataReceived(result, model)
            if (result && model != null) {
                // An empty JSON string is never reported. If the callback list contains
                // "DEVICE_WORK_LOG", the device's user data is reset, so the log is cleared only
                // once the event appears in that list.
                mViewModel.buildUserDataJson(model).apply {
                    if (length > 0) {
                        onStatistClickEvent(
                            "DEVICE_WORK_LOG",
                            this,
                            object : ListCallback {
                                override fun onList(list: ArrayList<String>) {
                                    if (list.contains("DEVICE_WORK_LOG")) {
                                        mViewModel.sendResetUserData()
                                    }
                                }
                            })
                    }
                }
            }
        }

        override fun onVolumeChanged(result: Boolean, volume: Int) {
            if (result) {
                mViewModel.setVolume(volume)
            }
        }

        // The lock acknowledgement is passed to onModeResult, the same result path used for a
        // failed sound mode command in onError.
        override fun onLockChanged(result: Boolean) {
            mViewModel.onModeResult(result)
        }

        // The indicator report is what sets the mute state in the view model.
        override fun onIndicatorChanged(result: Boolean, indicator: Boolean) {
            if (result) {
                mViewModel.setMute(indicator)
            }
        }

        // The recording acknowledgement is treated as the answer to a mute command.
        override fun onRecordingChanged(result: Boolean) {
            mViewModel.onMuteAck(result)
            if (!result) {
                showCommonError()
            }
        }
    }

    override fun createViewModel(): BaseDeviceViewModel {
        return mViewModel
    }

    /**
     * The factory receives the product code, so currentProduct must already be non-null here or
     * the !! throws. The view model is scoped to this fragment.
     */
    override fun onPreInit() {
        val factory: DeviceA3301ViewModelFactory =
            DeviceA3301ViewModelFactory(currentProduct!!.productCode)
        mViewModel =
            ViewModelProvider(this, factory).get(DeviceA3301ViewModel::class.java)
    }

    override fun initView() {
        // Defaults to A3301. With arguments present, key "A3302" gives ProductInfoA3302, and any
        // other key, null included, gives ProductInfoA3301. The product is set before
        // super.initView runs.
        currentProduct = ProductInfoA3301()
        arguments?.let {
            val key = it.getString("product_key")
            val product: ProductModel = when (key) {
                "A3302" ->
                    ProductInfoA3302()
                else -> ProductInfoA3301()
            }
            currentProduct = product
        }
        super.initView()
        mViewBinding.ivA3301SingleMode.setOnClickListener(this)
        mViewBinding.ivA3301MultiMode.setOnClickListener(this)

        mViewBinding.ivA3301Mute.setOnClickListener(this)
        // Only releasing the bar sends a command. onProgressChanged does nothing, so dragging
        // sends nothing.
        mViewBinding.sbA3301Volume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val progress = it.progress
                    // For example, with a stored volume of 8, releasing at 8 sends nothing.
                    // Releasing at 10 stores 10 first, then sends 10.
                    if (mViewModel.volume.value == null || mViewModel.volume.value != progress) {
                        mViewModel.volume.value = progress
                        runWithLoading {
                            mViewModel.sendVolume(progress)
                        }
                    }
                }
            }
        })

        // Touches are consumed while disconnected; lifting the finger then runs the connection check
        mViewBinding.sbA3301Volume.setOnTouchListener { _, event ->
            if (deviceViewModel.connected.value!!) {
                // Returning false lets the SeekBar handle the touch normally while connected.
                false
            } else {
                if (event?.action == MotionEvent.ACTION_UP) {
                    runIfConnected { }
                }
                true
            }
        }
        // Registered after the views are wired, and removed in onDestroyView.
        mViewModel.deviceManager.addListener(eventAdapter)
        observeMode()
    }

    /**
     * Both callbacks ignore their argument, because updateStatus rereads every value from the view
     * model.
     */
    override fun onChargingChanged(isCharging: Boolean) {
        updateStatus()
    }

    override fun onBatteryChanged(battery: Int) {
        updateStatus()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DeviceA3301HomeFragmentBinding {
        return DeviceA3301HomeFragmentBinding.inflate(inflater, viewGroup, false);
    }

    /**
     * Copies view model state into the shared deviceStatus, then notifies. connected, charging and
     * battery must already hold values, or the !! throws.
     */
    private fun updateStatus() {
        deviceStatus.apply {
            productCode = currentProduct?.productCode!!
            isConnected = mViewModel.connected.value!!
            isCharging = mViewModel.charging.value!!
            battery = mViewModel.battery.value!!.toInt()
            onDeviceStatusChanged()
        }
    }

    /**
     * When a connection is reported but eventAdapter is not registered, connected is posted as
     * false, so the screen is not shown as connected without a listener.
     */
    override fun onConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            if (!mViewModel.deviceManager.containsListener(eventAdapter)) {
                mViewModel.connected.postValue(false)
            }
        }
        updateStatus()
    }

    /**
     * Volume 0 shows the mute icon and any other value the normal speaker icon. Setting progress
     * from code does not call onStopTrackingTouch, so no command is sent back.
     */
    override fun onVolumeChanged(volume: Int) {
        mViewBinding.sbA3301Volume.progress = volume
        if (volume == 0) {
            mViewBinding.imgSpeaker.setImageResource(R.drawable.ic_speaker_mute)
        } else {
            mViewBinding.imgSpeaker.setImageResource(R.drawable.ic_speaker)
        }
    }

    override fun initSpp() {
        mViewModel.deviceManager.refresh()
    }

    override fun onMuteChanged(isMute: Boolean) {
        mViewBinding.ivA3301Mute.isSelected = isMute
    }

    /**
     * Each button logs its statistics event before the connection check, so the event is recorded
     * even while disconnected.
     */
    override fun onClick(view: View?) {
        view?.let {
            when (view.id) {
                R.id.ivA3301SingleMode -> {
                    onStatistClickEvent("APP_SOUND_MODE_CLOSE")
                    runIfConnected {
                        // Mode 0 is sent only when it differs from the current value, null
                        // included. modeLive is set first, so the observer updates the selection
                        // before the device answers.
                        if (mViewModel.modeLive.value == null || mViewModel.modeLive.value != 0) {
                            mViewModel.modeLive.value = 0
                            runWithLoading {
                                mViewModel.setMode(0)
                            }
                        }
                    }
                }

                R.id.ivA3301MultiMode -> {
                    onStatistClickEvent("APP_SOUND_MODE_LONG")
                    runIfConnected {
                        // Same rule for mode 1: a repeat tap on the selected mode sends nothing.
                        if (mViewModel.modeLive.value == null || mViewModel.modeLive.value != 1) {
                            mViewModel.modeLive.value = 1
                            runWithLoading {
                                mViewModel.setMode(1)
                            }
                        }
                    }
                }

                R.id.ivA3301Mute -> {
                    onStatistClickEvent("APP_MUTE")
                    runIfConnected {
                        // The mute state is flipped locally before it is sent.
                        val mute = !mViewModel.mute.value!!
                        // Unlike mode and volume, mute is sent on every tap. mute must already
                        // hold a value, or the !! throws.
                        mViewModel.mute.value = mute
                        runWithLoading {
                            mViewModel.sendMute(mute)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then runs block (which sends a command). The dialog is dismissed
     * when the device answers (onData) or the command fails (onError).
     */
    private fun runWithLoading(block: () -> Unit) {
        // The block runs right after the dialog appears, on the same thread.
        showLoadingDialog()
        block()
    }

    override fun toDeviceSetting() {
        //设置
        onStatistClickEvent("DEVICE_SET")
        runIfConnected {
            val bundle = Bundle()
            // The setting screen receives the result of isOtaChecking and the product code under
            // the same "product_key" key initView reads.
            bundle.putBoolean("has_new_version", isOtaChecking())
            bundle.putString("product_key", currentProduct!!.productCode)
            Router.navigateWithBundle(this, "/device/DeviceA3301SettingActivity", bundle)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the adapter here stops device callbacks from touching view bindings after the
        // view is gone.
        mViewModel.deviceManager.removeListener(eventAdapter)
        dismissLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        // The language flag key is suffixed with the product code, or with nothing if no product
        // is set, so each product has its own flag.
        val mode = currentProduct?.productCode ?: ""
        val needUpdate = SpUtil.getBoolean(
            AnkerWorkApplication.context,
            "keyLanguageNeedUpdate$mode",
            false
        )
        LogUtils.verboseTagged(logTag, "A3301 onResume, needUpdateLanguage = $needUpdate")
        // Texts are reloaded only when the flag is set. It is then cleared on every resume, so one
        // set flag triggers one reload.
        if (needUpdate) {
            mViewBinding.tvA3301SoundMode.text = resources.getString(R.string.home_sound_mode)
            mViewBinding.tva3301SingleMode.text =
                resources.getString(R.string.home_single_person_mode)
            mViewBinding.tvA3301MultiMode.text =
                resources.getString(R.string.home_multi_person_mode)
        }
        SpUtil.putBoolean(
            AnkerWorkApplication.context,
            "keyLanguageNeedUpdate$mode",
            false
        )
    }

    private fun observeMode() {
        viewModel@ Unit
        // Tied to viewLifecycleOwner, so observing stops with the view. Values other than 0 and 1,
        // null included, leave both buttons unchanged.
        mViewModel.modeLive.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                // 0: single-person mode, 1: multi-person mode
                if (integer == 0) {
                    mViewBinding.ivA3301SingleMode.isSelected = true
                    mViewBinding.ivA3301MultiMode.isSelected = false
                } else if (integer == 1) {
                    mViewBinding.ivA3301SingleMode.isSelected = false
                    mViewBinding.ivA3301MultiMode.isSelected = true
                }
            }
        })
    }

    companion object {
        /**
         * Stores the key under "product_key", which initView reads to choose the product model.
         */
        fun newInstance(key: String): DeviceA3301Fragment {
            val fragment = DeviceA3301Fragment()
            val bundle = Bundle()
            bundle.putString("product_key", key)
            fragment.arguments = bundle
            return fragment
        }
    }
}
