/*
 * Draws an interactive equalizer graph and lets the user drag each band's point to set its gain.
 * Band values in eqValues are mapped to screen points by updatePoints, and onDraw reads those same
 * points to draw the dB labels, frequency labels, guide lines, the optional curve, the circles
 * and, while a drag is active, a value bubble. Touch input moves one point, clamps it to the graph
 * area and maps its height back into eqValues through updateSelectedValue. The listener receives
 * all band values, rounded to one decimal, when a gesture ends or on a reset. onSizeChanged must
 * run before drawing or touch handling, because it fills the points list that both of them index.
 */
package com.galnolor.customeq

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

class CustomEQView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * When true, the bubble is filled with a gradient from bubbleStartColor to bubbleEndColor
     * instead of the plain bubbleColor.
     */
    private var hasBubbleColors = false
    private var bubbleStartColor = Color.parseColor("#3ac3fe")
    private var bubbleEndColor = Color.parseColor("#7a69ff")
    private var valueChangedListener: CustomEQCallback? = null
    private var fontMetrics: Paint.FontMetrics? = null
    private var typeface: Typeface? = null

    /**
     * Starts with eight bands at 0 dB; setData replaces them, and drags and the setters change
     * each model's eqValue in place.
     */
    @get:JvmName("getEQValues")
    val eqValues = arrayListOf(
        CustomEQModel("100", 0.0f),
        CustomEQModel("200", 0.0f),
        CustomEQModel("400", 0.0f),
        CustomEQModel("800", 0.0f),
        CustomEQModel("1.6k", 0.0f),
        CustomEQModel("3.2k", 0.0f),
        CustomEQModel("6.4k", 0.0f),
        CustomEQModel("12.8kHz", 0.0f)
    )

    private val points = ArrayList<PointF>()
    private val dBTextPaint by lazy { Paint() }
    private val frequencyTextPaint by lazy { Paint() }
    private val frequencyLineBgPaint by lazy { Paint() }
    private val frequencyLineSelPaint by lazy { Paint() }
    private val circlePaint by lazy { Paint() }
    private val circleStrokePaint by lazy { Paint() }
    private val bubblePaint by lazy { Paint() }
    private val bubbleTextPaint by lazy { Paint() }
    private val curvePaint by lazy { Paint() }

    /**
     * Loop bound for drawing and layout; setData keeps it equal to the band count.
     */
    var frequencySize = eqValues.size
        private set

    /**
     * Values are kept in the symmetric range -dBRange..+dBRange by the setters and by the drag
     * clamping.
     */
    var dBRange: Int = 6
        private set

    /**
     * Index into points and eqValues of the band being dragged, or -1 when none is.
     */
    private var selectedIndex = -1
    private var isDragging = false
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var graphWidth = 0f
    private var graphHeight = 0f
    private var maxLabelWidth = 0f
    private var bgColor: Int
    private var yTextColor: Int
    private var xTextColor: Int
    private var norLineColor: Int
    private var selLineColor: Int
    private var bubbleColor: Int
    private var circleColor: Int
    private var curveColor: Int
    private var pointSpacing = 0f
    private var bubbleTextColor: Int
    private var circleStrokeColor: Int
    private var circleShadowColor: Int
    /**
     * Snapshot of the values passed to setData, used by resetToInitValues.
     */
    private var initValues: List<Float>? = null
    private var eqTextSize: Float
    private var textHeight = 0f
    /**
     * The dp value is only a default; init replaces it with the attribute value before any lazy
     * size below is first read.
     */
    private var circleRadius = dpToPx(11)
    /**
     * Hit area for touches, e.g. an 11dp circle accepts touches within 27.5dp of its center.
     */
    private val touchRadiusLazy = lazy { circleRadius * 2.5 }
    private val touchRadius by touchRadiusLazy
    private var bubbleTextSize: Float
    private var bubbleHeight = dpToPx(28)
    private var bubbleWidth = dpToPx(44)
    private val arrowSize = dpToPx(6)
    private val bubbleGap = dpToPx(8)
    private var strokeWidth = dpToPx(3)
    private val paddingStart = dpToPx(8)
    private val paddingEnd = dpToPx(12)

    /**
     * Space above a point that the bubble needs, e.g. 28 + 6 + 8 = 42dp with the defaults.
     */
    private val bubbleAllHeightLazy = lazy { bubbleHeight + arrowSize + bubbleGap }
    private val bubbleAllHeight by bubbleAllHeightLazy

    /**
     * Reserved top margin, e.g. 42 + 11 = 53dp, so a point dragged to the top still has room for
     * its circle and bubble; it is computed once, on first read.
     */
    private val topEmptyHeightLazy = lazy { bubbleAllHeight + circleRadius }
    private val topEmptyHeight by topEmptyHeightLazy
    /**
     * Two text lines of space at the bottom for the frequency labels; like the other lazy sizes it
     * is computed once, on its first read, after init has set textHeight.
     */
    private val bottomEmptyHeightLazy = lazy { textHeight * 2f }
    private val bottomEmptyHeight by bottomEmptyHeightLazy

    private val bubbleRectF = lazy { RectF() }
    private val bubbleRect by bubbleRectF

    private val bubbleBottomPath = lazy { Path() }
    private val bubbleBottomPathLazy by bubbleBottomPath
    private val curvePath = lazy { Path() }
    private val curvePathLazy by curvePath

    private var showCurve: Boolean
    private var showShadow: Boolean
    private var showSelLine = true
    private var enableMove = true

    init {
        // Colors fall back to the listed defaults when the layout does not set the attribute.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEQView)

        bgColor = typedArray.getColor(R.styleable.CustomEQView_bgColor, Color.parseColor("#FFFFFF"))
        xTextColor =
            typedArray.getColor(R.styleable.CustomEQView_xTextColor, Color.parseColor("#8E8D93"))
        yTextColor =
            typedArray.getColor(R.styleable.CustomEQView_yTextColor, Color.parseColor("#808E8D93"))
        norLineColor =
            typedArray.getColor(R.styleable.CustomEQView_norLineColor, Color.parseColor("#808E8D93"))
        selLineColor =
            typedArray.getColor(R.styleable.CustomEQView_selLineColor, Color.parseColor("#3092BB"))
        bubbleColor =
            typedArray.getColor(R.styleable.CustomEQView_bubbleColor, Color.parseColor("#3092BB"))
        bubbleTextColor = typedArray.getColor(
            R.styleable.CustomEQView_bubbleTextColor,
            Color.parseColor("#FFFFFF")
        )
        circleColor =
            typedArray.getColor(R.styleable.CustomEQView_circleColor, Color.parseColor("#FFFFFF"))
        curveColor =
            typedArray.getColor(R.styleable.CustomEQView_curveColor, Color.parseColor("#1A8E8D93"))
        circleStrokeColor = typedArray.getColor(
            R.styleable.CustomEQView_circleStrokeColor,
            Color.parseColor("#808E8D93")
        )
        circleShadowColor = typedArray.getColor(
            R.styleable.CustomEQView_circleShadowColor,
            Color.parseColor("#808E8D93")
        )

        // Dimension attributes replace the dp defaults given in the field initializers.
        eqTextSize = typedArray.getDimension(R.styleable.CustomEQView_eqTextSize, dpToPx(13))
        circleRadius = typedArray.getDimension(R.styleable.CustomEQView_circleRadius, dpToPx(11))
        bubbleTextSize = typedArray.getDimension(R.styleable.CustomEQView_bubbleTextSize, dpToPx(16))
        bubbleHeight = typedArray.getDimension(R.styleable.CustomEQView_bubbleHeight, dpToPx(28))
        bubbleWidth = typedArray.getDimension(R.styleable.CustomEQView_bubbleWidth, dpToPx(44))
        strokeWidth = typedArray.getDimension(R.styleable.CustomEQView_strokeWidth, dpToPx(3))

        showCurve = typedArray.getBoolean(R.styleable.CustomEQView_isShowCurve, true)
        showShadow = typedArray.getBoolean(R.styleable.CustomEQView_isShowShadow, true)
        enableMove = typedArray.getBoolean(R.styleable.CustomEQView_enableMove, true)
        showSelLine = typedArray.getBoolean(R.styleable.CustomEQView_isShowSelLine, false)
        typedArray.recycle()

        // Must run after the attributes are read, since the paints take their sizes and colors
        // from these fields.
        initPaints()
    }

    /**
     * Converts density-independent pixels, e.g. 11dp at density 3 gives 33px.
     */
    private fun dpToPx(dp: Int): Float =
        dp * context.resources.displayMetrics.density

    /**
     * Labels are drawn before the graph so the circles and bubble sit on top of them.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(bgColor)
        drawLabels(canvas)
        drawGraph(canvas)
    }

    /**
     * Places +range and dB at the top of the graph area, -range and dB near its bottom, and 0 at
     * its vertical middle, all left-aligned in the label column.
     */
    private fun drawLabels(canvas: Canvas) {
        canvas.drawText(
            "+$dBRange",
            paddingStart.toFloat(),
            getTextBaseline(topEmptyHeight + textHeight * 0.5f),
            dBTextPaint
        )
        canvas.drawText(
            "dB",
            paddingStart.toFloat(),
            getTextBaseline(topEmptyHeight + textHeight * 1.5f),
            dBTextPaint
        )
        canvas.drawText(
            "-$dBRange",
            paddingStart.toFloat(),
            getTextBaseline(viewHeight - textHeight * 2.5f),
            dBTextPaint
        )
        canvas.drawText(
            "dB",
            paddingStart.toFloat(),
            getTextBaseline(viewHeight - textHeight * 1.5f),
            dBTextPaint
        )
        canvas.drawText(
            "0",
            paddingStart.toFloat(),
            getTextBaseline(topEmptyHeight + graphHeight * 0.5f),
            dBTextPaint
        )

        // Each frequency label is centered on its band's x, since frequencyTextPaint uses center
        // alignment, in the last half line of the bottom area.
        for (i in 0 until frequencySize) {
            canvas.drawText(
                eqValues[i].eqFrequencyText,
                points[i].x,
                getTextBaseline(viewHeight - textHeight * 0.5f),
                frequencyTextPaint
            )
        }
    }

    /**
     * Turns a desired vertical center into a text baseline using dBTextPaint's metrics, where top
     * is negative and bottom positive; e.g. top -40, bottom 10 and center 100 give 100 + 20 - 5 =
     * 115.
     */
    private fun getTextBaseline(centerY: Float): Float {
        return centerY - fontMetrics!!.top / 2 - fontMetrics!!.bottom / 2
    }

    /**
     * Draws one gray guide line per band over the full graph height, then the optional highlighted
     * lines, curve, circles and bubble, in that order.
     */
    private fun drawGraph(canvas: Canvas) {
        for (i in 0 until frequencySize) {
            canvas.drawLine(
                points[i].x,
                viewHeight - bottomEmptyHeight,
                points[i].x,
                topEmptyHeight,
                frequencyLineBgPaint
            )
        }
        // Each highlighted line runs from the graph bottom up to its point, so its length shows
        // the band's value.
        if (showSelLine) {
            for (i in 0 until frequencySize) {
                canvas.drawLine(
                    points[i].x,
                    viewHeight - bottomEmptyHeight,
                    points[i].x,
                    points[i].y,
                    frequencyLineSelPaint
                )
            }
        }
        // Each segment is a separate subpath whose control points lie two radii right of one point
        // and two radii left of the next, at their own heights, so the curve leaves and enters
        // every point horizontally.
        if (showCurve) {
            curvePathLazy.reset()
            for (i in 0 until frequencySize - 1) {
                val currentPoint = points[i]
                val nextPoint = points[i + 1]
                curvePathLazy.moveTo(currentPoint.x, currentPoint.y)
                curvePathLazy.cubicTo(
                    currentPoint.x + circleRadius * 2,
                    currentPoint.y,
                    nextPoint.x - circleRadius * 2,
                    nextPoint.y,
                    nextPoint.x,
                    nextPoint.y
                )
            }
            canvas.drawPath(curvePathLazy, curvePaint)
        }
        for (i in 0 until frequencySize) {
            canvas.drawCircle(
                points[i].x,
                points[i].y,
                circleRadius,
                circlePaint
            )
        }
        // Without the shadow layer, circles get an outline ring instead.
        if (!showShadow) {
            for (i in 0 until frequencySize) {
                canvas.drawCircle(
                    points[i].x,
                    points[i].y,
                    circleRadius,
                    circleStrokePaint
                )
            }
        }
        // The gradient shader is rebuilt every frame from the current bubble rectangle, so it
        // follows the bubble as it moves.
        if (isDragging) {
            if (hasBubbleColors) {
                bubblePaint.shader = LinearGradient(
                    bubbleRect.left,
                    bubbleRect.top,
                    bubbleRect.right,
                    bubbleRect.bottom,
                    bubbleStartColor,
                    bubbleEndColor,
                    Shader.TileMode.CLAMP
                )
            }
            canvas.drawRoundRect(
                bubbleRect,
                circleRadius,
                circleRadius,
                bubblePaint
            )
            canvas.drawPath(bubbleBottomPathLazy, bubblePaint)

            // Shows the value rounded to a whole dB with a sign, e.g. 2.6 shows "+3" and -0.4
            // rounds to 0 and shows "+0".
            val value = eqValues[selectedIndex].eqValue.roundToInt()
            canvas.drawText(
                if (value >= 0) "+$value" else value.toString(),
                bubbleRect.centerX(),
                getTextBaseline(bubbleRect.centerY()),
                bubbleTextPaint
            )
        }
    }

    /**
     * Returns the first point in list order whose center is within touchRadius of the touch, by
     * straight-line distance, so where hit areas overlap the lower index wins; -1 means no hit.
     */
    private fun findPointIndex(x: Float, y: Float): Int {
        for ((i, point) in points.withIndex()) {
            val distance =
                (((x - point.x).pow(2) + (y - point.y).pow(2)).pow(0.5f))
            if (distance <= touchRadius) {
                return i
            }
        }
        return -1
    }

    /**
     * Sums the rounded-up advance of every glyph, so the result is never smaller than the summed
     * advances; e.g. 7.2 and 6.5 give 15. An empty string gives 0.
     */
    private fun measureTextWidth(paint: Paint, text: String): Float {
        var width = 0f
        if (text.isNotEmpty()) {
            val widths = FloatArray(text.length)
            paint.getTextWidths(text, widths)
            for (char in widths) {
                width += ceil(char)
            }
        }

        return width
    }

    /**
     * Rebuilds every point from eqValues. x starts after the label column and steps by
     * pointSpacing; y maps -dBRange to the graph bottom and +dBRange to topEmptyHeight, e.g. with
     * range 6 a value of 3 gives (3 + 6) / 12 = 0.75 of graphHeight above the bottom.
     */
    private fun updatePoints() {
        points.clear()
        for (i in 0 until frequencySize) {
            val x =
                paddingStart * 2 + maxLabelWidth + circleRadius * 0.5f + pointSpacing * i
            val y = viewHeight - bottomEmptyHeight - (
                    (eqValues[i].eqValue + dBRange) / (dBRange * 2)
                    ) * graphHeight
            points.add(PointF(x, y))
        }
    }

    /**
     * Runs from init and again from setTypeFace; a null typeface leaves the default face in the
     * text paints.
     */
    private fun initPaints() {
        dBTextPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
            textSize = this@CustomEQView.eqTextSize
            typeface = this@CustomEQView.typeface
            color = yTextColor
        }

        frequencyTextPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = this@CustomEQView.eqTextSize
            typeface = this@CustomEQView.typeface
            color = xTextColor
        }

        // drawLine uses the stroke width here regardless of the FILL style.
        frequencyLineBgPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = dpToPx(1)
            color = norLineColor
        }

        frequencyLineSelPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = dpToPx(3)
            color = selLineColor
        }

        circlePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = circleColor
            if (showShadow) {
                setShadowLayer(dpToPx(4), 0f, dpToPx(2), circleShadowColor)
            }
        }

        circleStrokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@CustomEQView.strokeWidth
            color = circleStrokeColor
        }

        bubblePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = dpToPx(1)
            strokeJoin = Paint.Join.ROUND
            color = bubbleColor
        }

        bubbleTextPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = this@CustomEQView.bubbleTextSize
            typeface = this@CustomEQView.typeface
            color = bubbleTextColor
        }

        curvePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(3)
            color = curveColor
        }

        // All baseline calculations use these metrics, including the bubble text.
        fontMetrics = dBTextPaint.fontMetrics
        textHeight = fontMetrics!!.bottom - fontMetrics!!.top
        // Sets the width of the label column. setData measures it again for a new dBRange.
        maxLabelWidth = labelColumnWidth()
    }

    /**
     * The widest of the top label and "dB" sets the label column width.
     */
    private fun labelColumnWidth() = max(
        measureTextWidth(dBTextPaint, "+$dBRange"),
        measureTextWidth(dBTextPaint, "dB")
    )

    /**
     * graphHeight is the view height minus the top and bottom margins, and spacing divides the
     * graph width, less one circle diameter, into frequencySize - 1 gaps; e.g. width 900, radius
     * 33 and eight bands give 834 / 7 ≈ 119.1.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        graphHeight = (viewHeight - (topEmptyHeight + bottomEmptyHeight))
        graphWidth = (viewWidth - (maxLabelWidth + paddingStart * 2 + paddingEnd))
        pointSpacing = (graphWidth - circleRadius * 2f) / (frequencySize - 1)

        updatePoints()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When movement is disabled the view returns false, so the gesture is left to other
        // handlers.
        if (!enableMove) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch that misses every point sets -1, and later moves are then ignored.
                selectedIndex = findPointIndex(event.x, event.y)
                if (selectedIndex >= 0 && !isDragging) {
                    isDragging = true
                    updateBubble()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                var newY = event.y
                if (selectedIndex >= 0 && isDragging) {
                    // Clamps the finger to the graph area, so the value cannot leave
                    // -dBRange..+dBRange.
                    if (newY > viewHeight - bottomEmptyHeight) {
                        newY = viewHeight - bottomEmptyHeight
                    }
                    if (newY < topEmptyHeight) {
                        newY = topEmptyHeight
                    }
                    points[selectedIndex].y = newY
                    // The bubble must be moved before redrawing, since drawGraph reads bubbleRect
                    // directly.
                    updateBubble()
                    updateSelectedValue()
                    invalidate()
                }
            }
            // Clears the drag and notifies on every UP or CANCEL, even if no point was hit.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selectedIndex = -1
                isDragging = false
                invalidate()
                // The listener receives the full list of band values, not only the one that moved.
                notifyValueChanged()
            }
        }
        return enableMove
    }

    /**
     * Does nothing before setData has stored values; otherwise restores them and notifies the
     * listener as a user change would.
     */
    fun resetToInitValues() {
        if (initValues != null && initValues!!.isNotEmpty()) {
            setEQValues(initValues!!)
            notifyValueChanged()
        }
    }

    /**
     * Builds a new list on each call, so the listener never gets a reference to eqValues.
     */
    private fun notifyValueChanged() {
        valueChangedListener?.onEqValuesChanged(ArrayList<Float>(eqValues.size).apply {
            eqValues.forEach {
                // Rounds through text, e.g. 2.347 becomes "2.3" and then 2.3f.
                var value = roundToOneDecimal(it.eqValue)
                // turns -0.0 into 0.0
                if (value == 0F) {
                    value = 0F
                }
                add(value)
            }
        })
    }

    /**
     * Set bubble gradient colors
     * @param startColor Gradient start color
     * @param endColor Gradient end color
     */
    fun setBubbleColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        this.bubbleStartColor = startColor
        this.bubbleEndColor = endColor
        hasBubbleColors = true
        invalidate()
    }

    /**
     * Formats with Locale.US so the decimal separator is always a dot that toFloat can parse; any
     * exception yields 0.
     */
    private fun roundToOneDecimal(value: Float): Float = runCatching {
        String.format(Locale.US, "%.1f", value).toFloat()
    }.getOrDefault(0f)

    /**
     * Puts the bubble's top topEmptyHeight above the point and its arrow tip below it, leaving
     * bubbleGap + circleRadius between tip and point center; a point at the top of the graph puts
     * the bubble's top at y = 0.
     */
    private fun updateBubble() {
        bubbleRect.left = points[selectedIndex].x - bubbleWidth * 0.5f
        bubbleRect.top = points[selectedIndex].y - topEmptyHeight
        bubbleRect.right = points[selectedIndex].x + bubbleWidth * 0.5f
        bubbleRect.bottom = points[selectedIndex].y - (topEmptyHeight - bubbleHeight)
        bubbleBottomPathLazy.reset()
        bubbleBottomPathLazy.apply {
            moveTo(points[selectedIndex].x - arrowSize * 0.7f, bubbleRect.bottom)
            lineTo(points[selectedIndex].x, bubbleRect.bottom + arrowSize)
            lineTo(points[selectedIndex].x + arrowSize * 0.7f, bubbleRect.bottom)
            close()
        }
    }

    /**
     * Inverts the mapping of updatePoints: a point at mid-height gives 0.5 and so 0 dB, and one at
     * the top gives +dBRange. The result is not rounded here.
     */
    private fun updateSelectedValue() {
        val normalizedValue =
            (viewHeight - points[selectedIndex].y - bottomEmptyHeight) / graphHeight
        eqValues[selectedIndex].eqValue = normalizedValue * (dBRange * 2) - dBRange
    }

    /**
     * Keeps the caller's model objects, so later drags and setters change those same objects;
     * values are not clamped here, only snapshotted for resets.
     */
    fun setData(dBRange: Int, frequencyList: List<CustomEQModel>) {
        this.dBRange = dBRange
        eqValues.clear()
        eqValues.addAll(frequencyList)
        frequencySize = frequencyList.size
        initValues = ArrayList<Float>(frequencyList.size).apply {
            frequencyList.forEach { add(it.eqValue) }
        }
        maxLabelWidth = labelColumnWidth()
        // The label column, graph width, spacing and points follow the new range and band count.
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    /**
     * Set the equalizer value at a specific index.
     * @param index Index in [eqValues] (0..size-1)
     * @param value New EQ value for the given index
     */
    fun setEQValue(index: Int, value: Float) {
        if (index > eqValues.lastIndex) {
            return
        }
        eqValues[index].eqValue = when {
            value > dBRange -> dBRange.toFloat()
            value < -dBRange -> -dBRange.toFloat()
            else -> value
        }
        updatePoints()
        invalidate()
    }

    /**
     * Set equalizer values in batch.
     * The [values] collection must match [frequencySize].
     * @param values Values for each frequency band
     */
    fun setEQValues(values: List<Float>) {
        // A list whose size differs from the band count is ignored without any change.
        if (values.size != frequencySize) {
            return
        }
        // Each value is clamped to the range, as in setEQValue; the listener is not notified.
        eqValues.onEachIndexed { index, item ->
            item.eqValue = when {
                values[index] > dBRange -> dBRange.toFloat()
                values[index] < -dBRange -> -dBRange.toFloat()
                else -> values[index]
            }
        }
        updatePoints()
        invalidate()
    }

    /**
     * Only one listener is kept; a new one replaces the previous one.
     */
    fun setOnValueChangedListener(listener: CustomEQCallback) {
        valueChangedListener = listener
    }

    /**
     * Rebuilding the paints also refreshes the font metrics, text height and label column width,
     * but the points are not recomputed here.
     */
    fun setTypeFace(face: Typeface) {
        typeface = face
        initPaints()
        invalidate()
    }
}
