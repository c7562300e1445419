package com.calleno.tools.controller

import android.app.Activity
import com.calleno.tools.bean.Token
import com.calleno.tools.http.loader.BaseLoader
import com.calleno.tools.http.response.ResponseTransformer
import com.calleno.tools.http.schedulers.SchedulerProvider

/**
 * Trades a WeChat login code for a token. Success and failure go the same way as GetTokenTask.
 */
internal class WechatTokenTask(private val activity: Activity, private val code: String, private val result: (Token) -> Unit) : () -> Unit {

    override fun invoke() {
        BaseLoader.wechatAuth(activity, code)
                .compose(ResponseTransformer.handleResult())
                .compose<Token>(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(GetTokenSuccess(result), GetTokenError)
    }

}
