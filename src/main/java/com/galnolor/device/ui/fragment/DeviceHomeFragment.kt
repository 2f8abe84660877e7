/*
 * Home tab of the device area, with a title-bar icon that opens device management and an
 * add-device row that opens device selection. initView wires both entry points and makes sure the
 * device directory exists. onResume passes an empty string to StatusUtils and resets the
 * add-device label each time the fragment returns.
 */
package com.galnolor.device.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnolor.common.base.BaseFragment
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.StatusUtils
import com.galnolor.device.DeviceStrings
import com.galnolor.device.DrawableIds
import com.galnolor.device.ViewIds
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.databinding.DeviceMainFragmentBinding
import java.io.File

class DeviceHomeFragment: BaseFragment<DeviceMainFragmentBinding>(), View.OnClickListener {
    companion object {
        fun newInstance(): DeviceHomeFragment {
            return DeviceHomeFragment()
        }
    }

    /**
     * Only llAddDevice is handled; other ids fall through silently because the when has no else
     * branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.llAddDevice -> Router.navigate(this, "/device/DeviceChooseActivity")
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): DeviceMainFragmentBinding {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return DeviceMainFragmentBinding.inflate(inflater, viewGroup,false)
    }

    override fun initView() {
        mViewBinding.titleBar.apply {
            imgLeft.visibility = View.GONE
            imgRight.apply {
                visibility = View.VISIBLE
                setImageResource(DrawableIds.ic_device_manager)
                setOnClickListener {
                    // The label is needed because inside apply, this refers to the image view, not
                    // the fragment.
                    Router.navigate(this@DeviceHomeFragment, "/device/DeviceManagerActivity")
                }
            }
        }

        // Runs on every initView; mkdirs also creates missing parents, and its false result when
        // the directory already exists is ignored.
        File(DeviceConstant.devicePath).mkdirs()
        // Routes this row's clicks through the fragment's onClick id switch.
        mViewBinding.llAddDevice.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        StatusUtils.updateStatus("")
        // The safe call skips the update when the binding's tvAddDevice is null.
        mViewBinding.tvAddDevice?.text = resources.getString(DeviceStrings.home_add_device)
    }
}
