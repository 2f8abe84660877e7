/*
 * Shows the device home navigation fragment in a screen of its own: createBinding inflates the
 * view binding, and initView adds the fragment into the fragment_debug_main container and shows
 * it.
 */
package com.galnolor.device.debug

import com.galnolor.common.base.BaseActivity
import com.galnolor.device.R
import com.galnolor.device.databinding.DeviceDebugActivityBinding
import com.galnolor.device.ui.fragment.HomeDeviceNavigationFragment

class DeviceDebugActivity:BaseActivity<DeviceDebugActivityBinding>() {

    /**
     * The fragment is created on first access, which happens in initView.
     */
    private val homeNavigationFragment by lazy { HomeDeviceNavigationFragment.newInstance() }

    override fun createBinding(): DeviceDebugActivityBinding =  DeviceDebugActivityBinding.inflate(layoutInflater)

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_debug_main, homeNavigationFragment)
            .show(homeNavigationFragment)
            .commit()
    }
}
