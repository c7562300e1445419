/*
 * Turns a Bitmap into a file in the app cache. formatTrans hands compressed formats to FileUtil,
 * while createBMP builds an uncompressed BMP in memory and writes it. Either way the path or a
 * failure message goes to the Http2Callback.
 */
package com.calleno.tools.utils

import android.app.Activity
import android.graphics.Bitmap
import com.calleno.tools.callback.Http2Callback
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.GetEnhanceResultFileCallback
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

object BitmapUtil {

    /**
     * Writes the bitmap to the cache in the given format; the file name ends with its extension.
     */
    fun formatTrans(activity: Activity, bitmap: Bitmap, format: Bitmap.CompressFormat, callback: Http2Callback) {
        FileUtil.saveImageToCache(activity, bitmap, format, GetEnhanceResultFileCallback(callback))
    }

    /**
     * Writes the bitmap to the cache as an uncompressed 24-bit .bmp: rows bottom-up, BGR, each
     * padded to 4 bytes.
     */
    fun createBMP(activity: Activity, bitmap: Bitmap, callback: Http2Callback) {
        val width = bitmap.width
        val height = bitmap.height
        // Row length rounds width*3 up to a multiple of 4: width 5 gives 15 bytes, and (15+3)/4*4
        // = 16.
        val rowSize = (width * 3 + 3) / 4 * 4
        // The 54 bytes are the 14-byte file header plus the 40-byte info header; the rest of the
        // zeroed buffer holds pixels and padding.
        val buffer = ByteBuffer.allocate(54 + rowSize * height).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put('B'.code.toByte()).put('M'.code.toByte()).putInt(54 + rowSize * height).putInt(0).putInt(54)
            .putInt(40).putInt(width).putInt(height).putShort(1).putShort(24).putInt(0)
            .putInt(rowSize * height).putInt(2835).putInt(2835).putInt(0).putInt(0)
        val pixels = IntArray(width)
        for (y in height - 1 downTo 0) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1)
            for (pixel in pixels) {
                // An ARGB int keeps blue in its low byte, then green, then red, so these three
                // puts write B, G, R and drop alpha.
                buffer.put(pixel.toByte()).put((pixel shr 8).toByte()).put((pixel shr 16).toByte())
            }
            // Skips the padding bytes, which stay zero from allocate.
            buffer.position(buffer.position() + rowSize - width * 3)
        }
        try {
            val file = File(DataManager.getCachePath(activity) + System.currentTimeMillis() + ".bmp")
            file.writeBytes(buffer.array())
            callback.onSuccess(file.absolutePath)
        } catch (e: IOException) {
            callback.onFailed("保存失败：${e.message}")
        }
    }
}
