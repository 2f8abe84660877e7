/*
 * Matches an area when its display name contains the trimmed constraint, ignoring case under the
 * default locale, and logs each match.
 */
package com.galnolor.account.area.filter

import android.util.Log
import com.galnolor.account.filter.AreaFilter
import com.galnolor.common.model.ChangeAreaDataModel
import java.util.Locale

class AreaNameFilter : AreaFilter {
    override fun matches(constraint: CharSequence, changeAreaDataModel: ChangeAreaDataModel): Boolean {
        val areaName = changeAreaDataModel.areaName
        val isMatch =
            areaName.lowercase(Locale.getDefault()).contains(constraint.toString().trim()
                .lowercase(Locale.getDefault()))
        if (isMatch) {
            Log.e("en:", areaName)
        }
        return isMatch
    }
}
