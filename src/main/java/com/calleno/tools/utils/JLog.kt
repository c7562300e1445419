/*
 * Sends info, debug and error messages to Logcat, all under the one tag JLog.
 */
package com.calleno.tools.utils

import android.util.Log

object JLog {

    private const val TAG = "JLog"

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
