// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): init and start succeed, no ad is
// served (every splash load reports "no ad"). Only the members StartActivity and BaseApp call.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

object TTAdSdk {
    /** True once start() has reported success. */
    var started = false

    interface Callback {
        fun success()
        fun fail(code: Int, message: String?)
    }

    fun init(context: Context, config: TTAdConfig) {
    }

    fun start(callback: Callback) {
        started = true
        callback.success()
    }

    fun getAdManager() = TTAdManager()
}

class TTAdConfig {
    class Builder {
        fun appId(appId: String) = this
        fun useMediation(useMediation: Boolean) = this
        fun supportMultiProcess(supportMultiProcess: Boolean) = this
        fun customController(controller: TTCustomController) = this
        fun debug(debug: Boolean) = this
        fun build() = TTAdConfig()
    }
}

abstract class TTCustomController

class TTAdManager {
    fun createAdNative(context: Context) = TTAdNative()
}

class TTAdNative {
    interface CSJSplashAdListener {
        fun onSplashLoadSuccess()
        fun onSplashLoadFail(error: CSJAdError?)
        fun onSplashRenderSuccess(ad: CSJSplashAd?)
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)
    }

    fun loadSplashAd(adSlot: AdSlot?, listener: CSJSplashAdListener, timeout: Int) {
        // The load always fails at once with 20001 "no ad", whereas the real SDK requests an ad
        // and may report a load and a render.
        listener.onSplashLoadFail(CSJAdError(20001, "no ad"))
    }
}

class AdSlot {
    class Builder {
        fun setCodeId(codeId: String) = this
        fun setImageAcceptedSize(width: Int, height: Int) = this
        fun setMediationAdSlot(mediationAdSlot: MediationAdSlot) = this
        fun build() = AdSlot()
    }
}

class CSJAdError(val code: Int, val msg: String)

interface CSJSplashAd {
    interface SplashAdListener {
        fun onSplashAdShow(ad: CSJSplashAd?)
        fun onSplashAdClick(ad: CSJSplashAd?)
        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
    }

    val splashView: View?

    fun setSplashAdListener(listener: SplashAdListener)
}
