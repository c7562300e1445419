/*
 * On success it carries a file path; on failure it carries a message.
 */
package com.calleno.tools.callback

interface FileCallback {
    fun onSuccess(path: String)
    fun onFailed(message: String)
}
