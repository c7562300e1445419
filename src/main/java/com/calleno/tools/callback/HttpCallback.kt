/*
 * Reports success with no data, or failure with a message.
 */
package com.calleno.tools.callback

interface HttpCallback {
    fun onSuccess()
    fun onFailed(msg: String)
}
