package com.calleno.tools.controller

import android.app.Activity
import android.net.Uri
import com.calleno.tools.bean.OssParam
import com.calleno.tools.callback.Http2Callback

internal class FaceEnhanceOssCallback(
    private val activity: Activity,
    private val uri: Uri,
    private val manager: ImageManager,
    private val callback: Http2Callback
) : (OssParam) -> Unit {
    /**
     * Uploads the image at uri, then runs face enhancement on the uploaded path.
     */
    override fun invoke(ossParam: OssParam) {
        OSSManager.get().uploadUrisToFix(activity, ossParam, uri, FaceEnhanceUploadCallback(activity, manager, callback))
    }
}
