/*
 * Feedback text, a contact and image strings, all empty by default.
 */
package com.calleno.tools.bean

data class Feedback(val content: String = "", val contact: String = "", val images: List<String> = listOf())
