/*
 * A log entry; LogReportManager puts a LogType name into type.
 */
package com.calleno.tools.bean

data class VLog(val name: String = "", val value: String = "", val type: String = "")
