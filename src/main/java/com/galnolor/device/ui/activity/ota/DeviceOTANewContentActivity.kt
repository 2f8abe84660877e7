/*
 * Shows the OTA release-note text from the OTA_NEW_TEXT_KEY extra in a scrollable text view; the
 * title bar's left image closes the screen.
 */
package com.galnolor.device.ui.activity.ota

import android.text.method.ScrollingMovementMethod
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseActivity
import com.galnolor.device.databinding.DeviceNewTextActivityBinding

@Route(path = "/device/DeviceOTANewContentActivity")
class DeviceOTANewContentActivity : BaseActivity<DeviceNewTextActivityBinding>() {
    override fun createBinding(): DeviceNewTextActivityBinding {
        return DeviceNewTextActivityBinding.inflate(layoutInflater)
    }


    override fun initView() {
        // A missing extra leaves the text view empty instead of showing layout placeholder text.
        intent.getStringExtra("OTA_NEW_TEXT_KEY")?.let {
            mViewBinding.tvNew.text = it
        } ?: run {
            mViewBinding.tvNew.text = ""
        }
        // Lets text longer than the view scroll inside the TextView itself.
        mViewBinding.tvNew.movementMethod = ScrollingMovementMethod.getInstance()
        mViewBinding.titleBar.imgLeft.setOnClickListener { finish() }
    }
}
