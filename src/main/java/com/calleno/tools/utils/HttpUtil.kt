package com.calleno.tools.utils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Blocking HTTP calls; run them off the main thread. A failed call or a non-2xx answer gives null.
 */
object HttpUtil {

    val client: OkHttpClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()

    fun get(url: String): String? = execute(Request.Builder().url(url).build())

    fun postWithoutToken(url: String, body: String, contentType: String): String? =
        execute(Request.Builder().url(url).post(body.toRequestBody(contentType.toMediaTypeOrNull())).build())

    private fun execute(request: Request): String? = try {
        client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
    } catch (e: IOException) {
        null
    }
}
