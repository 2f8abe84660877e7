/*
 * Tells a listener whether scrolling has gone past titleHeight plus 5 px. A titleHeight of -1
 * turns this off; otherwise the listener must be set before scrolling.
 */
package com.galnolor.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class TitleNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    NestedScrollView(context, attrs, defStyleAttr) {

    private lateinit var listener: ChangeListener
    var titleHeight = -1


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (titleHeight != -1) {
            // This fires on every qualifying scroll step, not only when the threshold is crossed:
            // with titleHeight 100, a scroll from 104 to 106 sends true and from 106 to 105 sends
            // false.
            if (t > oldt) {
                if (t > titleHeight + 5) {
                    listener.onChanged(true, t, t)
                }
            } else {
                if (t <= titleHeight + 5) {
                    listener.onChanged(false, t, t)
                }
            }
        }

    }

    fun setTitleScrollListener(l: ChangeListener) {
        listener = l
    }
}
