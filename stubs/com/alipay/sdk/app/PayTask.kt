// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Billing stand-in: every payment
// ends as cancelled by the user (resultStatus 6001), whatever the order string says.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {

    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "result" to "", "memo" to "用户中途取消")
}
