package com.calleno.tools.controller

import com.calleno.tools.bean.EnhanceParam
import com.calleno.tools.http.loader.BaseLoader
import com.calleno.tools.http.response.ResponseTransformer
import com.calleno.tools.http.schedulers.SchedulerProvider

class ImageEnhanceTask(private val param: EnhanceParam, private val result: (String) -> Unit) : () -> Unit {

    /**
     * Starts an enhance task; result gets its task id. Failures are dropped, so result runs only on
     * success.
     */
    override fun invoke() {
        BaseLoader.imageEnhance(param)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ result.invoke(it) }, { })
    }
}
