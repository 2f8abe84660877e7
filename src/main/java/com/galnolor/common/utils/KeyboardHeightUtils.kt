package com.galnolor.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard opens or closes in an activity, by watching how much of the window
 * its content still covers.
 */
object KeyboardHeightUtils {

    interface OnKeyboardStateListener {
        fun onKeyboardShown(keyboardHeight: Int)
        fun onKeyboardHidden(keyboardHeight: Int)
    }

    /**
     * Listens on [activity]'s content view for as long as it lives. A covered strip taller than
     * a sixth of the root view counts as the keyboard; each change between shown and hidden is
     * reported once, with the covered height (0 when hidden).
     */
    fun attach(activity: Activity, listener: OnKeyboardStateListener): ViewTreeObserver.OnGlobalLayoutListener {
        val root = activity.window.decorView
        var shown = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val covered = root.height - visible.bottom
            val isShown = covered > root.height / 6
            if (isShown != shown) {
                shown = isShown
                if (isShown) listener.onKeyboardShown(covered) else listener.onKeyboardHidden(0)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return layoutListener
    }
}
