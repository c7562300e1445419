// Stand-in for the SensorsData SDK's click auto-track helper: records a "$AppClick" event in memory.
package com.sensorsdata.analytics.android.autotrack.aop

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorsDataAutoTrackHelper {
    @JvmStatic
    fun trackViewOnClick(view: View?) {
        SensorsDataAPI.sharedInstance().track("\$AppClick", JSONObject().put("\$element_id", view?.id))
    }
}
