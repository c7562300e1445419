/*
 * On success it carries a result string; on cancel it carries nothing.
 */
package com.calleno.tools.callback

interface DialogCallback {
    fun onSuccess(result: String)
    fun onCancel()
}
