/*
 * Lets the user pick one device from a list given by the caller, and returns it as the activity
 * result. initView reads an ArrayList of AnkerWorkDevice from the launching intent and shows it
 * through ManyDeviceAdapter. Tapping a row returns that device with RESULT_OK and closes the
 * screen. The back arrow closes it without setting a result.
 */
package com.galnolor.device.ui.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.ankerwork.deviceExport.model.AnkerWorkDevice
import com.galnolor.common.base.BaseActivity
import com.galnolor.device.R
import com.galnolor.device.adapter.ManyDeviceAdapter
import com.galnolor.device.databinding.DeviceManyDeviceActivityBinding

@Route(path = "/device/DeviceManyActivity")
class DeviceManyActivity : BaseActivity<DeviceManyDeviceActivityBinding>() {

    private var devices: ArrayList<AnkerWorkDevice> = ArrayList()

    private lateinit var mAdapter: ManyDeviceAdapter

    override fun createBinding() = DeviceManyDeviceActivityBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // The caller must pass a serializable ArrayList under this key; a missing extra or another
        // type fails the cast.
        devices = intent.getSerializableExtra("key_device_many_activity") as ArrayList<AnkerWorkDevice>
        mAdapter = ManyDeviceAdapter(R.layout.device_many_item, devices)
        mViewBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // The tapped device goes back under key_device_many_activity_result, which the caller
            // reads in its result handler.
            intent.putExtra("key_device_many_activity_result", devices[position])
            setResult(RESULT_OK, intent)
            finish()
        }

        mViewBinding.apply {
            titleBar.imgLeft.setOnClickListener {
                finish()
            }
        }
    }
}
