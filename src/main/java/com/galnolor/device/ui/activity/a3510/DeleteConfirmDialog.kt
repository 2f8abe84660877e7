/*
 * Shows a centered confirmation dialog whose title, message and button labels come from an integer
 * mode, and runs a caller's action when the positive button is tapped. onCreate inflates the
 * layout, then setupViews fills in the texts, wires both buttons and sizes the window. The
 * negative button only closes the dialog.
 */
package com.galnolor.device.ui.activity.a3510

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.galnolor.common.utils.DensityUtil
import com.galnolor.device.R

class DeleteConfirmDialog(context: Context, private val mode: Int, private val block:() -> Unit) : Dialog(context, R.style.Dialog11){

    private fun setupViews() {
        val title = requireViewById<TextView>(R.id.tv_title)
        val content = requireViewById<TextView>(R.id.tv_content)
        val negative = requireViewById<TextView>(R.id.st_negative)
        val positive = requireViewById<TextView>(R.id.st_positive)
        // Only mode 3 sets a title; modes 1, 2 and 4 clear it. Any other mode keeps the layout's
        // own texts, but the buttons below are still wired.
        when (mode) {
            3 -> {
                title.text = content.resources.getString(R.string.eq_delete_the_eq)
                content.text = content.resources.getString(R.string.eq_delete_ensure)
                negative.text = content.resources.getString(R.string.common_cancel)
                positive.text = content.resources.getString(R.string.common_delete)
            }
            1 -> {
                title.text = ""
                content.text = content.resources.getString(R.string.eq_sync_to_account_tips)
                negative.text = content.resources.getString(R.string.common_cancel)
                positive.text = content.resources.getString(R.string.eq_synchronize)
            }
            2 -> {
                title.text = ""
                content.text = content.resources.getString(R.string.eq_login_tips)
                negative.text = content.resources.getString(R.string.common_cancel)
                positive.text = content.resources.getString(R.string.account_log_in)
            }
            4 -> {
                title.text = ""
                content.text = content.resources.getString(R.string.reset_sure_tips)
                negative.text = content.resources.getString(R.string.common_cancel)
                positive.text = content.resources.getString(R.string.common_done)
            }
        }

        negative.setOnClickListener {
            dismiss()
        }
        // The action runs before dismiss, so if it throws, the dialog stays open.
        positive.setOnClickListener {
            block.invoke()
            dismiss()
        }
        val dialogWidth = (DensityUtil.getScreenWidth(context) * 0.72).toInt()
        var dialogHeight = (DensityUtil.getScreenHeight(context) * 0.25).toInt()
        // The 25% height is kept only when the window or its attributes are null; otherwise the
        // window's current height replaces it. Width is 72% of the screen width, e.g. 1080 px
        // gives 777 (777.6 truncated).
        dialogHeight = window?.attributes?.run {
            height
        } ?: dialogHeight
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupViews, whose requireViewById calls throw if the ids are not in the
        // content view.
        setContentView(R.layout.device_a3510_eqdelete_dialog)
        setupViews()
    }
}
