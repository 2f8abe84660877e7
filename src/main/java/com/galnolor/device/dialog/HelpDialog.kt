/*
 * Shows a non-cancelable follow-up with a message and two buttons, all filled from the pop-up
 * model's content and buttons. During setup, each button's InviteButtonModel is stored in its view
 * tag. On a click, that model goes to the callback with click code 0 for feedback or 1 for close,
 * and then the dialog dismisses.
 */
package com.galnolor.device.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.galnolor.device.DeviceStyleRes
import com.galnolor.device.LayoutIds
import com.galnolor.device.ViewIds
import com.galnolor.device.model.InviteButtonModel
import com.galnolor.device.model.PopUpModel
import com.galnolor.device.model.response.InviteCommentResponse

class HelpDialog(
    context: Context,
    response: InviteCommentResponse,
    private val popUp: PopUpModel,
    private val callBack: (data: InviteButtonModel, click: Int) -> Unit
) : Dialog(context,
    DeviceStyleRes.Dialog11
) {

    //抬头文本
    private var helpText: TextView? = null

    //确认按钮
    private var feedbackButton: TextView? = null

    //取消按钮
    private var closeButton: TextView? = null

    private val popUps = response.content.pop_ups
    private val state = response.content.state

    private fun bindClickListeners() {
        // Without a tagged model, the click only dismisses the dialog and the callback is not run.
        feedbackButton?.setOnClickListener {
            val close = feedbackButton!!.tag as? InviteButtonModel
            close?.let { callBack.invoke(it,0) }
            dismiss()
        }
        closeButton?.setOnClickListener {
            val close = closeButton!!.tag as? InviteButtonModel
            close?.let { callBack.invoke(it,1) }
            dismiss()
        }
    }

    private fun initViews() {
        helpText = findViewById(ViewIds.tv_device_enjoy_help)
        feedbackButton = findViewById(ViewIds.tv_device_enjoy_help_yes)
        closeButton = findViewById(ViewIds.tv_device_enjoy_help_no)

        // Null or empty content leaves both labels and tags unset, whatever the button list holds.
        if (!popUp.content.isNullOrEmpty()) {
            helpText?.text = popUp.content
            //按钮
            if (!popUp.buttons.isNullOrEmpty()) {
                val list = popUp.buttons!!
                for (item in list) {
                    // Other button types are skipped, and a repeated type replaces the earlier
                    // label and tag.
                    when (item.button_type) {
                        "feedback" -> {
                            feedbackButton?.text = item.button_name
                            feedbackButton?.tag = item
                        }

                        "close" -> {
                            closeButton?.text = item.button_name
                            closeButton?.tag = item
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.device_enjoy_help_dialog)
        initViews()
        bindClickListeners()
        // Back presses and outside taps do nothing, so the only exits are the two buttons.
        setCancelable(false)
    }
}
