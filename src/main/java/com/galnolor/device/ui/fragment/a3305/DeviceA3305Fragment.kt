/*
 * Drives the home screen of an A3305 device: it shows the device's volume, mute, sound mode,
 * battery and charging state, and sends the user's changes to the device through
 * DeviceA3305ViewModel. Each user change updates the view model's LiveData first, then launches
 * the device command behind a loading dialog. Results come back through eventAdapter, whose
 * success or failure either copies the new value into the device manager's cached deviceInfo or
 * restores the cached value. initView registers eventAdapter with the device manager and
 * onDestroyView removes it. Battery, charging and connection changes all go through
 * syncDeviceStatus, which copies the view model values into deviceStatus.
 */
package com.galnolor.device.ui.fragment.a3305

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.FileUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.device.DeviceStrings
import com.galnolor.device.DrawableIds
import com.galnolor.device.ViewIds
import com.galnolor.device.base.ProductInfoA3305
import com.galnolor.device.bluetooth.a3305.A3305Command
import com.galnolor.device.bluetooth.a3305.A3305DeviceInfo
import com.galnolor.device.bluetooth.a3305.DeviceEventCallbackAdapter
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.databinding.DeviceA3305HomeFragmentBinding
import com.galnolor.device.log.LogPartManager
import com.galnolor.device.model.request.CheckUpdateModel
import com.galnolor.device.ui.fragment.BaseDeviceHomeFragment
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceA3305ViewModel
import com.galnolor.ankerwork.deviceExport.util.FirmwareVersion
import org.koin.androidx.viewmodel.ext.android.viewModel

