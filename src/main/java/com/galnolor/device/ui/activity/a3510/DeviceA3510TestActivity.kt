/*
 * Settings screen with four device switches: call answering, silent microphone, auto pause music
 * and autoplay. initView reads the product key, registers stateListener with the device manager,
 * and seeds each switch from the cached deviceInfo. It then attaches listeners that send the new
 * value to the device on an IO coroutine and log a statistics event. When the device replies with
 * success, stateListener writes the confirmed value back into deviceInfo. The callback is removed
 * again in both finish and onDestroy.
 */
package com.galnolor.device.ui.activity.a3510

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.device.ColorRes
import com.galnolor.device.bluetooth.a3510.A3510DeviceInfo
import com.galnolor.device.bluetooth.a3510.A3510EventCallbackAdapter
import com.galnolor.device.databinding.DeviceA3510TestActivityBinding
import com.galnolor.device.ui.activity.BaseDeviceSPPActivity
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModelFactory

@Route(path = "/device/DeviceA3510TestActivity")
class DeviceA3510TestActivity : BaseDeviceSPPActivity<DeviceA3510TestActivityBinding>() {
  /**
   * Starts empty and is handed to the view model factory in beforeInitView; initView sets it from
   * the intent extra.
   */
  private var productKey = ""
  private lateinit var mViewModel: DeviceA3510ViewModel
  private lateinit var deviceInfo: A3510DeviceInfo

  override fun getBackgroundColor() = ContextCompat.getColor(this, ColorRes.backgroundColor1)

  /**
   * Returns the lateinit field, so calling this before beforeInitView has run throws
   * UninitializedPropertyAccessException.
   */
  override fun createViewModel(): BaseDeviceViewModel = mViewModel

  override fun beforeInitView() {
    mViewModel = ViewModelProvider(
      this,
      DeviceA3510ViewModelFactory(productKey)
    ).get(DeviceA3510ViewModel::class.java)
  }

  /**
   * Removing the callback here stops device replies from reaching this screen as soon as it starts
   * closing, not only once it is destroyed.
   */
  override fun finish() {
    super.finish()
    mViewModel.deviceManager.removeCallback(stateListener)
  }

  override fun onDestroy() {
    mViewModel.deviceManager.removeCallback(stateListener)
    super.onDestroy()
  }
  
  override fun createBinding() = DeviceA3510TestActivityBinding.inflate(layoutInflater)

  override fun initView() {
    // Falls back to "A3510" when the intent has no "product_key" extra.
    productKey = intent.getStringExtra("product_key") ?: "A3510"
    super.initView()

    // Registered so that device replies to the commands sent below update the cached deviceInfo.
    mViewModel.deviceManager.addCallback(stateListener)

    mViewBinding.titleBar.imgLeft.setOnClickListener {
      finish()
    }

    deviceInfo = mViewModel.deviceManager.deviceInfo

    // The switches are seeded before their listeners are attached, so setting isChecked here sends
    // no command and logs no event.
    mViewBinding.switchCheckPhone.isChecked = deviceInfo.checkPhone
    mViewBinding.switchCheckMicro.isChecked = deviceInfo.checkMicro
    mViewBinding.switchCheckSound.isChecked = deviceInfo.checkSound
    mViewBinding.switchAutoPlayMusic.isChecked = deviceInfo.setAutoplay

    mViewBinding.switchCheckPhone.setOnCheckedChangeListener(
      object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
          // The command is launched off the main thread, and the statistics event below is logged
          // right away, without waiting for the device reply. For example, switching on logs
          // "DEVICE_CALL_ANSWERING" with "1", and switching off logs it with "2".
          mViewModel?.apply {
            launchOnIO {
              deviceManager.setCheckPhone(isChecked)
            }
          }
          if (isChecked) {
            onStatistClickEvent("DEVICE_CALL_ANSWERING", "1")
          } else {
            onStatistClickEvent("DEVICE_CALL_ANSWERING", "2")
          }
        }
      }
    )

    mViewBinding.switchCheckMicro.setOnCheckedChangeListener(
      object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
          // Same flow as the phone switch, with setCheckMicro and the "DEVICE_SILENT_MICROPHONE"
          // event.
          mViewModel?.apply {
            launchOnIO {
              deviceManager.setCheckMicro(isChecked)
            }
          }
          if (isChecked) {
            onStatistClickEvent("DEVICE_SILENT_MICROPHONE", "1")
          } else {
            onStatistClickEvent("DEVICE_SILENT_MICROPHONE", "2")
          }
        }
      }
    )

    mViewBinding.switchCheckSound.setOnCheckedChangeListener(
      object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
          // Same flow, with setCheckSound and the "DEVICE_AUTO_PAUSE_MUSIC" event.
          mViewModel?.apply {
            launchOnIO {
              deviceManager.setCheckSound(isChecked)
            }
          }
          if (isChecked) {
            onStatistClickEvent("DEVICE_AUTO_PAUSE_MUSIC", "1")
          } else {
            onStatistClickEvent("DEVICE_AUTO_PAUSE_MUSIC", "2")
          }
        }
      }
    )

    mViewBinding.switchAutoPlayMusic.setOnCheckedChangeListener(
      object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
          // Same flow, with setAutoplay and the "DEVICE_AUTOPLAY_SWITCH" event.
          mViewModel?.apply {
            launchOnIO {
              deviceManager.setAutoplay(isChecked)
            }
          }
          if (isChecked) {
            onStatistClickEvent("DEVICE_AUTOPLAY_SWITCH", "1")
          } else {
            onStatistClickEvent("DEVICE_AUTOPLAY_SWITCH", "2")
          }
        }
      }
    )
  }

  /**
   * Each override first calls the adapter's method and then updates the shared deviceInfo only
   * when success is true. It never touches the switches, so after a failed reply a switch can
   * differ from deviceInfo.
   */
  private val stateListener = object : A3510EventCallbackAdapter() {
    override fun onCheckMicro(success: Boolean, value: Boolean) {
      super.onCheckMicro(success, value)
      if (success) {
        // The cached value is what initView uses to seed this switch the next time the screen
        // opens.
        mViewModel.deviceManager.deviceInfo.checkMicro = value
      }
    }

    override fun onAutoplay(success: Boolean, value: Boolean) {
      super.onAutoplay(success, value)
      if (success) {
        mViewModel.deviceManager.deviceInfo.setAutoplay = value
      }
    }

    override fun onCheckSound(success: Boolean, value: Boolean) {
      super.onCheckSound(success, value)
      if (success) {
        mViewModel.deviceManager.deviceInfo.checkSound = value
      }
    }

    override fun onCheckPhone(success: Boolean, value: Boolean) {
      super.onCheckPhone(success, value)
      if (success) {
        mViewModel.deviceManager.deviceInfo.checkPhone = value
      }
    }
  }
}
