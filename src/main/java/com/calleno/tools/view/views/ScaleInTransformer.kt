package com.calleno.tools.view.views

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Side pages shrink to 85% and fade a little; the centred page is full size.
 */
class ScaleInTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        page.pivotX = page.width / 2f
        page.pivotY = page.height / 2f
        page.scaleX = 1 - 0.15f * offset
        page.scaleY = 1 - 0.15f * offset
        page.alpha = 1 - 0.3f * offset
    }
}
