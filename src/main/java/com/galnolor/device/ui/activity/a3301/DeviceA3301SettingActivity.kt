/*
 * Shows and edits the settings of an A3301-family device over an SPP connection, keeping the
 * screen in step with a DeviceA3301ViewModel. initView wires the clicks and switches, registers
 * eventListener with the view model's deviceManager, then binds LiveData to the views and asks the
 * view model to load device info. User changes go to the view model through launchWithDialog.
 * Device callbacks in eventListener close the loading indicator, pass results back to the view
 * model or show an error. The auto power off screen is opened with request code 100, and its
 * result refreshes the auto power text.
 */
package com.galnolor.device.ui.activity.a3301

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import app.dialog.CommonDialog
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.ClipboardUtils
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.common.utils.eventbus.EventMessage
import com.galnolor.ankerwork.deviceExport.util.FirmwareVersion
import com.galnolor.device.R
import com.galnolor.device.bluetooth.ota.A3301CallbackAdapter
import com.galnolor.device.bluetooth.ota.DeviceCommands
import com.galnolor.device.databinding.DeviceA3301SettingActivityBinding
import com.galnolor.device.ui.activity.BaseDeviceSPPActivity
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.a3301.DeviceA3301ViewModel
import com.galnolor.device.viewmodel.a3301.DeviceA3301ViewModelFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@EventBusEnabled
@Route(path = "/device/DeviceA3301SettingActivity")
class DeviceA3301SettingActivity : BaseDeviceSPPActivity<DeviceA3301SettingActivityBinding>(),
    View.OnClickListener {

    /**
     * Created in beforeInitView; any read before that, including through createViewModel, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: DeviceA3301ViewModel
    /**
     * Empty until initView reads the product_key extra; it is passed to the view model factory and
     * forwarded to the auto power off screen.
     */
    private var productKey: String = ""

    override fun getBackgroundColor() =
        ContextCompat.getColor(this, R.color.backgroundColor1)

    override fun onDeviceConnected(macAddress: String?) {
    }

    /**
     * Losing the connection closes any loading indicator and then closes this screen.
     */
    override fun onDisconnected(macAddress: String?) {
        dismissLoading()
        finish()
    }

    fun onDeviceNameChanged(macAddress: String, deviceName: String) {
    }

    override fun createViewModel(): BaseDeviceViewModel {
        return mViewModel
    }

    override fun beforeInitView() {
        // The factory receives whatever productKey holds at this moment, so the value assigned in
        // initView only reaches the view model if this runs after that assignment.
        val factory = DeviceA3301ViewModelFactory(productKey)
        mViewModel = ViewModelProvider(this, factory).get(DeviceA3301ViewModel::class.java)
    }

    /**
     * Only the right button starts work: it closes the dialog, then runs
     * mViewModel.requestStatus() through launchWithDialog. The left button just closes the dialog.
     */
    private fun showDisconnectDialog() {
        val dialog = CommonDialog(context).apply {
            allowCancel(false)
            setTitleText(resources.getString(R.string.more_disconnect))
            setContent(resources.getString(R.string.more_alert_disconnect))
            setRightText(resources.getString(R.string.common_yes))
            setLeftText(resources.getString(R.string.common_cancel))
            setRightClickListener {
                it.dismiss()
                launchWithDialog { mViewModel.requestStatus() }
            }
            setLeftClickListener {
                it.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Same two-button pattern as showDisconnectDialog, but the confirming button runs
     * mViewModel.requestSync().
     */
    private fun showPowerOffCheckDialog() {
        val dialog = CommonDialog(context).apply {
            allowCancel(false)
            setTitleText(resources.getString(R.string.device_alert_poweroff))
            setRightText(resources.getString(R.string.common_yes))
            setLeftText(resources.getString(R.string.common_cancel))
            setRightClickListener {
                it.dismiss()
                launchWithDialog { mViewModel.requestSync() }
            }
            setLeftClickListener {
                it.dismiss()
            }
        }
        dialog.show()
    }

    private fun observeViewModel() {
        // These writes to isChecked come from code, so isPressed is false and the switch listeners
        // only log statistics without sending anything back to the device.
        mViewModel.promptLive.observe(this) {
            mViewBinding.a3301MorePromptSwitch.isChecked = it
        }
        mViewModel.muteLive.observe(this) {
            mViewBinding.a3301MoreIndicatorSwitch.isChecked = it
        }
        mViewModel.autoPowerTextLive.observe(this) {
            mViewBinding.tvA3301MoreAutoMinutes.text = it
        }
        mViewModel.serialLive.observe(this) {
            mViewBinding.tvSn.text = it
        }
        mViewModel.versionLive.observe(this) {
            mViewBinding.tvFirmwareVersion.text = it
        }
        // Called after all observers are attached, so values the load posts reach the views.
        mViewModel.loadDeviceInfo(this)
    }

    override fun createBinding() = DeviceA3301SettingActivityBinding.inflate(
        layoutInflater
    )

    override fun initView() {
        // Falls back to "A3301" when the launching intent has no product_key extra; it is assigned
        // before super.initView() runs.
        productKey = intent.getStringExtra("product_key") ?: "A3301"
        super.initView()
        val hasNewVersion = intent.getBooleanExtra("has_new_version", false)
        // The badge starts from the has_new_version extra and is hidden when that extra is absent;
        // EventBus code 503 hides it later.
        mViewBinding.ivA3301HasNewVersion.visibility = if (hasNewVersion) View.VISIBLE else View.GONE

        mViewBinding.titleBar.imgLeft.setOnClickListener { onBackPressed() }
        mViewBinding.ivCopySn.setOnClickListener(this)
        mViewBinding.llA3301MoreAutoPowerOff.setOnClickListener(this)
        mViewBinding.llA3301MoreUpdateFw.setOnClickListener(this)
        mViewBinding.llA3301MoreDisconnect.setOnClickListener(this)

        // Paired with removeCallback in onDestroy. eventListener is a property initializer, so it
        // already exists here even though it is declared lower in the class.
        mViewModel.deviceManager.addCallback(eventListener)

        mViewBinding.a3301MorePromptSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // serialLive.value may be null, in which case toString() sends the text "null".
                onStatistClickEvent("APP_PROMPT_VOICE", "switch_on", mViewModel.serialLive.value.toString())
            } else {
                onStatistClickEvent("APP_PROMPT_VOICE", "switch_off", mViewModel.serialLive.value.toString())
            }
            // Only user taps are sent to the device, not changes made from code
            if (mViewBinding.a3301MorePromptSwitch.isPressed) {
                // Skips a repeat send when the LiveData already holds this state. The value is
                // then stored before the device answers; if the command fails, onError passes
                // false to onPromptResult.
                if (mViewModel.promptLive.value == isChecked) return@setOnCheckedChangeListener
                mViewModel.promptLive.value = isChecked
                launchWithDialog { mViewModel.setPrompt(isChecked) }
            }
        }
        mViewBinding.a3301MoreIndicatorSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onStatistClickEvent("APP_INDICATOR_LIGHT", "switch_on", mViewModel.serialLive.value.toString())
            } else {
                onStatistClickEvent("APP_INDICATOR_LIGHT", "switch_off", mViewModel.serialLive.value.toString())
            }
            // Only user taps are sent to the device, not changes made from code
            if (mViewBinding.a3301MoreIndicatorSwitch.isPressed) {
                // Same guard and early update as the prompt switch, kept in muteLive; a failure
                // reported to onError calls onMuteResult(false).
                if (mViewModel.muteLive.value == isChecked) return@setOnCheckedChangeListener
                mViewModel.muteLive.value = isChecked
                launchWithDialog { mViewModel.setIndicator(isChecked) }
            }
        }
        mViewBinding.btPowerOff.setOnClickListener { showPowerOffCheckDialog() }

        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when opening the auto power off screen in onClick; a result
        // other than RESULT_OK leaves the text unchanged.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                val deviceInfo = mViewModel.deviceManager.deviceInfo
                // Asks the view model to update the auto power text from deviceInfo as the device
                // manager holds it now. isChanging goes in the slot that onStatusUpdated fills
                // with autoPowerOff.
                mViewModel.updateAutoPowerText(
                    this,
                    deviceInfo.isAutoPowerOffSwitch,
                    deviceInfo.isChanging,
                    deviceInfo.autoPowerOffIndex
                )
            }
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.ivCopySn -> {
                    // Copies serialLive's current value; the toast appears only once the copy
                    // callback fires.
                    ClipboardUtils.copyToClipboard(this@DeviceA3301SettingActivity,
                        mViewModel.serialLive.value, object : ClipboardUtils.CopyCallback {
                            override fun onCopied() {
                                showToast(resources.getString(R.string.common_copy_success))
                            }
                        })
                }
                R.id.llA3301MoreAutoPowerOff -> {
                    val bundle = Bundle()
                    bundle.putString("product_key", productKey)
                    // Request code 100 brings the result back to onActivityResult.
                    Router.go(this, this, "/device/DeviceA3301AutoPowerOffActivity", bundle, 100)
                }
                R.id.llA3301MoreUpdateFw -> {
                    // A productCode of exactly "A3302" picks the A3302 update screen; any other
                    // value opens the A3301 one.
                    if ("A3302" == mViewModel.deviceManager.deviceInfo.productCode) {
                        Router.launch(this, "/device/DeviceA3302OTAActivity")
                    } else {
                        Router.launch(this, "/device/DeviceA3301OTAActivity")
                    }
                }
                R.id.llA3301MoreDisconnect -> {
                    onStatistClickEvent("DEVICE_DISCONNECT", vauleContent = mViewModel.serialLive.value.toString())
                    showDisconnectDialog()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener so the device manager stops calling into this destroyed activity.
        mViewModel.deviceManager.removeCallback(eventListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: EventMessage<out Any?>) {
        when (messageEvent.code) {
            // 503 is the only code handled; other messages are ignored.
            503 -> {
                mViewBinding.ivA3301HasNewVersion.visibility = View.GONE
            }
        }
    }

    private val eventListener = object : A3301CallbackAdapter() {
        // Reports standby to onMuteResult; a false value also shows the default error.
        override fun onStandbyChanged(standby: Boolean) {
            mViewModel.onMuteResult(standby)
            if (!standby) {
                showDefaultError()
            }
        }

        override fun onPlayStateChanged(playing: Boolean) {
            // A true value closes the screen; false shows the default error and leaves it open.
            if (playing) {
                finish()
            } else {
                showDefaultError()
            }
        }

        override fun onError(code: Int, tag: String) {
            // The loading indicator is closed for every error. The code is then compared with the
            // parsed value of each command in turn: prompt voice, indicator light, status. The
            // first match resets that setting or just shows the error, and a code matching none
            // shows nothing.
            dismissLoading()
            if (code == FirmwareVersion.parseVersion(DeviceCommands.promptVoiceCommand)) {
                mViewModel.onPromptResult(false)
                showDefaultError()
            }
            else if (code == FirmwareVersion.parseVersion(DeviceCommands.indicatorLightCommand)) {
                mViewModel.onMuteResult(false)
                showDefaultError()
            }
            else if (code == FirmwareVersion.parseVersion(DeviceCommands.statusCommand)) {
                showDefaultError()
            }
        }

        override fun onData(data: ByteArray?) {
            // Any incoming data counts as the end of the pending request.
            dismissLoading()
        }

        override fun onStatusUpdated(autoSleep: Boolean, autoPowerOff: Boolean) {
            // autoSleep is not used; autoPowerOff fills the third argument, and the other two come
            // from the stored deviceInfo.
            val deviceInfo = mViewModel.deviceManager.deviceInfo
            mViewModel.updateAutoPowerText(
                this@DeviceA3301SettingActivity, deviceInfo.isAutoPowerOffSwitch, autoPowerOff,
                deviceInfo.autoPowerOffIndex)
        }

        override fun onPowerChanged(play: Boolean) {
            // The result goes to onPromptResult; a false value also shows the default error.
            mViewModel.onPromptResult(play)
            if (!play) {
                showDefaultError()
            }
        }
    }
}
