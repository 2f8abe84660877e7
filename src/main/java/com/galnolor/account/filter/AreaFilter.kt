/*
 * Single predicate that the name and spell area filters both implement.
 */
package com.galnolor.account.filter

import com.galnolor.common.model.ChangeAreaDataModel

interface AreaFilter {
    fun matches(
        constraint: CharSequence,
        changeAreaDataModel: ChangeAreaDataModel
    ): Boolean
}
