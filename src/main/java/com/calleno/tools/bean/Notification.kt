/*
 * Same fields as Message (title, content, creation time), each empty by default.
 */
package com.calleno.tools.bean

data class Notification(val title: String = "", val content: String = "", val created_at: String = "")
