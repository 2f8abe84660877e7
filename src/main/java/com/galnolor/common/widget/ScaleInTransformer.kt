/*
 * Shrinks ViewPager2 pages as they move off center, scaling them to 0.92 at one page away and
 * pivoting on the edge nearest the center page.
 */
package com.galnolor.common.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleInTransformer : ViewPager2.PageTransformer {

    private val minScale = 0.92f
    override fun transformPage(view: View, position: Float) {

        // An elevation of -|position| keeps the centered page above its neighbors while they
        // overlap.
        view.elevation = -abs(position)

        val pageWidth = view.width
        val pageHeight = view.height

        view.pivotY = (pageHeight / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.scaleX = minScale
                view.scaleY = minScale
                view.pivotX = pageWidth.toFloat()
            }
            position <= 1 -> { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                when {
                    position < 0 -> {
                        // For example, at position -0.5 the scale is 0.92+0.5*0.08=0.96 and pivotX
                        // sits at 0.75 of the width. At -1 the pivot reaches the right edge, which
                        // matches the off-screen branch.
                        val scaleFactor = minScale + (1 + position) * (1 - minScale)
                        view.scaleX = scaleFactor
                        view.scaleY = scaleFactor
                        view.pivotX = pageWidth * (0.5f + 0.5f * -position)
                    }
                    else -> {
                        val scaleFactor = minScale + (1 - position) * (1 - minScale)
                        view.scaleX = scaleFactor
                        view.scaleY = scaleFactor
                        // This mirrors the left case: at 0.5, pivotX is 0.25 of the width, and at
                        // 1 it is 0, the same as for pages further right.
                        view.pivotX = pageWidth * (0.5f * (1 - position))
                    }
                }
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.pivotX = 0f
                view.scaleX = minScale
                view.scaleY = minScale
            }
        }
    }

}
