/*
 * Bottom sheet dialog with a rename field and a confirm button. The caller passes the starting
 * name with setNickName and a handler with setOnConfirmListener. initView fills and focuses the
 * field, and initData wires the confirm button so its clicks go to that handler. getEditText
 * exposes the field to callers.
 */
package com.galnolor.device.ui.fragment

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.galnolor.common.ui.fragment.BaseBottomSheetDialogFragment
import com.galnolor.device.R
import com.galnolor.device.databinding.DeviceSettingBottomFragmentBinding

/**
 * 设备设置页面的底部弹窗
 * - 重命名等功能
 *
 */
class DeviceSettingBottomFragment : BaseBottomSheetDialogFragment<DeviceSettingBottomFragmentBinding>(), View.OnClickListener {

    private var clickListener: View.OnClickListener? = null
    private var nickName: String? = null

    private lateinit var mEditText: EditText

    private var textWatcher: TextWatcher? = null

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): DeviceSettingBottomFragmentBinding {
        return DeviceSettingBottomFragmentBinding.inflate(inflater, viewGroup, false)
    }


    override fun initView() {
        // The !! throws if the inflated layout has no etRename view.
        mEditText = rootView.findViewById<EditText>(R.id.etRename)!!
        // A null nickName leaves the field empty.
        mEditText.setText(nickName)
        // Call setNickName before the view is built to prefill the name. The cursor goes to
        // the end, e.g. index 6 for a 6-character name.
        mEditText.setSelection(mEditText.text.length)
        mEditText.requestFocus()

    }

    override fun initData() {
        rootView.findViewById<View>(R.id.tvConfirm)?.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Does nothing when no confirm listener was set.
        clickListener?.onClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only when a listener was set: dismiss and drop the reference so the caller's listener is
        // not held past destruction.
        clickListener?.let {
            dismissAllowingStateLoss()
            clickListener = null
        }
        mEditText.removeTextChangedListener(textWatcher)
    }

    /**
     * Valid only after initView, since mEditText is lateinit.
     */
    fun getEditText() = mEditText

    //封装的几个接口功能
    fun setOnConfirmListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }


    /**
     *  初始化
     */
    fun setNickName(mNickName: String) {
        nickName = mNickName
    }

    /**
     * Needs initView to have run first; flags 0 requests no special show behaviour.
     */
    fun showKeyboard(){
        val inputManager = mEditText.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager?.showSoftInput(mEditText, 0);
    }


}
