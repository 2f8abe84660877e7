/*
 * Settings screen for an A3305 device, bound to the device manager that DeviceA3305ViewModel
 * exposes. initView fills the views from the manager's deviceInfo and wires the buttons and
 * switches. User changes update LiveData in the view model and send commands inside
 * launchWithDialog. Results come back through deviceListener, which initView registers and
 * onDestroy removes, and they push state into the view model or show an error. A disconnect from
 * the base activity, or a successful onPause callback, closes the screen.
 */
package com.galnolor.device.ui.activity.a3305

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.deviceExport.util.parseVersion
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.ClipboardUtils
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.common.utils.eventbus.EventMessage
import com.galnolor.device.R
import com.galnolor.device.bluetooth.a3305.A3305Command
import com.galnolor.device.bluetooth.a3305.A3305DeviceInfo
import com.galnolor.device.bluetooth.a3305.A3305DeviceManager
import com.galnolor.device.bluetooth.a3305.DeviceEventCallbackAdapter
import com.galnolor.device.databinding.DeviceA3305SettingActivityBinding
import com.galnolor.device.ui.activity.BaseDeviceSPPActivity
import com.galnolor.device.ui.fragment.DeviceSettingBottomFragment
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceA3305ViewModel
import app.dialog.CommonDialog
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/device/DeviceA3305SettingActivity")
@EventBusEnabled
class DeviceA3305SettingActivity : BaseDeviceSPPActivity<DeviceA3305SettingActivityBinding>() {

    private val mViewModel: DeviceA3305ViewModel by viewModel()
    private var bottomFragment: DeviceSettingBottomFragment? = null

    private lateinit var deviceInfo: A3305DeviceInfo

