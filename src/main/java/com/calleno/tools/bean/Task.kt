/*
 * Holds a task id, null when absent, and a message.
 */
package com.calleno.tools.bean

data class Task(val taskid: String? = null, val message: String = "")
