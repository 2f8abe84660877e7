/*
 * Draws a circular upgrade button whose look depends on upgradeStatus. Idle and finished states
 * show a filled circle with a label or check icon. Downloading and installing show a track ring
 * with a gradient arc and a percentage. onSizeChanged has to run before drawing: it stores the
 * size, fits the arc rectangle, computes the text box and baseline, and puts the sweep gradient on
 * the arc paint. Setting progress or upgradeStatus triggers a redraw.
 */
package com.galnolor.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.galnolor.common.CommonStrings
import com.galnolor.common.DrawableIds
import com.galnolor.common.ota.UpgradeStatus

import kotlin.math.sqrt

class UpgradeProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    /**
     * Lazy so it reads strokeWidth and primaryColor, both declared further down, only after they
     * are initialized; onDraw overwrites its style and color every time anyway.
     */
    private val mBGPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@UpgradeProgress.strokeWidth
            color = primaryColor
        }
    }

    /**
     * No color is set here: the sweep gradient shader added in onSizeChanged paints the arc, and
     * the round cap rounds both arc ends.
     */
    private val mPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@UpgradeProgress.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

    }

    /**
     * Text is centered horizontally on the x passed to drawText, and its vertical position comes
     * from baseLine; onDraw reassigns the color for each state.
     */
    private val mTextPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = dpToPx(22)
            typeface = mFace
            color = Color.WHITE
        }

    }

    private val mDrawablePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
    }

    private var viewWidth = 0 // 控件宽度
    private var viewHeight = 0 // 控件高度

    /**
     * Values above 1 are ignored and the previous progress is kept; anything at or below 1,
     * negatives included, is stored. The arc and the percentage read it as a fraction, so 0.42
     * shows 42% and a 151.2° sweep.
     */
    var progress = 0f // 进度
        set(value) {
            if (value > 1) {
                return
            }
            field = value
            //立即重绘
            invalidate()
        }

    /**
     * Selects which branch onDraw renders; any state outside the handled ones draws nothing.
     */
    var upgradeStatus = UpgradeStatus.INITIAL
        set(value) {
            field = value
            //立即重绘
            invalidate()
        }

    private var strokeWidth: Float = dpToPx(8)
    private val trackColor = Color.parseColor("#f7f7f7")//轨道的颜色
    private val darkTextColor = Color.parseColor("#18181c")
    private val lightTextColor = Color.WHITE
    private val primaryColor = Color.parseColor("#04a7e1")
    private val lowBatteryColor = Color.parseColor("#d8d8d8")
    private val successColor = Color.parseColor("#f4f6f8")
    private var baseLine = 0f
    /**
     * Assigned only in onSizeChanged, which also gives it to mPaint as its shader.
     */
    private lateinit var sweepGradient: SweepGradient

    private val mFace by lazy {
        Typeface.createFromAsset(context.assets, "font/roboto_regular.ttf");
    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws when INSTALL_SUCCESS is first
     * drawn.
     */
    private val finishBMGray by lazy {
        val drawable = ContextCompat.getDrawable(context, DrawableIds.img_update_finished_grey)
        (drawable as BitmapDrawable).bitmap
    }

    private val finishBMWhite by lazy {
        val drawable = ContextCompat.getDrawable(context, DrawableIds.img_update_finished_white)
        (drawable as BitmapDrawable).bitmap
    }

    /**
     * The sweep blends from the first color to the second once around the center, starting where
     * the rotation set in onSizeChanged puts it.
     */
    private val gradientColors = intArrayOf(
        Color.parseColor("#1860ff"),
        Color.parseColor("#37d2ff"),
    )

    private val download by lazy {
        resources.getString(CommonStrings.ota_download)
    }

    private val install by lazy {
        resources.getString(CommonStrings.ota_install)
    }

    /**
     * Inset by half the stroke so the stroked arc stays inside the view. It is updated in
     * onSizeChanged whenever the size changes.
     */
    private val rect: RectF by lazy {
        RectF(
            strokeWidth / 2,
            strokeWidth / 2,
            viewWidth - strokeWidth / 2,
            viewHeight - strokeWidth / 2
        )
    }

    private val textRect by lazy { RectF() }


    private fun dpToPx(dp: Int): Float {
        val scale: Float = context.resources.displayMetrics.density
        return dp * scale
    }

    /**
     * 绘制背景
     */
    private fun drawBackgroundCircle(canvas: Canvas) {
        // 使用画笔绘制无进度的圆形
        canvas.drawCircle(
            (viewWidth / 2).toFloat(),
            (viewHeight / 2).toFloat(),
            viewWidth / 2 - strokeWidth / 2,
            mBGPaint
        )
    }

    /**
     * 绘制完成的对号
     */
    private fun drawFinishIcon(canvas: Canvas, image: Bitmap) {
        // Offsets are half the space left around finishBMWhite's size; a 200px view and a 48px
        // bitmap give 76px on each axis.
        canvas.drawBitmap(
            image,
            (viewWidth - finishBMWhite.width) / 2f,
            (viewHeight - finishBMWhite.height) / 2f,
            mDrawablePaint
        )
    }


    /**
     * Starts at -90°, which is 12 o'clock, and sweeps clockwise by 360 × progress; progress 0.25
     * draws a quarter ring ending at 3 o'clock.
     */
    private fun drawProgressArc(canvas: Canvas) {
        // 使用画笔绘制进度
        // RectF：包含了每一条弧线的定义
        canvas.drawArc(rect, -90f, 360 * progress, false, mPaint)
    }

    private fun getBaseLine() {
        val fontMetrics = mTextPaint.fontMetrics
        val top = fontMetrics.top
        val bottom = fontMetrics.bottom
        // The font's top is negative and its bottom positive, so this centers the glyph box on
        // textRect; centerY 100, top -20 and bottom 6 give 100 + 10 - 3 = 107.
        baseLine = textRect.centerY() - top / 2 - bottom / 2
    }

    private fun drawCenteredText(canvas: Canvas, string: String) {
        // 在中心为起点绘制文字
        canvas.drawText(
            string,
            textRect.centerX(), baseLine, mTextPaint
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Each branch sets the mBGPaint style and color and the text color before drawing, because
        // the paints are shared and keep whatever the previous state left on them.
        when (upgradeStatus) {
            UpgradeStatus.INITIAL -> {//等待升级
                mBGPaint.style = Paint.Style.FILL_AND_STROKE
                mBGPaint.color = primaryColor
                drawBackgroundCircle(canvas)
                mTextPaint.color = lightTextColor
                drawCenteredText(canvas, download)
            }
            UpgradeStatus.DOWNLOADING -> {
                mBGPaint.style = Paint.Style.STROKE
                mBGPaint.color = trackColor
                drawBackgroundCircle(canvas)
                drawProgressArc(canvas)
                mTextPaint.color = darkTextColor
                // toInt truncates, so progress 0.999 shows 99% until it reaches 1.
                drawCenteredText(canvas, "${(progress * 100).toInt()}%")
            }
            UpgradeStatus.INSTALL_INITIAL -> {
                mBGPaint.style = Paint.Style.FILL_AND_STROKE
                mBGPaint.color = primaryColor
                drawBackgroundCircle(canvas)
                mTextPaint.color = lightTextColor
                drawCenteredText(canvas, install)
            }
            // Same layout and install label as INSTALL_INITIAL, but filled with lowBatteryColor.
            UpgradeStatus.LOW_BATTERY -> {
                mBGPaint.style = Paint.Style.FILL_AND_STROKE
                mBGPaint.color = lowBatteryColor
                drawBackgroundCircle(canvas)
                mTextPaint.color = lightTextColor
                drawCenteredText(canvas, install)
            }
            UpgradeStatus.INSTALLING -> {
                mBGPaint.style = Paint.Style.STROKE
                mBGPaint.color = trackColor
                drawBackgroundCircle(canvas)
                drawProgressArc(canvas)
                mTextPaint.color = darkTextColor
                drawCenteredText(canvas, "${(progress * 100).toInt()}%")
            }
            UpgradeStatus.INSTALL_SUCCESS -> {
                mBGPaint.style = Paint.Style.FILL_AND_STROKE
                mBGPaint.color = successColor
                drawBackgroundCircle(canvas)
                drawFinishIcon(canvas, finishBMGray)
            }
            UpgradeStatus.SUCCESS -> {
                mBGPaint.style = Paint.Style.FILL_AND_STROKE
                mBGPaint.color = primaryColor;
                drawBackgroundCircle(canvas)
                drawFinishIcon(canvas, finishBMWhite)
            }
            else -> {
            }
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w
        viewHeight = h
        rect.set(
            strokeWidth / 2,
            strokeWidth / 2,
            viewWidth - strokeWidth / 2,
            viewHeight - strokeWidth / 2
        )

        //获取字体的上下边界用于计算基线的位置，
        textRect.left =
            viewWidth / 2 * (1 - sqrt(2.0).toFloat() / 2)
        // Half the size times 1 ∓ √2/2 gives the square inscribed in the circle; a 200px view
        // yields left and top 29.3, right and bottom 170.7.
        textRect.top =
            viewHeight / 2 * (1 - sqrt(2.0).toFloat() / 2)
        textRect.right =
            viewWidth / 2 * (1 + sqrt(2.0).toFloat() / 2)
        textRect.bottom =
            viewHeight / 2 * (1 + sqrt(2.0).toFloat() / 2)
        // Must come after the textRect update, because the baseline uses its centerY.
        getBaseLine()

        //渐变效果
        sweepGradient =
            SweepGradient((viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(), gradientColors, null)
        // SweepGradient starts at 3 o'clock; rotating it -92° about the center moves that start to
        // 2° before 12 o'clock, just behind the arc's -90° start.
        val matrix = Matrix().also {
            it.setRotate(
                -92f,
                (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat()
            )
        }
        sweepGradient.setLocalMatrix(matrix)
        // The arc uses the gradient built for the current size; until the first size change,
        // mPaint has no shader.
        mPaint.shader = sweepGradient
    }
}
