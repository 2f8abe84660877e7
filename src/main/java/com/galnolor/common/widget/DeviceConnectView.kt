/*
 * Draws three concentric translucent rings with a pulse circle that grows from the center to the
 * outer ring once per second, repeating. onSizeChanged sizes the rings from the view width, builds
 * their radial shaders and starts the pulse. Each animator update changes pulseRadius and its
 * shader and then invalidates, and onDraw paints from that state. The animators are cancelled when
 * the view detaches.
 */
package com.galnolor.common.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class DeviceConnectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    private var viewHeight: Float = 0f

    private var viewWidth: Float = 0f

    private var pulseAnimator: ValueAnimator? = null
    private var secondaryAnimator: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null

    private val pulsePaint by lazy {
        Paint()
    }

    private val innerRingPaint by lazy {
        Paint()
    }

    private val middleRingPaint by lazy {
        Paint()
    }

    private val outerRingPaint by lazy {
        Paint()
    }

    /**
     * These are the initial dp radii; onSizeChanged overwrites all three from the measured width.
     */
    private var innerRadius = dpToPx(80)

    private var middleRadius = dpToPx(120)

    private var outerRadius = dpToPx(160)

    private var pulseRadius = 1f


    /**
     * With stops at 0.9 and 1, each circle is transparent over the inner 90% of its radius and
     * reaches its color only at the edge, so it reads as a ring.
     */
    private val gradientPositions = floatArrayOf(0.9f, 1f)
    private val innerColors = intArrayOf(Color.TRANSPARENT, Color.parseColor("#1a128fff"))
    private val middleColors = intArrayOf(Color.TRANSPARENT, Color.parseColor("#12128fff"))
    private val outerColors = intArrayOf(Color.TRANSPARENT, Color.parseColor("#0d128fff"))

    init {
        pulsePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }
        innerRingPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }
        middleRingPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }
        outerRingPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    /**
     * Scales by screen density; for example, 32 dp at density 2 gives 64 px.
     */
    private fun dpToPx(dp: Int): Float {
        return context.resources.displayMetrics.density * dp
    }

    //开始脉冲动画
    private fun startPulseAnimation() {
        // Cancelling first keeps a later size change from leaving two pulse animators running.
        pulseAnimator?.cancel()
        pulseAnimator = ValueAnimator.ofFloat(1f, outerRadius).apply {
            addUpdateListener { value ->
                pulseRadius = value.animatedValue as Float
                // A new shader is built on every frame because a RadialGradient's radius is fixed
                // when it is constructed; the pulse reuses the inner ring's colors.
                pulsePaint.shader =
                        RadialGradient(
                                viewWidth / 2f,
                                viewHeight / 2f,
                                pulseRadius,
                                innerColors,
                                gradientPositions,
                                Shader.TileMode.CLAMP
                        )
                invalidate()
            }
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            start()
        }
    }

    //停止动画，在视图分离时调用
    fun stopAnimations() {
        // Cancels whatever animators are held and drops the references; each is null-checked, so
        // calling this again does nothing more.
        pulseAnimator?.cancel()
        secondaryAnimator?.cancel()
        animatorSet?.cancel()
        pulseAnimator = null
        secondaryAnimator = null
        animatorSet = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    override fun onDraw(canvas: Canvas) {
        // All circles share one center, at half the width and half the height.
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, innerRadius, innerRingPaint)
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, middleRadius, middleRingPaint)
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, outerRadius, outerRingPaint)
        // The pulse is drawn last so it sits over the rings.
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, pulseRadius, pulsePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h.toFloat()
        viewWidth = w.toFloat()
        // The radii come from the width only. For example, at 400 px wide and density 2: outer is
        // 200-8=192, middle is 192-64=128 and inner is 128-64=64. coerceAtLeast keeps each radius
        // positive, which RadialGradient requires.
        outerRadius = ((viewWidth / 2f) - dpToPx(4)).coerceAtLeast(1f)
        middleRadius = (outerRadius - dpToPx(32)).coerceAtLeast(1f)
        innerRadius = (middleRadius - dpToPx(32)).coerceAtLeast(1f)
        innerRingPaint.shader =
                RadialGradient(
                        viewWidth / 2f,
                        viewHeight / 2f,
                        innerRadius,
                        innerColors,
                        gradientPositions,
                        Shader.TileMode.CLAMP
                )
        middleRingPaint.shader =
                RadialGradient(
                        viewWidth / 2f,
                        viewHeight / 2f,
                        middleRadius,
                        middleColors,
                        gradientPositions,
                        Shader.TileMode.CLAMP
                )
        outerRingPaint.shader =
                RadialGradient(
                        viewWidth / 2f,
                        viewHeight / 2f,
                        outerRadius,
                        outerColors,
                        gradientPositions,
                        Shader.TileMode.CLAMP
                )
        // Restarts the pulse so that it runs out to the new outerRadius.
        startPulseAnimation()
    }

}
