/*
 * Stand-in for uCrop (com.yalantis.ucrop), whose crop screen cannot be had here: start() crops the
 * centre square of the source into the destination file at once, then answers the activity's
 * onActivityResult with REQUEST_CROP and the destination as the result's data.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.FileOutputStream

class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    fun start(activity: Activity) {
        val cropped = runCatching {
            val bitmap = activity.contentResolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
            val side = minOf(bitmap.width, bitmap.height)
            val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
            FileOutputStream(destination.path).use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.isSuccess
        val onActivityResult = Activity::class.java.getDeclaredMethod(
            "onActivityResult", Int::class.java, Int::class.java, Intent::class.java
        ).apply { isAccessible = true }
        val resultCode = if (cropped) Activity.RESULT_OK else Activity.RESULT_CANCELED
        Handler(Looper.getMainLooper()).post {
            onActivityResult.invoke(activity, REQUEST_CROP, resultCode, Intent().setData(destination))
        }
    }

    companion object {
        const val REQUEST_CROP = 69

        fun of(source: Uri, destination: Uri) = UCrop(source, destination)
    }
}
