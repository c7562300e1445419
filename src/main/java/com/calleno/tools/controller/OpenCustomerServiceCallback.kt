package com.calleno.tools.controller

import com.calleno.tools.bean.CustomerService
import com.calleno.tools.config.Config
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat

/**
 * Opens the first customer service of the list as a WeChat customer-service chat. An empty list
 * opens nothing.
 */
val openCustomerServiceCallback: (List<CustomerService>) -> Unit = { list ->
    list.firstOrNull()?.let {
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = it.corp_id
        req.url = it.url
        Config.api.sendReq(req)
    }
}
