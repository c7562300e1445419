/*
 * A titled message with content and creation time, all empty by default.
 */
package com.calleno.tools.bean

data class Message(val title: String = "", val content: String = "", val created_at: String = "")
