// Stand-in for the lijunhuayc downloader (com.lijunhuayc.downloader): downloads the URL over
// HttpURLConnection on one thread into saveDir and reports size, progress and the outcome to the
// listener on the main thread.
package com.lijunhuayc.downloader.downloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

interface DownloadProgressListener {
    fun onDownloadTotalSize(totalSize: Int)
    fun updateDownloadProgress(size: Int, percent: Float, speed: Float)
    fun onDownloadSuccess(apkPath: String?)
    fun onDownloadFailed()
    fun onPauseDownload()
    fun onStopDownload()
}

class DownloaderConfig {
    private lateinit var downloadUrl: String
    private var saveDir: File? = null
    private lateinit var listener: DownloadProgressListener

    /** The stand-in always downloads on one thread. */
    fun setThreadNum(threadNum: Int) = this
    fun setDownloadUrl(downloadUrl: String) = apply { this.downloadUrl = downloadUrl }
    fun setSaveDir(saveDir: File?) = apply { this.saveDir = saveDir }
    fun setDownloadListener(listener: DownloadProgressListener) = apply { this.listener = listener }

    fun buildWolf(context: Context) =
        WolfDownloader(downloadUrl, File(saveDir ?: context.cacheDir, downloadUrl.substringAfterLast('/')), listener)
}

class WolfDownloader(
    private val downloadUrl: String,
    private val file: File,
    private val listener: DownloadProgressListener
) {
    private val handler = Handler(Looper.getMainLooper())

    fun startDownload() {
        // Each call starts a new thread that nothing can pause or stop, so onPauseDownload and
        // onStopDownload are never called here, unlike the library, which can pause downloads.
        thread {
            try {
                val connection = URL(downloadUrl).openConnection() as HttpURLConnection
                val totalSize = connection.contentLength
                handler.post { listener.onDownloadTotalSize(totalSize) }
                val start = System.currentTimeMillis()
                var size = 0
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var count = input.read(buffer)
                        while (count >= 0) {
                            output.write(buffer, 0, count)
                            size += count
                            val done = size
                            val percent = if (totalSize > 0) done * 100f / totalSize else 0f
                            // Bytes per second so far.
                            val speed = done * 1000f / maxOf(1L, System.currentTimeMillis() - start)
                            handler.post { listener.updateDownloadProgress(done, percent, speed) }
                            count = input.read(buffer)
                        }
                    }
                }
                handler.post { listener.onDownloadSuccess(file.absolutePath) }
            } catch (e: Exception) {
                handler.post { listener.onDownloadFailed() }
            }
        }
    }
}
