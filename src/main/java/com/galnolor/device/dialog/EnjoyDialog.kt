/*
 * Shows a non-cancelable prompt whose message and button labels come from the given pop-up model,
 * and reports the chosen button through the callback. Setup stores each button's InviteButtonModel
 * in that button's view tag, and the click handlers read the tag back when tapped. Every button
 * dismisses the dialog. The "not_enjoy" button also opens a HelpDialog for the response pop-up
 * whose state equals that button's value.
 */
package com.galnolor.device.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.galnolor.device.DeviceStyleRes
import com.galnolor.device.LayoutIds
import com.galnolor.device.ViewIds
import com.galnolor.device.model.InviteButtonModel
import com.galnolor.device.model.PopUpModel
import com.galnolor.device.model.response.InviteCommentResponse

class EnjoyDialog(
    private val context: Context,
    private val response: InviteCommentResponse,
    private val popUp: PopUpModel,
    private val callBack: (data: InviteButtonModel, click: Int) -> Unit
) : Dialog(context,
    DeviceStyleRes.Dialog11
) {

    //抬头文本
    private var tipsText: TextView? = null

    //确认按钮
    private var yesButton: TextView? = null

    //取消按钮
    private var noButton: TextView? = null

    //关闭按钮
    private var closeIcon: ImageView? = null

    private val state = response.content.state


    // 按钮点击事件处理函数
    private fun bindClickListeners() {
        // A button with no tagged model, for example when the pop-up had no content, still
        // dismisses the dialog but sends no callback.
        yesButton?.setOnClickListener {
            //开心
            val enjoy = yesButton!!.tag as? InviteButtonModel
            if (enjoy != null) callBack.invoke(enjoy,0)
            dismiss()
        }
        noButton?.setOnClickListener {
            //不开心
            val notJoy = noButton!!.tag as? InviteButtonModel
            if (notJoy != null) {
                callBack.invoke(notJoy,0)
                // This runs before dismiss. The help dialog is its own window, so it stays up
                // after this one closes.
                showPopUpForState(notJoy.button_value)
            }
            dismiss()
        }
        closeIcon?.setOnClickListener {
            //关闭
            val close = closeIcon!!.tag as? InviteButtonModel
            if (close != null) callBack.invoke(close,0)
            dismiss()
        }
    }

    //找到对应状态的弹窗并显示
    private fun showPopUpForState(state: String) {
        // Only the first pop-up whose state equals the clicked button's value is used. With no
        // match, nothing more is shown.
        val popUps = response.content?.pop_ups?.filter { it.state == state } as? ArrayList<PopUpModel>
        if (!popUps.isNullOrEmpty()) {
            val popUpModel = popUps[0]

            if (!popUpModel.content.isNullOrEmpty()) {
                // The help dialog's choice goes to the same callback with its click code
                // unchanged.
                HelpDialog(context!!,response!!,popUpModel) { data, click ->
                    callBack.invoke(data, click)
                }.show()
            }
        }
    }

    private fun initViews() {
        tipsText = findViewById(ViewIds.tv_device_enjoy_tips)
        yesButton = findViewById(ViewIds.tv_device_enjoy_tips_yes)
        noButton = findViewById(ViewIds.tv_device_enjoy_tips_no)
        closeIcon = findViewById(ViewIds.device_enjoy_close_icon)

        // With null or empty content, no labels or tags are set, so the buttons keep whatever text
        // the layout gives them.
        if (!popUp.content.isNullOrEmpty()) {
            tipsText?.text = popUp.content
            //按钮
            if (!popUp.buttons.isNullOrEmpty()) {
                val list = popUp.buttons!!
                for (item in list) {
                    // Unknown types are ignored, and a repeated type overwrites the earlier label
                    // and tag. The close icon takes a tag only, never a label.
                    when (item.button_type) {
                        "enjoy" -> {
                            yesButton?.text = item.button_name
                            yesButton?.tag = item
                        }

                        "not_enjoy" -> {
                            noButton?.text = item.button_name
                            noButton?.tag = item
                        }

                        "close" -> {
                            closeIcon?.tag = item
                        }

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because the findViewById calls there look up
        // views in it.
        setContentView(LayoutIds.device_enjoy_dialog)
        initViews()
        bindClickListeners()
        // Back and outside taps don't close it, so every exit goes through a button.
        setCancelable(false)
    }
}
