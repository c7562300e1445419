/*
 * showShort and show post the same short toast, and showLong a long one. Each call makes a new
 * Handler on the main looper, which holds the context until the toast runs.
 */
package com.calleno.tools.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toasts are posted to the main looper, so any thread may call these.
 */
object ToastUtil {

    fun showShort(context: Context, message: String) {
        post(context, message, Toast.LENGTH_SHORT)
    }

    fun showLong(context: Context, msg: String) {
        post(context, msg, Toast.LENGTH_LONG)
    }

    fun show(context: Context, msg: String) {
        post(context, msg, Toast.LENGTH_SHORT)
    }

    private fun post(context: Context, msg: String, duration: Int) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, duration).show() }
    }
}
