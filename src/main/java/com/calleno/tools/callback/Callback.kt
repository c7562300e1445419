/*
 * Reports one of two outcomes, success or cancel, and carries no data.
 */
package com.calleno.tools.callback

interface Callback {
    fun onSuccess()
    fun onCancel()
}
