/*
 * Turns events into VLogs, typed by LogType name, and hands them to DataManager.addLog with an
 * empty callback; value defaults to empty.
 */
package com.calleno.tools.controller

import com.calleno.tools.bean.VLog

object LogReportManager {

    enum class LogType { TASK, MEMBER, PURCHASED, SERVICE_COMMEND, SHARE, QUALITY, CLICK }

    fun logReport(name: String, type: LogType) {
        logReport(name, "", type)
    }

    fun logReport(name: String, value: String, type: LogType) {
        DataManager.addLog(VLog(name, value, type.name)) {}
    }
}
