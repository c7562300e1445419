// Stand-in for the SensorsData SDK's WebView hook: the stand-in has no JS bridge, so it does nothing.
package com.sensorsdata.analytics.android.sdk.jsbridge

import android.webkit.WebView

object JSHookAop {
    @JvmStatic
    fun loadUrl(webView: WebView, url: String) {
    }
}
