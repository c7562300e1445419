package com.calleno.tools.controller

import com.calleno.tools.http.loader.BaseLoader
import com.calleno.tools.http.response.ResponseTransformer
import com.calleno.tools.http.schedulers.SchedulerProvider

class UsagePostTask(private val name: String, private val result: (Boolean) -> Unit) : () -> Unit {

    /**
     * Records one use of the feature called name. Failures are dropped, so result runs only on
     * success.
     */
    override fun invoke() {
        BaseLoader.usagePost(name)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ result.invoke(it) }, { })
    }
}
