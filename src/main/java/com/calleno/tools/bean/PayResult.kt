package com.calleno.tools.bean

/**
 * The result map of an Alipay payV2 call; resultStatus "9000" means paid.
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
}
