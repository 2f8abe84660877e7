/*
 * The dot is drawn in onDraw after the normal button drawing. One flag controls it, and
 * setShowSmallDot changes that flag and triggers a redraw.
 */
package com.galnolor.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * Bottom-tab radio button that can draw a small red dot at its top right corner (unread messages).
 */
class DotRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val dotRadius = 4f * resources.displayMetrics.density

    var isSmallDotShown = false
        private set

    fun setShowSmallDot(show: Boolean) {
        // Setting the same value returns early and skips a needless redraw.
        if (isSmallDotShown == show) return
        isSmallDotShown = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSmallDotShown) {
            // With density 2 the radius is 8 px, so on a 200 px wide button the dot is centred at
            // (132, 16): 32 px right of centre and 16 px down.
            canvas.drawCircle(width / 2f + dotRadius * 4, dotRadius * 2, dotRadius, dotPaint)
        }
    }
}
