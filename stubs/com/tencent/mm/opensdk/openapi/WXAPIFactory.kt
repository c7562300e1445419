/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which talks to the WeChat app. Every
 * request is accepted and kept in StandInWXAPI.sent. A sign-in request (SendAuth.Req) is answered as
 * WeChat does: a fresh code goes to the app's <package>.wxapi.WXEntryActivity, whose handleIntent call
 * turns it into a SendAuth.Resp.
 */
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.util.UUID

object WXAPIFactory {
    fun createWXAPI(context: Context, appId: String, checkSignature: Boolean): IWXAPI = StandInWXAPI(context)
}

class StandInWXAPI(private val context: Context) : IWXAPI {

    /** Every request sent, oldest first. */
    val sent = mutableListOf<BaseReq>()

    override fun registerApp(appId: String) = true

    override fun sendReq(req: BaseReq): Boolean {
        sent.add(req)
        if (req is SendAuth.Req) {
            val intent = Intent().setClassName(context.packageName, context.packageName + ".wxapi.WXEntryActivity")
                .putExtra(EXTRA_CODE, "wx_code_" + UUID.randomUUID())
                .putExtra(EXTRA_STATE, req.state)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        return true
    }

    override fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean {
        val code = intent.getStringExtra(EXTRA_CODE) ?: return false
        handler.onResp(SendAuth.Resp().apply {
            this.code = code
            state = intent.getStringExtra(EXTRA_STATE)
        })
        return true
    }

    companion object {
        const val EXTRA_CODE = "wx_auth_code"
        const val EXTRA_STATE = "wx_auth_state"
    }
}
