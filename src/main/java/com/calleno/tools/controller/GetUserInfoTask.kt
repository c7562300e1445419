/*
 * Fetches the user's info when invoked. The response is unwrapped by ResponseTransformer and moved
 * onto the configured schedulers, then passed to GetUserInfoSuccess with result, or to
 * GetUserInfoError.
 */
package com.calleno.tools.controller

import com.calleno.tools.bean.UserInfo
import com.calleno.tools.http.loader.BaseLoader
import com.calleno.tools.http.response.ResponseTransformer
import com.calleno.tools.http.schedulers.SchedulerProvider

internal class GetUserInfoTask(private val result: (UserInfo) -> Unit) : () -> Unit {

    override fun invoke() {
        BaseLoader.getUserInfo()
                .compose(ResponseTransformer.handleResult())
                .compose<UserInfo>(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(GetUserInfoSuccess(result), GetUserInfoError)
    }

}
