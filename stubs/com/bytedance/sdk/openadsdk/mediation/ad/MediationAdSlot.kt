// Stand-in for the Pangle/CSJ ad SDK's mediation slot classes, as StartActivity builds them.
package com.bytedance.sdk.openadsdk.mediation.ad

class MediationAdSlot {
    class Builder {
        fun setMediationSplashRequestInfo(info: MediationSplashRequestInfo) = this
        fun build() = MediationAdSlot()
    }
}

abstract class MediationSplashRequestInfo(adnName: String, adnSlotId: String, appId: String, appKey: String)
