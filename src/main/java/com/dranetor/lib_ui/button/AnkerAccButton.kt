/*
 * Draws the button's background as a single GradientDrawable configured from XML attributes:
 * shape, stroke, a solid color or a two-color linear gradient, and a radius for each corner. The
 * constructor reads the styled attributes once and resolves each corner against a shared default
 * radius. It then fills the drawable, installs it as the background and recycles the TypedArray.
 * Later changes go through setGradientShape, which mutates that same drawable, so the fields below
 * only matter during construction.
 */
package com.dranetor.lib_ui.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.dranetor.lib_ui.R

class AnkerAccButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var strokeColor: Int = Color.parseColor("#00000000")
    private var backgroundColor: Int = Color.parseColor("#FFFFFF")
    private var startColor: Int = Color.parseColor("#FFFFFF")
    private var endColor: Int = Color.parseColor("#FFFFFF")

    /**
     * Created on first access inside init; that one instance is both the installed background and
     * the target of setGradientShape.
     */
    private val gradientDrawable by lazy {
        GradientDrawable()
    }

    /**
     * Shared default radius for any corner whose own attribute is absent.
     */
    private var cornerRadius: Float = 0f

    private var topLeftRadius: Float = 0f

    private var topRightRadius: Float = 0f

    private var bottomRightRadius: Float = 0f

    private var bottomLeftRadius: Float = 0f

    private var strokeWidth: Int = 0

    private var shapeType: Int = GradientDrawable.RECTANGLE

    private var gradientEnabled: Boolean = false

    /**
     * Integer code from 0 to 7 mapped by toOrientation; any other value falls back to
     * top-to-bottom.
     */
    private var gradientOrientation: Int = 0


    init {
        //获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnkerAccButton)
        // Every corner starts from the shared radius, and the per-corner reads below treat -1 as
        // unset. Example: accRadius of 16px with accTopLeftRadius of 0 gives a square top-left
        // corner and 16px on the other three.
        cornerRadius = typedArray.getDimension(R.styleable.AnkerAccButton_accRadius, 0f)
        topLeftRadius = cornerRadius
        topRightRadius = cornerRadius
        bottomRightRadius = cornerRadius
        bottomLeftRadius = cornerRadius

        // A dimension that explicitly resolves to -1 is also treated as unset and keeps the shared
        // radius.
        topLeftRadius =
            typedArray.getDimension(R.styleable.AnkerAccButton_accTopLeftRadius, -1f).let {
                if (it == -1f) {
                    topLeftRadius
                } else {
                    it
                }
            }
        topRightRadius =
            typedArray.getDimension(R.styleable.AnkerAccButton_accTopRightRadius, -1f).let {
                if (it == -1f) {
                    topRightRadius
                } else {
                    it
                }
            }
        bottomRightRadius =
            typedArray.getDimension(R.styleable.AnkerAccButton_accBottomRightRadius, -1f).let {
                if (it == -1f) {
                    bottomRightRadius
                } else {
                    it
                }
            }
        bottomLeftRadius =
            typedArray.getDimension(R.styleable.AnkerAccButton_accBottomLeftRadius, -1f).let {
                if (it == -1f) {
                    bottomLeftRadius
                } else {
                    it
                }
            }
        // Truncated to whole pixels because setStroke takes an Int; for example, 1.5px becomes 1.
        strokeWidth =
            typedArray.getDimension(R.styleable.AnkerAccButton_accStrokeWidth, 0f).toInt()
        strokeColor = typedArray.getColor(R.styleable.AnkerAccButton_accStrokeColor, strokeColor)
        // When no background color is given, the default is the stroke color already resolved
        // above.
        backgroundColor =
            typedArray.getColor(R.styleable.AnkerAccButton_accBackgroundColor, strokeColor)
        shapeType = typedArray.getInt(R.styleable.AnkerAccButton_accShape, GradientDrawable.RECTANGLE)
        gradientEnabled = typedArray.getBoolean(R.styleable.AnkerAccButton_accIsGradient, false)
        startColor = typedArray.getColor(R.styleable.AnkerAccButton_accStartColor, startColor)
        endColor = typedArray.getColor(R.styleable.AnkerAccButton_accEndColor, endColor)
        gradientOrientation =
            typedArray.getInt(R.styleable.AnkerAccButton_accGradientOrientation, 0)
        // The stroke is applied in both modes, while the solid color and the gradient colors
        // exclude each other, chosen by accIsGradient.
        gradientDrawable.setStroke(strokeWidth, strokeColor)
        if (!gradientEnabled) {
            gradientDrawable.setColor(backgroundColor)
        } else {
            gradientDrawable.colors = intArrayOf(startColor, endColor)
            gradientDrawable.orientation = toOrientation(gradientOrientation)
        }
        //圆角设置，8个值成对设置X，Y方向上的圆角半径（左上，右上，右下，左下）
        gradientDrawable.cornerRadii = floatArrayOf(
            this.topLeftRadius,
            this.topLeftRadius,
            this.topRightRadius,
            this.topRightRadius,
            this.bottomRightRadius,
            this.bottomRightRadius,
            this.bottomLeftRadius,
            this.bottomLeftRadius
        )
        // The linear type only shows when gradient colors were set. GradientDrawable uses
        // cornerRadii only when the shape is RECTANGLE, so other shapes ignore the radii.
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.shape = shapeType
        //设置按钮背景为GradientDrawable
        background = gradientDrawable
        // Recycled last, after every attribute has been copied into fields, so nothing reads the
        // array afterwards.
        typedArray.recycle()
    }

    /**
     * Runs block on the live background drawable so callers can change color, stroke or radii
     * after inflation; the fields read in init are not updated.
     */
    fun setGradientShape(block: GradientDrawable.() -> Unit) {
        gradientDrawable.block()
    }

    /**
     * The codes walk the gradient's start point clockwise from the top in 45-degree steps: 0
     * starts at the top, 2 at the right, 4 at the bottom, 6 at the left and 7 at the top-left.
     */
    private fun toOrientation(type: Int): GradientDrawable.Orientation {
        return when (type) {
            0 -> {
                GradientDrawable.Orientation.TOP_BOTTOM
            }
            1 -> {
                GradientDrawable.Orientation.TR_BL
            }
            2 -> {
                GradientDrawable.Orientation.RIGHT_LEFT
            }
            3 -> {
                GradientDrawable.Orientation.BR_TL
            }
            4 -> {
                GradientDrawable.Orientation.BOTTOM_TOP
            }
            5 -> {
                GradientDrawable.Orientation.BL_TR
            }
            6 -> {
                GradientDrawable.Orientation.LEFT_RIGHT
            }
            7 -> {
                GradientDrawable.Orientation.TL_BR
            }
            else -> {
                GradientDrawable.Orientation.TOP_BOTTOM
            }
        }
    }

}
