/*
 * getItemOffsets reserves dividerSize pixels below each item except the last, and onDraw paints
 * the line into exactly that gap. The setters only change fields, which take effect at the next
 * layout and draw.
 */
package com.galnolor.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider for a vertical list: a line of [color] under every item except the last. Sizes and
 * margins are in pixels; the default divider is 1 px high with no side margins.
 */
class LinearItemDecoration(context: Context, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private var dividerSize = 1
    private var leftMargin = 0
    private var rightMargin = 0

    fun setDividerSize(size: Int) {
        dividerSize = size
    }

    fun setDividerHeight(height: Int) = setDividerSize(height)

    fun setLeftMargin(margin: Int) {
        leftMargin = margin
    }

    fun setRightMargin(margin: Int) {
        rightMargin = margin
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        // With 5 items, last is 4: positions 0 to 3 get a dividerSize bottom offset, position 4
        // gets none, and NO_POSITION (-1) falls outside the range.
        outRect.set(0, 0, 0, if (position in 0 until last) dividerSize else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftMargin
        // The line spans the parent's content width, narrowed by the side margins.
        val right = parent.width - parent.paddingRight - rightMargin
        val last = state.itemCount - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= last) continue
            // The line starts below the child's bottom margin, so it fills the reserved offset
            // rather than overlapping the margin.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerSize).toFloat(), paint)
        }
    }
}
