/*
 * Drives a screen where the user picks an auto power-off delay from four options (indices 0 to 3)
 * and, on some devices, turns a related switch on or off, while subclasses supply the device
 * values and send the commands. initView wires the listeners, and observeViewModel seeds the view
 * model through update() from the subclass getters; LiveData observers then restyle the options,
 * the tips and the switch. A tap or a pressed switch change first records the new value in the
 * view model, then runs the matching abstract apply call inside launchWithDialog. The subclass
 * reports back through onMinuteSetResult or onSwitchSetResult, which either commit the stored
 * value or roll it back to the device value from the getters. onChargingChanged pushes charging
 * updates, which lock or unlock the minute options.
 */
package com.galnolor.device.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galnolor.common.utils.SPUtil
import com.galnolor.device.R
import com.galnolor.device.databinding.DeviceAutoPowerOffActivityBinding
import com.galnolor.device.viewmodel.DeviceAutoPowerOffViewModel
import com.galnolor.libspp.SppCallback
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class DeviceAutoPowerOffActivity : BaseDeviceSPPActivity<DeviceAutoPowerOffActivityBinding>(),
    View.OnClickListener, SppCallback {


    /**
     * Read from the intent in initView and sent with every statistics event; only this class can
     * assign it.
     */
    protected var productKey: String = ""
        private set

    private val viewModel: DeviceAutoPowerOffViewModel by viewModel()

    /** --------choose x minute auto power off---------------------------**/

    abstract fun getMinuteValue(): Int

    abstract fun isCharging(): Boolean

    abstract fun isSwitchOn(): Boolean

    open fun shouldShowSwitch(): Boolean = false

    override fun createBinding(): DeviceAutoPowerOffActivityBinding {
        return DeviceAutoPowerOffActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Falls back to "A3301" when the intent carries no product key.
        productKey = intent.getStringExtra("product_key") ?: "A3301"

        super.initView()
        binding. titleBar.imgLeft.setOnClickListener { onBackPressed() }

        binding. tvAutoPowerOff5.setOnClickListener(this)
        binding. tvAutoPowerOff10.setOnClickListener(this)
        binding. tvAutoPowerOff30.setOnClickListener(this)
        binding. tvAutoPowerOff60.setOnClickListener(this)

        // Statistics are logged for every change, but a command is sent only when the user pressed
        // the switch and the value differs from the view model.
        binding. a3301MoreAutoSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onStatistClickEvent("APP_AUTO_POWER_OFF_SWITCH", "switch_on")
            } else {
                onStatistClickEvent("APP_AUTO_POWER_OFF_SWITCH", "switch_off")
            }

            // only react to changes made by the user, not to programmatic ones
            if (!binding. a3301MoreAutoSwitch.isPressed) return@setOnCheckedChangeListener
            // Skips the change when the view model already holds this value, so the same state is
            // not sent twice.
            if (viewModel.autoSwitch.value == isChecked) return@setOnCheckedChangeListener
            viewModel.setAutoSwitch(isChecked)

            // onSwitchSetResult is the public entry for reporting the outcome, which commits or
            // reverts the value recorded just above.
            launchWithDialog {
                if (isChecked)
                    applySwitchOn(true)
                else
                    applySwitchOn(false)
            }


        }

        initSubViews()
        observeViewModel()

    }

    private fun observeViewModel() {
        viewModel.autoIndex.observe(this) { index ->
            highlightSelected(index, true)
        }

        // Swaps both tip texts, then restyles the options once an index is known, and disables the
        // switch while charging.
        viewModel.charging.observe(this) { isCharging ->
            // 放在这里设置提示
            binding.tvAutoPowerOffTips.text = if (isCharging)
                resources.getString(R.string.more_auto_power_off_plugin_tips)
            else
                resources.getString(R.string.more_auto_power_off_unplugin_tips)

            binding.tvAutoPowerOffTips2.text = if (isCharging)
                resources.getString(R.string.more_auto_power_off_plugin_tips2)
            else
                resources.getString(R.string.more_auto_power_off_unplugin_tips2)

            viewModel.autoIndex.value?.let { index ->
                applyChargingState(shouldShowSwitch(), isSwitchOn(), isCharging, index)
            }

            binding.a3301MoreAutoSwitch.isEnabled = !isCharging
        }
        viewModel.autoSwitch.observe(this) { isOn ->
            binding. a3301MoreAutoSwitch.isChecked = isOn
            viewModel.autoIndex.value?.let {
                refreshCheckedState(isOn, it)
            }
        }
        viewModel.showFlag.observe(this) { shouldShow ->
            // 更新 UI，显示/隐藏 switch
            binding.a3301MoreAutoSwitch.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
        // Seeds the view model with the subclass's current charging state, minute value, switch
        // state and switch visibility.
        viewModel.update(isCharging(), getMinuteValue(), isSwitchOn(), shouldShowSwitch())
    }
    private fun onStatistClickEvent(funcName: String, vauleContent: String = "") {
        onClickStatist(
            "Device", funcName, vauleContent,
            productKey, getDeviceModel(),
            SPUtil.getCurrentMacAddress()
        )
    }
    /**
     * When charging, the top area dims to 0.3 and the selection is highlighted but not clickable,
     * and only when the switch is shown and on. When not charging, the bottom dims instead and the
     * selection stays clickable if the switch is hidden or on. Example: showSwitch=false,
     * isCharging=false, index 2 resets all four options, then highlights the 30-minute one as
     * clickable.
     */
    private fun applyChargingState(showSwitch: Boolean, switchOn: Boolean, isCharging: Boolean, selectIndex: Int) {
        // 灰掉按钮
        setMinuteOptionsEnabled(!isCharging)

        // 背景透明度调整
        if (isCharging) {
            binding.llAutoPowerOffTop.alpha = 0.3f
            binding.llAutoPowerOffBottom.alpha = 1f

            if (showSwitch && switchOn) {
                highlightSelected(selectIndex, false)
            }
        } else {
            binding.llAutoPowerOffTop.alpha = 1f
            binding.llAutoPowerOffBottom.alpha = 0.3f

            if (!showSwitch || switchOn) {
                highlightSelected(selectIndex, true)
            }
        }
    }

    /**
     * Resets all four options to the unselected style, so any highlight must be applied after this
     * call or it is overwritten.
     */
    private fun setMinuteOptionsEnabled(canClick: Boolean) {
        val textColor = R.color.t1Color
        val bgColor = R.drawable.common_shape_bgc2_4

        styleTextViews(textColor, bgColor, canClick,
            binding.tvAutoPowerOff5,
            binding.tvAutoPowerOff10,
            binding.tvAutoPowerOff30,
            binding.tvAutoPowerOff60)
    }
    private fun styleTextViews(textColor: Int, backGroundRes: Int, canClick: Boolean, vararg textView: TextView){
        textView.forEach {
            it.setTextColor(it.resources.getColor(textColor))
            it.setBackgroundResource(backGroundRes)
            it.isClickable = canClick
        }

    }

    /**
     * An index outside 0..3 falls back to the 30-minute view, so -1 highlights tvAutoPowerOff30.
     */
    private fun highlightSelected(selectIndex: Int, canClick: Boolean) {
        val textColor = R.color.button1Color
        val bgColor = R.drawable.common_shape_brand_4

        val selectedView = when (selectIndex) {
            0 -> binding.tvAutoPowerOff5
            1 -> binding.tvAutoPowerOff10
            2 -> binding.tvAutoPowerOff30
            3 -> binding.tvAutoPowerOff60
            else -> binding.tvAutoPowerOff30
        }
        styleTextViews(textColor, bgColor, canClick, selectedView)
    }


    abstract fun initSubViews()


    override fun onDeviceFound(macAddress: String?, deviceName: String?) {

    }
    override fun onDeviceConnected(macAddress: String?) {

    }

    /**
     * A lost connection closes the loading dialog and the screen.
     */
    override fun onDisconnected(macAddress: String?) {
        dismissLoading()
        finish()
    }


    /**
     * Always returns RESULT_OK with an empty intent, whatever was changed.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Maps each option to its index: 5 to 0, 10 to 1, 30 to 2 and 60 to 3.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvAutoPowerOff5 -> {
                onStatistClickEvent("APP_AUTO_POWER_OFF", "5")
                onMinuteSelected(0)
            }

            R.id.tvAutoPowerOff10 -> {
                onStatistClickEvent("APP_AUTO_POWER_OFF", "10")
                onMinuteSelected(1)
            }

            R.id.tvAutoPowerOff30 -> {
                onStatistClickEvent("APP_AUTO_POWER_OFF", "30")
                onMinuteSelected(2)
            }

            R.id.tvAutoPowerOff60 -> {
                onStatistClickEvent("APP_AUTO_POWER_OFF", "60")
                onMinuteSelected(3)
            }
        }
    }

    private fun onMinuteSelected(selectIndex: Int) {
        runIfNotRapidClick {
            // only allowed while the charging state is known to be false
            if (viewModel.charging.value != false) return@runIfNotRapidClick
            val currentIndex = viewModel.autoIndex.value
            if (currentIndex != null && currentIndex == selectIndex) return@runIfNotRapidClick
            // Clears the old highlight before the new index is stored.
            setMinuteOptionsEnabled(true)
            viewModel.setAutoIndex(selectIndex)
            launchWithDialog { applyMinuteSelection(selectIndex) }
        }
    }

    /**
     * With the switch off, every option is reset and made unclickable; with it on, they become
     * clickable and the selected one is highlighted.
     */
    private fun refreshCheckedState(isCheck: Boolean, selectIndex: Int) {
        setMinuteOptionsEnabled(isCheck)
        if (isCheck)
            highlightSelected(selectIndex, true)
    }
    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        dismissLoading()

    }

    abstract fun getDeviceModel(): String

    abstract fun applySwitchOn(isOn: Boolean)

    abstract fun applyMinuteSelection(index: Int)

    abstract fun applySwitchStatus(switchOn: Boolean)

    abstract fun applyMinuteIndex(index: Int)

    abstract fun releaseResources()




    /**
     * On success, the index already stored in the view model is handed to the subclass. On
     * failure, the styles are reset and the index is restored from getMinuteValue().
     */
    fun onMinuteSetResult(isSuccess: Boolean) {
        if (isSuccess) {
            viewModel.autoIndex.value?.let {
                applyMinuteIndex(it)
            }

        } else {
            setMinuteOptionsEnabled(true)
            viewModel.setAutoIndex(getMinuteValue())
        }
    }
    /**
     * On failure, the switch state reverts to what isSwitchOn() reports.
     */
    fun onSwitchSetResult(isSuccess:Boolean){
        if (isSuccess) {
            viewModel.autoSwitch.value?.let {
                applySwitchStatus(it)
            }
        }else{
            viewModel.setAutoSwitch(isSwitchOn())

        }
    }

    /**
     * Sends the current minute value along with the charging state, so the view model can refresh
     * both.
     */
    fun onChargingChanged(isCharging: Boolean) {
        viewModel.updateCharging(isCharging, getMinuteValue())

    }
}
