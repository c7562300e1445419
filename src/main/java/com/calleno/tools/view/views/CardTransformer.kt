package com.calleno.tools.view.views

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Type 1 stacks the next pages as smaller cards under the current one, which slides away; type 2
 * scales the neighbours down at the sides.
 */
class CardTransformer : ViewPager2.PageTransformer {
    private var type = 1

    /** Returns the offscreen page limit this type needs. */
    fun setTransformerType(type: Int): Int {
        this.type = type
        return if (type == 1) 3 else 1
    }

    override fun transformPage(page: View, position: Float) {
        if (type == 1) {
            val back = position.coerceAtLeast(0f)
            page.translationX = -page.width * back
            page.translationZ = -back
            page.scaleX = 1 - 0.08f * back
            page.scaleY = 1 - 0.08f * back
        } else {
            val scale = 1 - 0.15f * abs(position).coerceAtMost(1f)
            page.scaleX = scale
            page.scaleY = scale
        }
    }
}
