/*
 * Outcome of a single upload: one URL, or a failure message.
 */
package com.calleno.tools.callback

interface UploadCallback {
    fun onSuccess(path: String)
    fun onFailed(msg: String)
}