    override fun createViewModel(): BaseDeviceViewModel = mViewModel

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.backgroundColor1)
    }

    /**
     * Hides any pending loading indicator before closing, so a request still in flight cannot
     * leave it shown.
     */
    override fun onDisconnect(macAddress: String?) {
        dismissLoading()
        finish()
    }

    override fun createBinding(): DeviceA3305SettingActivityBinding =
        DeviceA3305SettingActivityBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // The extra defaults to false, so the new-version badge stays hidden when the caller does
        // not pass it.
        if (intent.getBooleanExtra("has_new_version", false)) mViewBinding.ivNewVersion.visibility = View.VISIBLE
        else mViewBinding.ivNewVersion.visibility = View.GONE
        mViewBinding.titleBar.imgLeft.setOnClickListener {
            finish()
        }
        mViewBinding.clDeviceName.setOnClickListener {
            showRenameDialog()
        }
        mViewBinding.clTesting.setOnClickListener {
            Router.navigate(this, "/device/DeviceA3305TestingActivity")
        }
        mViewBinding.clVersion.setOnClickListener {
            Router.navigate(this, "/device/DeviceA3305OTAActivity")
        }
        mViewBinding.clAutoPowerOff.setOnClickListener {
            // Request code 101 must match the check in onActivityResult, or the auto power-off
            // text is not refreshed on return.
            Router.navigateForResult(this, this, "/device/DeviceA3305AutoPowerOffActivity", 101)
        }
        mViewBinding.clDisconnect.setOnClickListener {
            // Reads the serial number when the button is clicked, not when the screen was built.
            val deviceSn = mViewModel.deviceManager.deviceInfo.serialNumber
            onStatistClickEvent("DEVICE_DISCONNECT", sn = deviceSn)
            val dialog = CommonDialog(context)
            dialog.allowCancel(false)
            dialog.setTitleText(resources.getString(R.string.more_disconnect))
            dialog.setContent(resources.getString(R.string.more_alert_disconnect))
            dialog.setRightText(resources.getString(R.string.common_yes))
            dialog.setLeftText(resources.getString(R.string.common_cancel))
            dialog.setRightClickListener {
                it.dismiss()
                launchWithDialog {
                    mViewModel.refreshDevice()
                }
            }
            dialog.setLeftClickListener {
                it.dismiss()
            }
            dialog.show()
        }
        // The listener is added before the info is read and stays active until onDestroy removes
        // it.
        mViewModel.deviceManager.addEventCallback(deviceListener)
        // Kept in the lateinit field and read again by showRenameDialog, so initView must run
        // before any rename.
        deviceInfo = mViewModel.deviceManager.deviceInfo
        mViewBinding.tvDeviceSN.text = deviceInfo.serialNumber
        mViewBinding.tvFirmwareVersion.text = deviceInfo.firmwareVersion
        // Both switch states are set before their listeners are attached at the lines below, so
        // these assignments send no commands and log no statistics.
        mViewBinding.promptSwitch.isChecked = deviceInfo.promptTone
        mViewBinding.indicatorSwitch.isChecked = deviceInfo.indicatorLight
        mViewBinding.imgCopySN.setOnClickListener {
            ClipboardUtils.copyToClipboard(this@DeviceA3305SettingActivity,
                                           mViewBinding.tvDeviceSN.text,
                                           object : ClipboardUtils.CopyCallback {
                                               override fun onCopied() {
                                                   showToast(resources.getString(R.string.common_copy_success))
                                               }
                                           })
        }
        // The statistics event fires on every change, including changes made from code, because
        // the press check comes after it.
        mViewBinding.promptSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) onStatistClickEvent("APP_PROMPT_VOICE",
                                                "switch_on",
                                                sn = mViewModel.deviceManager.deviceInfo.serialNumber)
            else onStatistClickEvent("APP_PROMPT_VOICE",
                                      "switch_off",
                                      sn = mViewModel.deviceManager.deviceInfo.serialNumber)

            // Only user-initiated toggles are sent to the device
            if (mViewBinding.promptSwitch.isPressed) {
                // Sets the state before the command finishes; onCancel and onError later call
                // updateMuteState with the result.
                mViewModel.muteState.value = isChecked
                launchWithDialog {
                    mViewModel.deviceManager.setPromptTone(isChecked)
                }
            }
        }
        mViewBinding.indicatorSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) onStatistClickEvent("APP_INDICATOR_LIGHT",
                                                "switch_on",
                                                sn = mViewModel.deviceManager.deviceInfo.serialNumber)
            else onStatistClickEvent("APP_INDICATOR_LIGHT",
                                      "switch_off",
                                      sn = mViewModel.deviceManager.deviceInfo.serialNumber)
            // Same press check as the prompt switch, so only taps by the user reach the device.
            if (mViewBinding.indicatorSwitch.isPressed) {
                // The indicator switch writes powerState; onSync and a power-command error later
                // call updatePowerState.
                mViewModel.powerState.value = isChecked
                launchWithDialog {
                    mViewModel.setIndicatorLight(isChecked)
                }
            }
        }
        mViewModel.autoPowerText.observe(this, Observer {
            mViewBinding.tvAutoPowerOff.text = it
        })
        // findViewById can return null, and the safe call then skips the update.
        mViewModel.infoText.observe(this, Observer { mViewBinding.clDeviceName.findViewById<TextView>(R.id.tvDeviceName)?.text = it })
        // Set after the observer is attached, so the observer shows the stored device name at
        // once.
        mViewModel.infoText.value = deviceInfo.deviceName
        // Shows the stored auto power-off setting, using the charging state and the saved index.
        mViewModel.updateAutoPowerText(this, true, deviceInfo.isChanging(),
                                       deviceInfo.autoPowerOffIndex)
        mViewBinding.btPowerOff.setOnClickListener {
            showPowerOffCheckDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the request 101 screen refreshes the text. The info is read
        // from A3305DeviceManager.instance, not from mViewModel.deviceManager.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            val deviceInfo = A3305DeviceManager.instance.deviceInfo
            mViewModel.updateAutoPowerText(this, true, deviceInfo.isChanging(),
                                           deviceInfo.autoPowerOffIndex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.deviceManager.removeEventCallback(deviceListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: EventMessage<*>) {
        // Event code 503 hides the new-version badge; every other code is ignored.
        if (messageEvent.code == 503) {
            mViewBinding.ivNewVersion.visibility = View.GONE
        }
    }

    private fun showPowerOffCheckDialog() {
        val dialog = CommonDialog(context)
        dialog.allowCancel(false)
        dialog.setTitleText(resources.getString(R.string.device_alert_poweroff))
        dialog.setRightText(resources.getString(R.string.common_yes))
        dialog.setLeftText(resources.getString(R.string.common_cancel))
        dialog.setRightClickListener {
            it.dismiss()
            launchWithDialog {
                // On a successful onPause callback the listener closes this screen; on failure it
                // shows the default error.
                mViewModel.deviceManager.requestReset()
            }
        }
        dialog.setLeftClickListener {
            it.dismiss()
        }
        dialog.show()
    }

    private fun showRenameDialog() {
        val fragment = DeviceSettingBottomFragment()
        // Fills the field with the name from the deviceInfo field saved in initView.
        fragment.setNickName(deviceInfo.deviceName)
        fragment.setOnConfirmListener { v ->
            if (v.id == R.id.tvConfirm) {
                // The name is trimmed, and infoText shows it before the device command is sent.
                val name = fragment.getEditText().text.toString().trim()
                mViewModel.infoText.value = name
                launchWithDialog {
                    mViewModel.setDeviceName(name)
                }
                fragment.dismiss()
            }
        }
        bottomFragment = fragment
        bottomFragment?.show(supportFragmentManager, "DeviceSettingBottomFragment")
        // Opens the keyboard 200 ms after the sheet is shown, instead of during the show call.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                fragment.showKeyboard()
            }
        }, 200L)
    }

    /**
     * Matches device events to view-model updates. Each success or failure callback except onPause
     * passes its flag on, and each failure shows the default error.
     */
    private val deviceListener = object : DeviceEventCallbackAdapter() {
        override fun onError(errorCode: Int, tag: String) {
            dismissLoading()
            // The error code is compared with parseVersion() of each command. Only the mute, power
            // and indicator commands change state; any other code only dismisses the loading
            // indicator.
            if (errorCode == A3305Command.muteCommand().parseVersion()) {
                mViewModel.updateMuteState(false)
                showDefaultError()
            } else if (errorCode == A3305Command.powerCommand().parseVersion()) {
                mViewModel.updatePowerState(false)
                showDefaultError()
            } else if (errorCode == A3305Command.indicatorCommand().parseVersion()) {
                // A failed indicator command resets the info state, not powerState.
                mViewModel.updateInfo(false)
                showDefaultError()
            }
        }

        override fun onData(data: ByteArray?) {
            // Any incoming data, null included, ends the loading indicator started by
            // launchWithDialog.
            dismissLoading()
        }

        override fun onCancel(success: Boolean) {
            mViewModel.updateMuteState(success)
            if (!success) showDefaultError()
        }

        override fun onStart(success: Boolean) {
            mViewModel.updateInfo(success)
            if (!success) showDefaultError()
        }

        override fun onPause(success: Boolean) {
            if (success) finish()
            else showDefaultError()
        }

        override fun onSync(success: Boolean) {
            mViewModel.updatePowerState(success)
            if (!success) showDefaultError()
        }

        // This deviceInfo parameter hides the activity field, so the refresh uses the info from
        // the callback. A failed update changes nothing.
        override fun onDeviceUpdate(success: Boolean, deviceInfo: A3305DeviceInfo) {
            if (success) {
                mViewModel.updateAutoPowerText(this@DeviceA3305SettingActivity, true, deviceInfo.isChanging(),
                                               deviceInfo.autoPowerOffIndex)
            }
        }
    }
}
