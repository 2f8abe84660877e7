/*
 * Draws a horizontal row of levelCount equal bars, coloring the first curLevel of them by level
 * band and leaving the rest grey. onSizeChanged works out bar width and height from the view size
 * and spacing. onDraw then lays the bars out left to right, reusing one RectF.
 */
package com.galnolor.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class VolumeLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var barWidth = 0f//View中每个条形的宽度
    private var barHeight = 0f//View中每个条形的高度
    private var viewWidth = 0//View字在宽度的尺寸
    private var viewHeight = 0//View在高度方向的尺寸

    private val mPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL//在画笔style设置为FILL的前提下，只影响矩形的背景色,与描边无关
            color = Color.RED
        }
    }

    private var barSpacing = dpToPx(1)//条子间的间距
    private var levelCount = 10 //音量条的个数
    /**
     * Values above levelCount are ignored; 0 or less leaves every bar grey.
     */
    var curLevel = 10//当前音量
        set(value) {
            if (value > levelCount) {
                return
            }
            field = value
            //立即重绘
            invalidate()
        }

    private val mLevelRectF by lazy {//注意:这里是每个条形的真实位置
        RectF()
    }

    private val inactiveColor = Color.parseColor("#bdc1cb")


    private val levelColors = arrayOf(
        Color.parseColor("#04a7e1"), //第一种颜色：第一级 第二级 第三级
        Color.parseColor("#0074ef"),  //第二种颜色: 第四级 第五级 第六级
        Color.parseColor("#ffca00"),   //第三种颜色：第七级 第八级
        Color.parseColor("#ff5600")   //第四种颜色：第九级 第十级
    )

    private fun dpToPx(dp: Int): Float {
        val scale: Float = context.resources.displayMetrics.density
        return dp * scale
    }

    override fun onDraw(canvas: Canvas) {
        // Top and bottom are the same for every bar, so they are set once before the loop.
        mLevelRectF.top = barSpacing
        mLevelRectF.bottom = barSpacing + barHeight
        for (i in 0 until levelCount) {
            if (i < curLevel) {
                // Levels 1–3, 4–6, 7–8 and 9–10 each share a color; the else branch applies only
                // if levelCount exceeds 10.
                mPaint.color = when (i) {
                    0, 1, 2 -> levelColors[0]
                    3, 4, 5 -> levelColors[1]
                    6, 7 -> levelColors[2]
                    8, 9 -> levelColors[3]
                    else -> inactiveColor
                }
            } else {
                mPaint.color = inactiveColor
            }
            // Each bar has one gap before it; with barWidth 30 and spacing 3, bar 0 spans 3–33 and
            // bar 1 spans 36–66.
            mLevelRectF.left = barWidth * i + barSpacing * (i + 1)
            mLevelRectF.right = (barWidth + barSpacing) * (i + 1)
            canvas.drawRect(mLevelRectF, mPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w
        viewHeight = h
        // Ten bars need eleven gaps, one at each end; a 333px view with 3px spacing gives (333 −
        // 33) / 10 = 30px bars.
        barWidth = (viewWidth - (levelCount + 1) * barSpacing) / levelCount //条子真实宽度
        barHeight = viewHeight - 2 * barSpacing //条子真实高度
    }
}
