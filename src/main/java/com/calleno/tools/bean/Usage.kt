/*
 * One usage row: time, name and count, each empty or zero by default.
 */
package com.calleno.tools.bean

data class Usage(val time: String = "", val name: String = "", val count: Int = 0)
