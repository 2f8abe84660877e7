package com.galnolor.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

/**
 * Page indicator of the guide banner: one rounded bar per page, as high as the indicator; the
 * other pages' bars are as wide as they are high (dots), the current page's is the selected width.
 */
class GuideIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    private val rect = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = config.indicatorSize
        if (count <= 1) return
        val width = (count - 1) * (config.height + config.indicatorSpace) + config.selectedWidth
        setMeasuredDimension(width, config.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        val height = config.height.toFloat()
        var left = 0f
        for (i in 0 until count) {
            val selected = i == config.currentPosition
            mPaint.color = if (selected) config.selectedColor else config.normalColor
            val width = if (selected) config.selectedWidth.toFloat() else height
            rect.set(left, 0f, left + width, height)
            canvas.drawRoundRect(rect, height / 2, height / 2, mPaint)
            left += width + config.indicatorSpace
        }
    }
}
