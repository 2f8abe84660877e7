/*
 * Bottom sheet dialog that inflates its A3305 question layout. Its view, data and click hooks are
 * empty, so it only shows that layout.
 */
package com.galnolor.device.ui.fragment.a3305

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnolor.common.ui.fragment.BaseBottomSheetDialogFragment
import com.galnolor.device.databinding.DeviceA3305QuestionBottomFragmentBinding

class A3305QuestionBottomFragment : BaseBottomSheetDialogFragment<DeviceA3305QuestionBottomFragmentBinding>(), View.OnClickListener {

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): DeviceA3305QuestionBottomFragmentBinding {
        // attachToRoot is false, so the view is returned and not added to viewGroup.
        return DeviceA3305QuestionBottomFragmentBinding.inflate(inflater,viewGroup,false)
    }

    override fun initView() {

    }

    override fun initData() {

    }


    override fun onClick(v: View?) {

    }
}
