package com.calleno.tools.controller

import android.app.Activity
import android.net.Uri
import com.calleno.tools.bean.OssParam
import com.calleno.tools.callback.Http2Callback

internal class HumanAnimeOssCallback(
    private val activity: Activity,
    private val uri: Uri,
    private val style: String,
    private val manager: ImageManager,
    private val callback: Http2Callback,
) : (OssParam) -> Unit {
    /**
     * Uploads uri with the given parameters. The style, manager and callback are carried into
     * HumanAnimeUploadCallback.
     */
    override fun invoke(ossParam: OssParam) {
        OSSManager.get()
            .uploadUrisToFix(
                activity,
                ossParam,
                uri,
                HumanAnimeUploadCallback(style, manager, activity, callback)
            )
    }
}
