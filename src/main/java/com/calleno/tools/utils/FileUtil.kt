/*
 * Writes images and videos to the app cache, the shared Pictures folder or the media album, and
 * resolves and clears files. Every album write ends in saveToAlbum, which takes the bytes as a
 * writer lambda: copyToAlbum copies a file's bytes, while saveImage and savePNGImage compress a
 * bitmap. Results go back through FileCallback with a path or uri, or through HttpCallback with no
 * value. A caught IOException becomes onFailed with its message.
 */
package com.calleno.tools.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.calleno.tools.callback.FileCallback
import com.calleno.tools.callback.HttpCallback
import com.calleno.tools.controller.DataManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream

object FileUtil {

    fun bitmapToByteArray(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()

    /**
     * Saves the bitmap in the cache as "<millis>.jpg", ".png" or ".webp", the extension matching
     * the format.
     */
    fun saveImageToCache(activity: Activity, bitmap: Bitmap, format: Bitmap.CompressFormat, callback: FileCallback) {
        // Any format other than JPEG and PNG, such as WEBP, gets .webp.
        val extension = when (format) {
            Bitmap.CompressFormat.JPEG -> ".jpg"
            Bitmap.CompressFormat.PNG -> ".png"
            else -> ".webp"
        }
        try {
            val file = File(DataManager.getCachePath(activity) + System.currentTimeMillis() + extension)
            // use closes the stream after compress, so the path reported below names a finished
            // file.
            file.outputStream().use { bitmap.compress(format, 100, it) }
            callback.onSuccess(file.absolutePath)
        } catch (e: IOException) {
            callback.onFailed("保存失败：${e.message}")
        }
    }

    /**
     * Copies the file as it is into the shared Pictures folder.
     */
    fun saveFileToPictures(path: String, callback: FileCallback) {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The copy keeps the source file name and replaces any existing file of that name in
        // Pictures.
        copyFile(path, File(pictures, File(path).name).absolutePath, callback)
    }

    fun saveFileToPictures(context: Context, path: String, callback: FileCallback) {
        val file = File(path)
        // The mime type comes from the extension: "JPG" lowercases to "jpg" and becomes
        // image/jpeg, while "png" gives image/png.
        copyToAlbum(context, file, "image/" + file.extension.lowercase().replace("jpg", "jpeg"), callback)
    }

    /**
     * Decodes the file and writes it to the album in the given format.
     */
    fun saveImage(activity: Activity, path: String, format: Bitmap.CompressFormat, callback: HttpCallback) {
        // A decode failure returns through onFailed before anything is written. The album entry
        // keeps the source name whatever format is chosen.
        val bitmap = File(path).inputStream().use { BitmapFactory.decodeStream(it) }
            ?: return callback.onFailed("图片读取失败")
        val mimeType = when (format) {
            Bitmap.CompressFormat.JPEG -> "image/jpeg"
            Bitmap.CompressFormat.PNG -> "image/png"
            else -> "image/webp"
        }
        try {
            saveToAlbum(activity, File(path).name, mimeType) { bitmap.compress(format, 100, it) }
            callback.onSuccess()
        } catch (e: IOException) {
            callback.onFailed("保存失败：${e.message}")
        }
    }

    fun savePNGImage(activity: Activity, bitmap: Bitmap?, callback: HttpCallback) {
        // Returning the Unit result of onFailed ends the call when there is no bitmap.
        if (bitmap == null) return callback.onFailed("图片尚未加载")
        try {
            saveToAlbum(activity, "${System.currentTimeMillis()}.png", "image/png") {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            callback.onSuccess()
        } catch (e: IOException) {
            callback.onFailed("保存失败：${e.message}")
        }
    }

    fun saveVideo(activity: Activity, path: String?, callback: FileCallback) {
        if (path == null) return callback.onFailed("视频不存在")
        copyToAlbum(activity, File(path), "video/mp4", callback)
    }

    /**
     * Copies the file as it is into a new album entry and reports where it went.
     */
    private fun copyToAlbum(context: Context, file: File, mimeType: String, callback: FileCallback) {
        try {
            // onSuccess receives saveToAlbum's return value: a content uri string from Android 10
            // on, and a file path before that.
            callback.onSuccess(saveToAlbum(context, file.name, mimeType) { out ->
                file.inputStream().use { it.copyTo(out) }
            })
        } catch (e: IOException) {
            callback.onFailed("保存失败：${e.message}")
        }
    }

    /**
     * Writes a new album entry (Pictures, or Movies for a video): through MediaStore from Android
     * 10, as a scanned file in the shared folder before. Returns its content uri or file path.
     */
    private fun saveToAlbum(context: Context, name: String, mimeType: String, write: (OutputStream) -> Unit): String {
        // Only the mime type's prefix chooses between Movies with the video collection and
        // Pictures with the image collection, so any "video/..." type counts as video.
        val video = mimeType.startsWith("video")
        val directory = if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
            }
            val collection =
                if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // insert returns null when the provider refuses the row. Both nulls become
            // IOException, so callers report them through onFailed.
            val uri = context.contentResolver.insert(collection, values) ?: throw IOException("无法写入相册")
            (context.contentResolver.openOutputStream(uri) ?: throw IOException("无法写入相册")).use(write)
            return uri.toString()
        }
        val file = File(Environment.getExternalStoragePublicDirectory(directory), name)
        // mkdirs covers a missing public folder, and the scan afterwards makes the file visible to
        // gallery apps.
        file.parentFile?.mkdirs()
        file.outputStream().use(write)
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mimeType), null)
        return file.absolutePath
    }

    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    /**
     * Empties the internal and external cache folders. Runs on the caller's thread.
     */
    fun clearAllCache(context: Context) {
        // Deletes each child, not the cache folders themselves; externalCacheDir is null when
        // external storage is unavailable and is then skipped.
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    fun getSDPath(activity: Activity): String = Environment.getExternalStorageDirectory().absolutePath

    fun copyFile(src: String, dst: String, callback: FileCallback) {
        try {
            // With overwrite true, an existing dst is replaced. A missing source throws
            // NoSuchFileException, which is an IOException, so it reaches onFailed.
            File(src).copyTo(File(dst), true)
            callback.onSuccess(dst)
        } catch (e: IOException) {
            callback.onFailed("保存失败：${e.message}")
        }
    }
}
