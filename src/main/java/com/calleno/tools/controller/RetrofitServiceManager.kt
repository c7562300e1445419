/*
 * Hands out one shared Retrofit BaseService for Config.BASE_URL, with Gson converters and RxJava2
 * call adapters. The base URL is checked on every call under the instance lock, so a change to
 * Config.BASE_URL at runtime takes effect at the next getBaseService.
 */
package com.calleno.tools.controller

import com.calleno.tools.config.Config
import com.calleno.tools.http.api.BaseService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitServiceManager private constructor() {

    private var baseUrl = ""
    private var baseService: BaseService? = null

    /**
     * Built on first use, and built again when Config.BASE_URL has changed since.
     */
    @Synchronized
    fun getBaseService(): BaseService {
        if (baseService == null || baseUrl != Config.BASE_URL) {
            baseUrl = Config.BASE_URL
            // Each rebuild creates a new OkHttpClient; Retrofit requires the base URL to end with
            // a slash.
            baseService = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BaseService::class.java)
        }
        return baseService!!
    }

    companion object {
        private val instance = RetrofitServiceManager()

        fun get() = instance
    }
}
