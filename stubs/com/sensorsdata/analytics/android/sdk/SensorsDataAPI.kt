// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk): keeps what is
// tracked in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk

import android.content.Context
import org.json.JSONObject

class SensorsDataAPI private constructor() {
    /** Every tracked event (name, properties), oldest first; clicks come as "$AppClick". */
    val tracked = mutableListOf<Pair<String, JSONObject>>()
    /** Profile properties set once. */
    val profile = JSONObject()
    var loginId: String? = null
    /** True once startWithConfigOptions has run. */
    var started = false

    fun login(loginId: String) {
        this.loginId = loginId
    }

    fun track(eventName: String, properties: JSONObject) {
        tracked.add(eventName to properties)
    }

    fun profileSetOnce(properties: JSONObject) {
        properties.keys().forEach { if (!profile.has(it)) profile.put(it, properties.get(it)) }
    }

    companion object {
        private val instance = SensorsDataAPI()

        @JvmStatic
        fun sharedInstance() = instance

        @JvmStatic
        fun startWithConfigOptions(context: Context, options: SAConfigOptions) {
            instance.started = true
        }
    }
}

class SAConfigOptions(serverUrl: String) {
    fun setAutoTrackEventType(eventType: Int) = this
    fun enableLog(enableLog: Boolean) = this
}

object SensorsAnalyticsAutoTrackEventType {
    const val APP_START = 1
    const val APP_END = 2
    const val APP_CLICK = 4
    const val APP_VIEW_SCREEN = 8
}
