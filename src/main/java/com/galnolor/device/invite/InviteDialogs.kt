package com.galnolor.device.invite

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galnolor.device.callback.dialog.ImageInviteListener as DialogClickListener
import com.galnolor.device.dialog.ImageInviteDialog

/**
 * Builds the invite dialogs. Each reports its tag back: onInviteClick for the accept action,
 * onInviteDismiss for closing.
 */
object InviteDialogs {

    interface ImageInviteListener {
        fun onInviteClick(s: String?)

        fun onInviteDismiss(s: String?)
    }

    /**
     * Fills dialog with title, content and the two buttons; cancel dismisses, go accepts. The
     * dialog is 80% as wide as parent once parent has been laid out.
     */
    fun bindAmazonDialog(
        dialog: Dialog,
        context: Context,
        parent: ViewGroup?,
        title: String,
        content: String,
        cancelText: String,
        goText: String,
        tag: String,
        listener: ImageInviteListener
    ) {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply { text = title; gravity = Gravity.CENTER })
        root.addView(TextView(context).apply { text = content })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val weight = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        buttons.addView(TextView(context).apply {
            text = cancelText
            gravity = Gravity.CENTER
            setOnClickListener {
                dialog.dismiss()
                listener.onInviteDismiss(tag)
            }
        }, weight)
        buttons.addView(TextView(context).apply {
            text = goText
            gravity = Gravity.CENTER
            setOnClickListener {
                dialog.dismiss()
                listener.onInviteClick(tag)
            }
        }, LinearLayout.LayoutParams(weight))
        root.addView(buttons)
        val width = parent?.width?.takeIf { it > 0 }?.let { (it * 0.8).toInt() }
            ?: ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.setContentView(root, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows image at the given size ratio; a content click accepts, the close button dismisses.
     * Returns null when the image or its size is unusable.
     */
    fun createImageDialog(
        context: Context,
        image: Drawable,
        width: Int,
        height: Int,
        tag: String,
        listener: ImageInviteListener
    ): Dialog? {
        return ImageInviteDialog.Builder(context)
            .setImage(image, height, width)
            .setData(tag)
            .setListener(object : DialogClickListener {
                override fun onContentClick(data: String?) = listener.onInviteClick(data)

                override fun onCloseClick(data: String?) = listener.onInviteDismiss(data)
            })
            .show()
    }
}
