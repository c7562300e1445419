/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): see openapi/WXAPIFactory.kt. */
package com.tencent.mm.opensdk.modelbiz

import com.tencent.mm.opensdk.modelbase.BaseReq

class WXOpenCustomerServiceChat {

    class Req : BaseReq() {
        var corpId: String? = null
        var url: String? = null
    }
}
