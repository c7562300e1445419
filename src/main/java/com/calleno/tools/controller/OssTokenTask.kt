package com.calleno.tools.controller

import com.calleno.tools.bean.OssParam
import com.calleno.tools.http.loader.BaseLoader
import com.calleno.tools.http.response.ResponseTransformer
import com.calleno.tools.http.schedulers.SchedulerProvider

/**
 * @description 获取OSS Token Task
 *
 */
class OssTokenTask(private val result: (OssParam) -> Unit, private val failed: (String) -> Unit) : () -> Unit {

    /**
     * The result callback gets the OssParam on success; failed gets the error message.
     */
    override fun invoke() {
        BaseLoader.getOssToken()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(
                { OssTokenSuccess(result).invoke(it) },
                { OssTokenError.invoke(it); failed(it.message ?: "获取上传凭证失败") })
    }
}
