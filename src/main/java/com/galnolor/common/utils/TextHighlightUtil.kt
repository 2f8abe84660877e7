package com.galnolor.common.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Colours a keyword inside a text.
 */
object TextHighlightUtil {

    /**
     * Sets [text] on [textView] with every occurrence of [keyword] in [color]. Returns false, and
     * sets nothing, when the text or keyword is empty or the keyword does not occur.
     */
    @JvmStatic
    fun highlightKeyword(textView: TextView, text: String?, keyword: String?, color: Int): Boolean {
        if (text.isNullOrEmpty() || keyword.isNullOrEmpty()) return false
        var start = text.indexOf(keyword)
        if (start < 0) return false
        val spannable = SpannableString(text)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(keyword, start + keyword.length)
        }
        textView.text = spannable
        return true
    }
}
