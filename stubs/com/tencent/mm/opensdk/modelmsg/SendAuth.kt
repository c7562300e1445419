/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): see openapi/WXAPIFactory.kt. */
package com.tencent.mm.opensdk.modelmsg

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

class SendAuth {

    class Req : BaseReq() {
        var scope: String? = null
        var state: String? = null
    }

    /**
     * Unlike WeChat's BaseResp, this carries no errCode.
     */
    class Resp : BaseResp() {
        var code: String? = null
        var state: String? = null
    }
}
