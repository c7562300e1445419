/*
 * A task result; the output URL is at data.callback_data.output_url, and data may be null.
 */
package com.calleno.tools.bean

data class TaskInfo(val code: Int = 0, val message: String = "", val data: Data? = null) {

    data class Data(val callback_data: CallbackData = CallbackData())

    data class CallbackData(val output_url: String = "")
}
