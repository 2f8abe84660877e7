package com.galnolor.common.ext

import androidx.appcompat.app.AppCompatActivity

object PolicyUtils {
    /**
     * Leaves the policy step: with [showPolicy] false this goes on to login or home (see
     * [navigationPage]) and finishes [activity]; with true it opens the policy page again.
     */
    fun setShowPolicy(activity: AppCompatActivity, showPolicy: Boolean) = activity.navigationPage(showPolicy)
}