@EventBusEnabled
class DeviceA3305Fragment : BaseDeviceHomeFragment<DeviceA3305HomeFragmentBinding>(),
        View.OnClickListener {
    private val mViewModel by viewModel<DeviceA3305ViewModel>()
    /**
     * The path is built on first use, so it reads DeviceConstant.devicePath at that moment;
     * initView creates the A3305 folder that holds the archive.
     */
    private val mLogPath by lazy { DeviceConstant.devicePath + "/A3305/A3305Log.zip" }
    /**
     * Holds the open question sheet so repeated taps reuse one instance; it is cleared when the
     * sheet is dismissed.
     */
    private var questionFragment: A3305QuestionBottomFragment? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DeviceA3305HomeFragmentBinding {
        return DeviceA3305HomeFragmentBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): BaseDeviceViewModel {
        return mViewModel
    }

    override fun initSpp() {
        mViewModel.getDeviceInfo()
    }

    /**
     * Settles an optimistic volume change: on success the cached deviceInfo takes the view model
     * value, on failure the view model goes back to the cached value. Example: with 5 cached, a
     * drag to 8 gives cached 8 on success, or a slider back at 5 on failure.
     */
    fun onVolumeResult(isSuccess: Boolean) {
        if (!isSuccess) mViewModel.setVolume(mViewModel.deviceManager.deviceInfo.volume)
        else mViewModel.deviceManager.deviceInfo.volume = mViewModel.volume.value!!.toInt()
    }

    /**
     * Same pattern as onVolumeResult, applied to the mute flag.
     */
    fun onMuteResult(isSuccess: Boolean) {
        if (!isSuccess) mViewModel.setMute(mViewModel.deviceManager.deviceInfo.isMute)
        else mViewModel.deviceManager.deviceInfo.isMute = mViewModel.mute.value!!
    }

    /**
     * Same pattern for the sound mode, except that failure writes the cached mode straight into
     * the deviceMode LiveData instead of going through a setter.
     */
    fun onModeResult(isSuccess: Boolean) {
        if (!isSuccess) mViewModel.deviceMode.value =
            mViewModel.deviceManager.deviceInfo.deviceMode
        else mViewModel.deviceManager.deviceInfo.deviceMode =
            mViewModel.deviceMode.value!!.toInt()
    }

    /**
     * Receives the device manager's callbacks for this screen; it works only while registered,
     * from initView until onDestroyView.
     */
    private val eventAdapter = object : DeviceEventCallbackAdapter() {
        override fun onClose(isSuccess: Boolean) {
            onMuteResult(isSuccess)
            if (!isSuccess) showCommonError()
        }

        override fun onEnd(isSuccess: Boolean) {
            onModeResult(isSuccess)
            if (!isSuccess) showCommonError()
        }

        override fun onResume(isSuccess: Boolean) {
            if (isSuccess) {
                // A successful onResume callback clears the manager's pending flag; a failure
                // leaves it set and shows the error.
                mViewModel.deviceManager.setPending(false)
            } else showCommonError()
        }

        override fun onSwitch(isSuccess: Boolean, isMute: Boolean) {
            if (isSuccess) mViewModel.setMute(isMute)
        }

        override fun onFileHeader(isSuccess: Boolean, isFlag: Boolean) {
        }

        override fun onDeviceUpdate(isSuccess: Boolean, deviceInfo: A3305DeviceInfo) {
            if (isSuccess) mViewModel.setCharging(deviceInfo.isChanging)
        }

        override fun onDeviceStatus(isSuccess: Boolean, deviceInfo: A3305DeviceInfo) {
            if (isSuccess) mViewModel.setBattery(deviceInfo.batteryLevel)
        }

        override fun onQueryComplete(isSuccess: Boolean) {
            onVolumeResult(isSuccess)
            if (!isSuccess) showCommonError()
        }

        override fun onDeviceVersion(isSuccess: Boolean, volume: Int) {
            if (isSuccess) mViewModel.setVolume(volume)
        }

        // Failed device info is ignored. Otherwise the fields are copied into the view model, an
        // update check is started, and then binding, log setup and status sync run.
        override fun onDeviceInfo(isSuccess: Boolean, deviceInfo: A3305DeviceInfo) {
            if (!isSuccess) {
                return
            }
            onStatistClickEvent("DEVICE_MESSAGE", deviceInfo.firmwareVersion)
            updateDeviceInfo(deviceInfo)

            currentProduct?.let { product ->
                requestUpdate(
                        CheckUpdateModel(
                                product.productCode,
                                "",
                                deviceInfo.serialNumber,
                                deviceInfo.firmwareVersion
                        ),
                        {
                            // The first callback given to requestUpdate opens the OTA screen; both
                            // callbacks end with requestCheckInvite for the same product code.
                            Router.openActivity(this@DeviceA3305Fragment, "/device/DeviceA3305OTAActivity")
                            requestCheckInvite(product.productCode)
                        },
                        {
                            requestCheckInvite(product.productCode)
                        }
                )
            }

            bindDeviceInfo(deviceInfo)
            fetchSerialInfo(deviceInfo)
            syncDeviceStatus()
        }

        // Matches the error code against the value parseVersion gives for each command, so the
        // matching optimistic change can be rolled back. Whatever the code, the device is then
        // marked disconnected.
        override fun onError(code: Int, tag: String) {
            dismissLoadingDialog()
            val command = A3305Command.DEFAULT
            if (code == FirmwareVersion.parseVersion(command.closeCommand())) {
                onMuteResult(false)
                showCommonError()
            } else if (code == FirmwareVersion.parseVersion(command.queryCompleteCommand())) {
                onVolumeResult(false)
                showCommonError()
            } else if (code == FirmwareVersion.parseVersion(command.deviceInfoCommand())) {
                showCommonError()
            } else if (code == FirmwareVersion.parseVersion(command.endCommand())) {
                onModeResult(false)
                showCommonError()
            }
            mViewModel.connected.postValue(false)
        }

        override fun onData(data: ByteArray?) {
            dismissLoadingDialog()
        }

        override fun onDataReceived(isSuccess: Boolean, position: Int, data: ByteArray?) {
            // Failed packets, null data and negative positions are dropped before anything is
            // written to the log.
            if (!isSuccess || data == null || position < 0) return
            LogUtils.e("haha", "position === $position ")
            mViewModel.writeLog(position, data)
        }
    }

    /**
     * If a connection arrives while eventAdapter is not registered, the screen still reports
     * itself as disconnected, because none of the device's replies would reach it.
     */
    override fun onConnectionChanged(isConnected: Boolean) {
        if (isConnected && !mViewModel.deviceManager.hasEventCallback(eventAdapter)) {
            mViewModel.connected.postValue(false)
        }
        syncDeviceStatus()
    }

    override fun onVolumeChanged(volume: Int) {
        mViewBinding.sbVolume.progress = volume
        // A volume of 0 switches the speaker icon to the muted image; any other value shows the
        // normal icon.
        if (volume == 0) {
            mViewBinding.imgSpeaker.setImageResource(DrawableIds.ic_speaker_mute)
        } else {
            mViewBinding.imgSpeaker.setImageResource(DrawableIds.ic_speaker)
        }
    }

    override fun onMuteChanged(isMute: Boolean) {
        mViewBinding.imgMute.isSelected = isMute
        mViewModel.deviceMode.value!!
    }

    override fun onBatteryChanged(battery: Int) {
        syncDeviceStatus()
    }

    override fun onChargingChanged(isCharging: Boolean) {
        syncDeviceStatus()
    }

    /**
     * Every value is read with !!, so currentProduct and the connected, charging and battery
     * LiveData must already hold values. initView sets currentProduct before super.initView for
     * this reason.
     */
    private fun syncDeviceStatus() {
        with(mViewModel) {
            deviceStatus.productCode = currentProduct?.productCode!!
            deviceStatus.isConnected = connected.value!!
            deviceStatus.isCharging = charging.value!!
            deviceStatus.battery = battery.value!!.toInt()
            onDeviceStatusChanged()
        }
    }

    override fun initView() {
        // currentProduct is set before super.initView, so the base setup and the later
        // syncDeviceStatus calls can find the product.
        currentProduct = ProductInfoA3305()
        super.initView()
        FileUtils.createDirectoryAt(DeviceConstant.devicePath + "/A3305")
        with(mViewBinding) {
            imgMeeting.setOnClickListener(this@DeviceA3305Fragment)
            imgVip.setOnClickListener(this@DeviceA3305Fragment)
            imgLive.setOnClickListener(this@DeviceA3305Fragment)
            imgMute.setOnClickListener(this@DeviceA3305Fragment)
            tvModeQuestion.setOnClickListener(this@DeviceA3305Fragment)
            sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // Sends a command only when the drag ends on a value that differs from the current
                // volume. Example: releasing at 8 while the volume is 8 sends nothing.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.let {
                        val progress = seekBar.progress
                        val viewLoading = mViewModel.volume.value
                        if (viewLoading != null && viewLoading == progress) return
                        // The value is set before the command runs; onQueryComplete or onError
                        // later confirms it or rolls it back through onVolumeResult.
                        mViewModel.volume.value = progress
                        launchWithDialog { mViewModel.changeVolume(progress) }
                    }
                }
            })
            // While disconnected the seek bar swallows touches and a release triggers the connection check.
            sbVolume.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Returning false while connected lets the SeekBar handle the touch as usual.
                    if (deviceViewModel.connected.value!!) return false
                    if (event?.action == MotionEvent.ACTION_UP) runIfConnected { }
                    return true
                }
            })
        }

        observeViewModel()
        // Registered last, after the listeners and observers are in place.
        mViewModel.deviceManager.addEventCallback(eventAdapter)
    }

    private fun observeViewModel() {
        with(mViewBinding) {
            mViewModel.deviceMode.observe(viewLifecycleOwner, Observer {
                mViewModel.mute.value!!
                // Modes 0, 1 and 2 select the meeting, VIP and live buttons in turn; any other
                // value leaves the selection as it was.
                when (it) {
                    0 -> {
                        imgMeeting.isSelected = true
                        imgVip.isSelected = false
                        imgLive.isSelected = false
                    }
                    1 -> {
                        imgMeeting.isSelected = false
                        imgVip.isSelected = true
                        imgLive.isSelected = false
                    }
                    2 -> {
                        imgMeeting.isSelected = false
                        imgVip.isSelected = false
                        imgLive.isSelected = true
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The language flag is read and then always reset to false, so the mode labels are
        // refreshed at most once for each time the flag is set.
        val isUpdate = SpUtil.getBoolean(
            AnkerWorkApplication.getContext(),
            "keyLanguageNeedUpdate" + "A3305",
            false
        )
        LogUtils.d(
            logTag,
            "A3305 onResume, needUpdateLanguage = " + isUpdate
        );
        if (isUpdate) {
            with(mViewBinding) {
                tvA3305DeviceMode?.text =
                    resources.getString(DeviceStrings.home_device_mode)
                tvA3305MeetingMode?.text =
                    resources.getString(DeviceStrings.device_3305_mode_standard)
                tvA3305VipMode?.text =
                    resources.getString(DeviceStrings.device_3305_mode_noise_cancel)
                tvA3305LiveStreaming?.text =
                    resources.getString(DeviceStrings.device_3305_mode_broadcast)
            }
        }
        SpUtil.putBoolean(
            AnkerWorkApplication.getContext(),
            "keyLanguageNeedUpdate" + "A3305",
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callback stops device events from reaching a view that has been torn down.
        mViewModel.deviceManager.removeEventCallback(eventAdapter)
    }

    override fun toDeviceSetting() {
        onStatistClickEvent("DEVICE_SET")
        runIfConnected {
            val bundle = Bundle()
            // Tells the settings screen whether an OTA check is in progress, using the key
            // has_new_version.
            bundle.putBoolean("has_new_version", isOtaChecking());
            Router.navigate(this, "/device/DeviceA3305SettingActivity", bundle)
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // The statistic labels 1, 2 and 3 stand for modes 0, 1 and 2. The statistic is recorded
        // even when the tap is ignored because that mode is already active.
        if (id == ViewIds.imgMeeting) {
            onStatistClickEvent("DEVICE_SOUND_MODEL", "1")
            val currentMode = mViewModel.deviceMode.value!!.toInt()
            if (currentMode == 0) return
            runIfConnected {
                mViewModel.deviceMode.value = 0
                launchWithDialog {
                    mViewModel.setDeviceMode(0)
                }
            }
        } else if (id == ViewIds.imgVip) {
            onStatistClickEvent("DEVICE_SOUND_MODEL", "2")
            val currentMode = mViewModel.deviceMode.value!!.toInt()
            if (currentMode == 1) return
            runIfConnected {
                mViewModel.deviceMode.value = 1
                launchWithDialog {
                    mViewModel.setDeviceMode(1)
                }
            }
        } else if (id == ViewIds.imgLive) {
            onStatistClickEvent("DEVICE_SOUND_MODEL", "3")
            val currentMode = mViewModel.deviceMode.value!!.toInt()
            if (currentMode == 2) return
            runIfConnected {
                mViewModel.deviceMode.value = 2
                launchWithDialog {
                    mViewModel.setDeviceMode(2)
                }
            }
        } else if (id == ViewIds.imgMute) {
            onStatistClickEvent("APP_MUTE")
            runIfConnected {
                // Inverts the current mute value and applies it at once; onClose or onError later
                // confirms it or rolls it back through onMuteResult.
                val mute = !mViewModel.mute.value!!
                mViewModel.mute.value = mute
                launchWithDialog {
                    mViewModel.switchMute(mute)
                }
            }
        } else if (id == ViewIds.tvModeQuestion) {
            showModeQuestion()
        }
    }

    private fun showModeQuestion() {
        if (questionFragment == null) {
            questionFragment = A3305QuestionBottomFragment().apply {
                // When the sheet is dismissed the reference is dropped, so the next tap builds a
                // new sheet.
                setOnDismissListener {
                    questionFragment?.dismiss()
                    questionFragment = null
                }
            }
        }
        questionFragment?.show(childFragmentManager, "")
    }

    private fun fetchSerialInfo(deviceInfo: A3305DeviceInfo) {
        // Log collection starts only when the device reported a non-empty serial number. The log
        // manager is set up with the archive path before the view model begins the log transfer.
        if (deviceInfo.serialNumber.isNotEmpty()) {
            LogPartManager.init(mLogPath)
            mViewModel.setLogStart()
        }
    }

    /**
     * Copies battery, charging, volume, mute and mode from a device report into the view model,
     * which triggers the matching onXChanged updates.
     */
    fun updateDeviceInfo(deviceInfo: A3305DeviceInfo) {
        with(mViewModel) {
            setBattery(deviceInfo.batteryLevel)
            setCharging(deviceInfo.isChanging)
            setVolume(deviceInfo.volume)
            setMute(deviceInfo.isMute)
            updateMode(deviceInfo.deviceMode)
        }
    }

}
