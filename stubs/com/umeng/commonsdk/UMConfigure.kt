// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk): records that it was initialised, sends nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    /** True once init has run. */
    var initialized = false

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        initialized = true
    }

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
    }
}
