package com.galnolor.common.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Plain loading dialog: a spinner on a transparent window. [showDelayed] shows it after a delay,
 * and dismissing or cancelling before then drops the pending show.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val handler = Handler(Looper.getMainLooper())
    private var showPending = false
    private val showRunnable = Runnable {
        showPending = false
        if (!super.isShowing()) show()
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val content = FrameLayout(context)
        content.addView(
            ProgressBar(context),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
    }

    /**
     * Shows the dialog after [delay] ms (at once when delay <= 0). A repeated call restarts the
     * delay.
     */
    fun showDelayed(delay: Long) {
        handler.removeCallbacks(showRunnable)
        if (delay <= 0) {
            showPending = false
            show()
        } else {
            showPending = true
            handler.postDelayed(showRunnable, delay)
        }
    }

    /**
     * Also true while a delayed show is pending, so callers that check it before dismissing also
     * drop a show that has not happened yet.
     */
    override fun isShowing(): Boolean = showPending || super.isShowing()

    override fun dismiss() {
        handler.removeCallbacks(showRunnable)
        showPending = false
        super.dismiss()
    }

    override fun cancel() {
        handler.removeCallbacks(showRunnable)
        showPending = false
        super.cancel()
    }
}
