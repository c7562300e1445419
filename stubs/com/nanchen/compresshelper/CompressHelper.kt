// Stand-in for the CompressHelper library (com.nanchen.compresshelper): scales a picture to fit the
// maximum size and writes it as a JPEG at the given quality, under the given name and folder.
package com.nanchen.compresshelper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CompressHelper private constructor(private val builder: Builder) {

    /** Writes "<fileName>.jpg" into the destination folder and returns it. */
    fun compressToFile(file: File): File {
        val source = file.inputStream().use { BitmapFactory.decodeStream(it) }
        val scale = min(1f, min(builder.maxWidth / source.width, builder.maxHeight / source.height))
        val bitmap = Bitmap.createScaledBitmap(source, max(1, (source.width * scale).roundToInt()),
            max(1, (source.height * scale).roundToInt()), true)
        val output = File(builder.destinationDirectoryPath, builder.fileName + ".jpg")
        output.parentFile?.mkdirs()
        output.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, builder.quality, it) }
        return output
    }

    class Builder(context: Context) {
        internal var maxWidth = 720f
        internal var maxHeight = 960f
        internal var quality = 80
        internal var fileName = System.currentTimeMillis().toString()
        internal var destinationDirectoryPath: String = context.cacheDir.absolutePath

        fun setMaxWidth(maxWidth: Float) = apply { this.maxWidth = maxWidth }

        fun setMaxHeight(maxHeight: Float) = apply { this.maxHeight = maxHeight }

        fun setQuality(quality: Int) = apply { this.quality = quality }

        fun setFileName(fileName: String) = apply { this.fileName = fileName }

        fun setDestinationDirectoryPath(path: String) = apply { destinationDirectoryPath = path }

        fun build() = CompressHelper(this)
    }
}
