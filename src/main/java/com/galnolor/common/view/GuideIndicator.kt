/*
 * Replaces the banner library's indicator drawing with dots and a wider pill. onMeasure and onDraw
 * both read the shared config, which holds the page count, the current page, the colours, the
 * selected width and the spacing, so both stay in step as that config changes.
 */
package com.galnolor.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

/**
 * The guide's page indicator: one round dot (as wide as the indicator is high) per page, the
 * current page drawn as a pill of the selected width.
 */
class GuideIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    private val rect = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With one page or none, the base measurement stands and no dots are drawn.
        val count = config.indicatorSize
        if (count <= 1) return
        val dot = config.height
        // Example: 4 pages, selected width 20, height 8, space 6 gives 20 + 3 * (8 + 6) = 62.
        setMeasuredDimension(config.selectedWidth + (count - 1) * (dot + config.indicatorSpace), dot)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        val dot = config.height.toFloat()
        var left = 0f
        for (i in 0 until count) {
            val selected = i == config.currentPosition
            mPaint.color = if (selected) config.selectedColor else config.normalColor
            val width = if (selected) config.selectedWidth.toFloat() else dot
            rect.set(left, 0f, left + width, dot)
            // A radius of half the height rounds the ends, so normal items are circles.
            canvas.drawRoundRect(rect, dot / 2, dot / 2, mPaint)
            // Moves past this item and its gap, so the pill shifts the later dots right.
            left += width + config.indicatorSpace
        }
    }
}
