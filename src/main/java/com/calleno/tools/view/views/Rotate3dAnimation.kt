package com.calleno.tools.view.views

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Turns the view around its vertical axis from fromDegrees to toDegrees about (centerX, centerY).
 * With reverse the view moves away by depthZ while turning, otherwise it comes back from depthZ.
 */
class Rotate3dAnimation(
    private val fromDegrees: Float, private val toDegrees: Float,
    private val centerX: Int, private val centerY: Int,
    private val depthZ: Float, private val reverse: Boolean
) : Animation() {
    private val camera = Camera()

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val matrix = t.matrix
        camera.save()
        camera.translate(0f, 0f, depthZ * if (reverse) interpolatedTime else 1 - interpolatedTime)
        camera.rotateY(degrees)
        camera.getMatrix(matrix)
        camera.restore()
        matrix.preTranslate(-centerX.toFloat(), -centerY.toFloat())
        matrix.postTranslate(centerX.toFloat(), centerY.toFloat())
    }
}
