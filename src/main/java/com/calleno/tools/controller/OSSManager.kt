/*
 * Sends each picture to object storage with a plain HTTP PUT to endpoint, bucket and a random
 * UUID, with the token in a header, and returns those object URLs. Uploads run in sequence on one
 * new thread per call. The single-uri method wraps the list method.
 */
package com.calleno.tools.controller

import android.app.Activity
import android.net.Uri
import com.calleno.tools.bean.OssParam
import com.calleno.tools.callback.Upload2Callback
import com.calleno.tools.callback.UploadCallback
import com.calleno.tools.utils.HttpUtil
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Uploads pictures to the object storage that the OssParam names. The upload runs on its own
 * thread, and the callback is called there.
 */
class OSSManager private constructor() {

    companion object {
        private val instance = OSSManager()

        fun get(): OSSManager = instance
    }

    /**
     * Adapts the result to UploadCallback; pathList[0] is the only URL, because one uri was
     * passed.
     */
    fun uploadUrisToFix(activity: Activity, ossParam: OssParam, uri: Uri, callback: UploadCallback) {
        uploadUrisToFix(activity, ossParam, listOf(uri), object : Upload2Callback {
            override fun onSuccess(pathList: List<String>) {
                callback.onSuccess(pathList[0])
            }

            override fun onFailed(msg: String) {
                callback.onFailed(msg)
            }
        })
    }

    /**
     * Gives the public URLs of the uploaded objects, in the order of uris.
     */
    fun uploadUrisToFix(activity: Activity, ossParam: OssParam, uris: List<Uri>, callback: Upload2Callback) {
        thread {
            val urls = try {
                // Uploads run one after another; the first failure stops the rest, and objects
                // already uploaded stay where they are.
                uris.map { upload(activity, ossParam, it) }
            } catch (e: Exception) {
                // Any exception, such as a missing file or an HTTP error, becomes one onFailed,
                // and onSuccess is then not called.
                return@thread callback.onFailed("上传失败：${e.message}")
            }
            callback.onSuccess(urls)
        }
    }

    private fun upload(activity: Activity, ossParam: OssParam, uri: Uri): String {
        // file uris are read directly; other schemes go through the content resolver, and a null
        // stream throws, which ends in onFailed.
        val bytes = if (uri.scheme == "file") File(uri.path!!).readBytes()
        else activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // No separator is added between endpoint and bucket, so the endpoint's own trailing slash
        // is what divides them.
        val url = "${ossParam.endpoint}${ossParam.bucket}/${UUID.randomUUID()}"
        val request = Request.Builder().url(url)
            .header("x-oss-security-token", ossParam.security_token)
            .put(bytes.toRequestBody())
            .build()
        HttpUtil.client.newCall(request).execute().use {
            // Non-2xx responses throw; for example, a 403 gives "HTTP 403". use closes the
            // response either way.
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
        }
        return url
    }
}
