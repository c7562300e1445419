package com.calleno.tools.view.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView
import com.calleno.tools.callback.MoveCallback

/**
 * The divider of the effect cards: left of the handle shows the before photo, right of it the
 * after photo. The handle starts in the middle; onDown/onUp report when it is held.
 */
class MoveViewByViewDragHelper2(context: Context, attrs: AttributeSet) : MoveViewByViewDragHelper(context, attrs) {
    private var before: ImageView? = null
    private var after: ImageView? = null

    fun setLayout(before: ImageView, after: ImageView, bitmap: Bitmap, callback: MoveCallback) {
        before.setImageBitmap(bitmap)
        this.before = before
        this.after = after
        moveCallback = callback
        handleX = -1
        requestLayout()
    }

    override fun onMove(x: Int) {
        before?.let { it.clipBounds = Rect(0, 0, x + left - it.left, it.height) }
        after?.let { it.clipBounds = Rect(x + left - it.left, 0, it.width, it.height) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        onMove(handleX)
    }
}
