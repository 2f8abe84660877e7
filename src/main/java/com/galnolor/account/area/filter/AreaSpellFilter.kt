/*
 * Matches an area when the trimmed constraint occurs in its display name, with case counting, or
 * in its spell field, ignoring case under the root locale, and logs each match.
 */
package com.galnolor.account.area.filter

import android.util.Log
import com.galnolor.account.filter.AreaFilter
import com.galnolor.common.model.ChangeAreaDataModel
import java.util.Locale

class AreaSpellFilter : AreaFilter {
    override fun matches(constraint: CharSequence, changeAreaDataModel: ChangeAreaDataModel): Boolean {
        var input = constraint.toString()
        val text = input

        // strip leading and trailing characters up to ' '
        var start = 0
        var end = text.length - 1
        var startFound = false

        // This moves start past leading characters at or below space, then moves end back past
        // trailing ones: "  ab " ends with start 2 and end 3, giving "ab". All-blank input leaves
        // start at end + 1, so the result is "".
        while (start <= end) {
            val index = if (!startFound) start else end
            val isBlank: Boolean = text[index].compareTo(' ') <= 0
            if (!startFound) {
                if (isBlank) {
                    ++start
                } else {
                    startFound = true
                }
            } else {
                if (!isBlank) {
                    break
                }

                --end
            }
        }

        input = input.subSequence(start, end + 1).toString()
        val spell = changeAreaDataModel.spell
        val isMatch =
            changeAreaDataModel.areaName.contains(input) || spell.lowercase(Locale.ROOT).contains(
                input.lowercase(Locale.ROOT)
            )

        if (isMatch) {
            Log.e("ch:", changeAreaDataModel.areaName)
        }
        return isMatch
    }
}
