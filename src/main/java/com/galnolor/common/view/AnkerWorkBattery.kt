/*
 * Draws a battery icon in code. setBattery stores the state and invalidates the view, and onDraw
 * rebuilds the outline, the cap and the level bar from the current size on every pass. One RectF
 * and two Paints are reused between draws, and fillPaint's colour is reset before each shape.
 */
package com.galnolor.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Small battery icon: an outline with a cap, filled to the battery level (0-100). The fill is
 * green while charging, red at 20% or less, and dark grey otherwise.
 */
class AnkerWorkBattery @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Converts dp to pixels for the stroke, the cap, the corner radius and the default size.
     */
    private val density = resources.displayMetrics.density
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
        color = Color.DKGRAY
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()

    private var charging = false
    private var level = 0

    fun setBattery(isCharging: Boolean, battery: Int) {
        charging = isCharging
        // Clamped so the bar never overflows or inverts, e.g. 150 gives 100 and -5 gives 0. The
        // description lets accessibility services read the level.
        level = battery.coerceIn(0, 100)
        contentDescription = "$level%"
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 24x12 dp; resolveSize keeps that unless the parent's spec forces another size.
        val w = resolveSize((24 * density).toInt(), widthMeasureSpec)
        val h = resolveSize((12 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = outlinePaint.strokeWidth
        val capWidth = 2 * density
        // Half the stroke is inset so the outline stays inside the view. Example at density 2 and
        // width 48: stroke 3, cap 4, bodyRight = 48 - 4 - 1.5 = 42.5.
        val bodyRight = width - capWidth - stroke / 2
        rect.set(stroke / 2, stroke / 2, bodyRight, height - stroke / 2)
        canvas.drawRoundRect(rect, 2 * density, 2 * density, outlinePaint)

        fillPaint.color = outlinePaint.color
        // The cap spans the middle 40% of the height, from 30% to 70%.
        val capTop = height * 0.3f
        canvas.drawRect(bodyRight, capTop, width.toFloat(), height - capTop, fillPaint)

        // The bar sits one dp inside the stroke. Continuing the example: inset 5, innerWidth 32.5,
        // so level 50 fills x from 5 to 21.25.
        val inset = stroke + density
        val innerWidth = bodyRight - 2 * inset
        // Skipped at level 0 or when the view is too narrow to hold a bar.
        if (level > 0 && innerWidth > 0) {
            // Charging wins over the low-level red.
            fillPaint.color = when {
                charging -> Color.rgb(0x4C, 0xAF, 0x50)
                level <= 20 -> Color.rgb(0xE5, 0x39, 0x35)
                else -> Color.DKGRAY
            }
            rect.set(inset, inset, inset + innerWidth * level / 100f, height - inset)
            canvas.drawRect(rect, fillPaint)
        }
    }
}
