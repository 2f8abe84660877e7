/*
 * Scales the title views of the first two tabs' custom views and fades the swiped page as a
 * ViewPager swipe moves between pages. One tab's title grows from 1x toward 1.5x while the other
 * shrinks, and the direction depends on the side the page is on.
 */
package com.galnolor.user.view

import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.galnolor.user.UserViewIds
import com.google.android.material.tabs.TabLayout

import kotlin.math.abs

class NotificationTransformer(private val mTabLayout: TabLayout) : ViewPager.PageTransformer {

    private fun getTabTitleViews(): Pair<TextView?, TextView?> {
        val notificationTab = mTabLayout.getTabAt(0)
        val stateTab = mTabLayout.getTabAt(1)
        val notificationTitle = notificationTab?.customView?.findViewById<TextView>(UserViewIds.tvSelectedTabTitle)
        val stateTitle = stateTab?.customView?.findViewById<TextView>(UserViewIds.tvSelectedTabTitle)
        return notificationTitle to stateTitle
    }

    override fun transformPage(page: View, position: Float) {
        val alpha: Float

        when {
            // A page right of centre with position 0.4 sets the first tab's title to 1.2, the
            // second tab's to 1.3 and the page alpha to 0.6. The branch below mirrors this for
            // pages on the left.
            0f < position && position < 1f -> {
                val (notificationTv, stateTv) = getTabTitleViews()
                notificationTv?.scaleX = 1f + abs(position) * 0.5f
                notificationTv?.scaleY = 1f + abs(position) * 0.5f
                stateTv?.scaleX = 1.5f - abs(position) * 0.5f
                stateTv?.scaleY = 1.5f - abs(position) * 0.5f
                alpha = 1f - position
            }

            -1f < position && position < 0f -> {
                val (notificationTv, stateTv) = getTabTitleViews()
                stateTv?.scaleX = 1f + abs(position) * 0.5f
                stateTv?.scaleY = 1f + abs(position) * 0.5f
                notificationTv?.scaleX = 1.5f - abs(position) * 0.5f
                notificationTv?.scaleY = 1.5f - abs(position) * 0.5f
                alpha = 1f + position
            }

            else -> {
                alpha = 1f
            }
        }
        page.alpha = alpha
    }
}
