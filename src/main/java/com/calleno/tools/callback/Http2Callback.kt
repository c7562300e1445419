/*
 * ImageManager's outcome: onSuccess gets a local path or a score, and onFailed gets a message.
 */
package com.calleno.tools.callback

interface Http2Callback {
    fun onSuccess(path: String)
    fun onFailed(msg: String)
}
