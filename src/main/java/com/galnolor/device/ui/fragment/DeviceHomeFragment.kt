package com.galnolor.device.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnolor.common.base.BaseFragment
import com.galnolor.common.router.RouterUtils
import com.galnolor.common.utils.StatusUtils
import com.galnolor.device.DeviceDrawables
import com.galnolor.device.DeviceStrings
import com.galnolor.device.DeviceViewIds
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.databinding.DeviceMainFragmentBinding
import java.io.File

class DeviceHomeFragment: BaseFragment<DeviceMainFragmentBinding>(), View.OnClickListener {
    companion object {
        fun newInstance(): DeviceHomeFragment {
            return DeviceHomeFragment()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            DeviceViewIds.llAddDevice -> RouterUtils.navigate(this, "/device/DeviceChooseActivity")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DeviceMainFragmentBinding {
        return DeviceMainFragmentBinding.inflate(inflater, container,false)
    }

    override fun setupViews() {
        getBinding().titleBar.apply {
            imgLeft.visibility = View.GONE
            imgRight.apply {
                visibility = View.VISIBLE
                setImageResource(DeviceDrawables.ic_device_manager)
                setOnClickListener {
                    RouterUtils.navigate(this@DeviceHomeFragment, "/device/DeviceManagerActivity")
                }
            }
        }

        // Runs on every setupViews; mkdirs also creates missing parents, and its false result when
        // the directory already exists is ignored.
        File(DeviceConstant.getDeviceDir()).mkdirs()
        getBinding().llAddDevice.setOnClickListener(this)
    }

    override fun onVisible() {
        super.onVisible()
        // Clears the status each time this fragment is shown.
        StatusUtils.updateStatus("")
        // Safe call because tvAddDevice is nullable in the binding; the text is reapplied each
        // time the fragment becomes visible.
        getBinding().tvAddDevice?.text = resources.getString(DeviceStrings.home_add_device)
    }
}
