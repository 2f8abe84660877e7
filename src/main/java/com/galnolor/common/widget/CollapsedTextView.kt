/*
 * Cuts text that lays out over four lines down to four lines and adds a right-aligned, colored
 * "show more" link that calls a registered listener. The rewrite runs in onSizeChanged, once a
 * layout exists, by replacing the view's text with a built span string. setShowMoreClickListener
 * must be called before the link is tapped, because the lateinit listener is read on click.
 */
package com.galnolor.common.widget

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnolor.common.ColorIds
import com.galnolor.common.CommonStrings

class CollapsedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface ShowMoreListener {
        fun onShowMore()
    }

    private lateinit var listener: ShowMoreListener
    /**
     * The two leading spaces count in the measured width and fall inside the styled, clickable
     * range.
     */
    var expandText = "  " + resources.getString(CommonStrings.ota_show_more)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (layout.lineCount > 4) {
            // Text before line index 3 is kept as it is and only the fourth line is cut. For
            // example, in a 1000 px view where expandText measures 200 px, that line is ellipsized
            // to fit 800 px.
            val lineEndIndex = layout.getLineStart(3)
            val endIndex = layout.getLineVisibleEnd(3)
            val ss = text.subSequence(lineEndIndex, endIndex)
            val textWidth: Float = paint.measureText(expandText)
            val target: Float = width - textWidth
            val text1 = TextUtils.ellipsize(ss, paint, target, TextUtils.TruncateAt.END)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onShowMore()
                }

                // Left empty so the clickable span draws no link color or underline, which leaves
                // the coloring to ForegroundColorSpan.
                override fun updateDrawState(ds: TextPaint) {

                }
            }
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(text.subSequence(0, lineEndIndex))
            spannableStringBuilder.append(text1)
            // The newline puts expandText on its own line, where ALIGN_OPPOSITE pushes it to the
            // trailing edge.
            spannableStringBuilder.append("\n")
            spannableStringBuilder.append(expandText)
            spannableStringBuilder.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                spannableStringBuilder.length - expandText.length,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.common_bcb)),
                spannableStringBuilder.length - expandText.length,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                clickableSpan,
                spannableStringBuilder.length - expandText.length,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableStringBuilder
        }
    }

    fun setShowMoreClickListener(l: ShowMoreListener) {
        listener = l
    }
}
