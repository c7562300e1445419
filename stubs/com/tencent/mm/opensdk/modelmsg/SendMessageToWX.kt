/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): see openapi/WXAPIFactory.kt. */
package com.tencent.mm.opensdk.modelmsg

import com.tencent.mm.opensdk.modelbase.BaseReq

class SendMessageToWX {

    class Req : BaseReq() {
        var message: WXMediaMessage? = null
        var scene = WXSceneSession

        companion object {
            const val WXSceneSession = 0
            const val WXSceneTimeline = 1
        }
    }
}
