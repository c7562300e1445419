package com.calleno.tools

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.calleno.tools.config.Config
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

class BaseApp : Application() {

    companion object {
        /** Read by StartActivity's timer: the splash ad is requested once this is true. */
        var adInitSuccess = false
    }

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        Config.api = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, true)
        Config.api.registerApp(Config.WX_APP_ID)
        // On the first launch StartActivity starts the ad SDK once the agreement is accepted; later
        // launches start it here.
        if (MMKV.defaultMMKV().decodeBool("service_agree", false)) {
            TTAdSdk.init(this, TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").useMediation(true).build())
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    adInitSuccess = true
                }

                override fun fail(code: Int, message: String?) {
                }
            })
        }
    }
}
