package com.calleno.tools.controller

import android.app.Activity
import android.net.Uri
import com.calleno.tools.bean.OssParam
import com.calleno.tools.callback.Http2Callback

internal class ColorEnhanceOssCallback(
    private val activity: Activity,
    private val uri: Uri,
    private val style: String,
    private val manager: ImageManager,
    private val callback: Http2Callback,
) : (OssParam) -> Unit {
    /**
     * Uploads uri with the received parameters. The style, manager and callback are passed on to the
     * upload step.
     */
    override fun invoke(ossParam: OssParam) {

        OSSManager.get()
            .uploadUrisToFix(
                activity,
                ossParam,
                uri,
                ColorEnhanceUploadCallback(style, manager, activity, callback))
    }
}
