/*
 * Outcome of a multi-upload in OSSManager: the URLs in upload order, or a failure message.
 */
package com.calleno.tools.callback

interface Upload2Callback {
    fun onSuccess(pathList: List<String>)
    fun onFailed(msg: String)
}
